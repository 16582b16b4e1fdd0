/*
 * Receives a finished emoji list for one query and turns it into the adapter's items. It logs a
 * search result for non-empty queries and arranges the emojis for the current span count, with
 * DummyItem padding. It then records a history entry when tracking is on, swaps the adapter
 * contents and scrolls to the top. Finally it marks the entry as shown, switches the panel to the
 * results or no-result state, and clears loading.
 */
package lornelio;

import androidx.recyclerview.widget.GridLayoutManager;

import analytics.AnalyticsLogger;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.mediasearch.MediaSearchController;

import model.Emoji;

import kotlin.Unit;

import keyboard.ui.KeyboardEvent;

import tracking.SearchTracker;

public final class SearchResultsUpdater implements Function1 {
    public final LorneLioPresenter presenter;
    public final String query;

    public SearchResultsUpdater(LorneLioPresenter presenter, String str) {
        this.presenter = presenter;
        this.query = str;
    }

    @Override
    public final Object invoke(Object obj) {
        List emojis = (List) obj;
        String str = this.query;
        // An empty query means the list came from recent emojis (see LorneLioPresenter.search),
        // so no search-result analytics are logged for it.
        if (str.length() > 0) {
            AnalyticsLogger.logSearchResult(KeyboardEvent.LorneLioParams.MEDIA_TYPE, !emojis.isEmpty(), str);
        }
        LorneLioPresenter lorneLioPresenter = this.presenter;
        GridLayoutManager gridLayoutManager = lorneLioPresenter.layoutManager;
        ArrayList arrayList;
        if (gridLayoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
            throw null;
        }
        // prepareResultsHeight set this span count from the available keyboard height.
        int i = gridLayoutManager.getSpanCount();
        if (i == 1) {
            arrayList = SearchResultsAdapter.wrapEmojis(emojis);
            // In single-span mode the list is padded up to columnCount items; for example, 2
            // emojis with columnCount 8 become 2 items plus 6 dummies.
            LorneLioPresenter.padWithDummies(lorneLioPresenter.columnCount, arrayList);
        } else {
            arrayList = new ArrayList();
            // Each group holds one block of rows; items are laid out column by column so the grid reads row-wise.
            Iterator it2 = CollectionsKt.chunked(CollectionsKt.chunked(emojis, lorneLioPresenter.columnCount), i).iterator();
            while (it2.hasNext()) {
                List list = (List) it2.next();
                int i2 = lorneLioPresenter.columnCount;
                for (int i3 = 0; i3 < i2; i3++) {
                    for (int i4 = 0; i4 < i; i4++) {
                        List list2 = (List) CollectionsKt.getOrNull(list, i4);
                        Emoji emoji;
                        arrayList.add(list2 != null && (emoji = (Emoji) CollectionsKt.getOrNull(list2, i3)) != null ? new SearchResultsAdapter.EmojiItem(emoji) : new SearchResultsAdapter.DummyItem());
                    }
                }
            }
            // Every group is already full, so this adds items only when the emoji list is empty;
            // for example, span 2 and columnCount 3 give six dummies.
            LorneLioPresenter.padWithDummies(i * lorneLioPresenter.columnCount, arrayList);
        }
        // The entry is added even for an empty query. reset drops empty-query entries before
        // uploading.
        if (lorneLioPresenter.tracker != null && SearchTracker.enabled) {
            SearchTracker.SearchHistoryEntry searchHistoryEntry = 
            new SearchTracker.SearchHistoryEntry(str);
            SearchTracker.history.add(searchHistoryEntry);
            // currentQuery points at the new entry's key so that the lookup below can find it.
            SearchTracker.currentQuery = searchHistoryEntry.key;
        }
        SearchResultsAdapter resultsAdapter = lorneLioPresenter.resultsAdapter;
        if (resultsAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLorneLioResultsAdapter");
            throw null;
        }
        resultsAdapter.items = arrayList;
        resultsAdapter.notifyDataSetChanged();
        lorneLioPresenter.getRvResults().scrollToPosition(0);
        if (!emojis.isEmpty()) {
            // The first history entry whose key equals currentQuery is marked resultShown, and
            // reset later sends that flag in the upload.
            if (lorneLioPresenter.tracker != null && SearchTracker.currentQuery != null) {
                ArrayList history = SearchTracker.history;
                int size = history.size();
                int index = 0;
                Object found;
                do {
                    if (index >= size) {
                        found = null;
                        break;
                    }
                    found = history.get(index);
                    index++;
                } while (!Intrinsics.areEqual(((SearchTracker.SearchHistoryEntry) found).key, SearchTracker.currentQuery));
                SearchTracker.SearchHistoryEntry searchHistoryEntry = (SearchTracker.SearchHistoryEntry) found;
                if (searchHistoryEntry != null) {
                    searchHistoryEntry.resultShown = true;
                }
            }
            lorneLioPresenter.showState(MediaSearchController.SearchState.RESULTS_SHOWN);
        } else {
            lorneLioPresenter.showState(MediaSearchController.SearchState.NO_RESULT);
        }
        // Loading is cleared on both the results path and the no-result path.
        lorneLioPresenter.setLoading(false);
        return Unit.INSTANCE;
    }
}
