/*
 * Holds and produces the favourites tab's state. load() takes the lists already present in a
 * Loaded state. If a static stale flag is set or a list is empty, it launches a RefreshTask on the
 * IO dispatcher to fetch the lists. Otherwise it builds the new Loaded state at once and pushes it
 * to the attached pageView. The stale flags are static, so every instance shares them; load() and
 * release() clear them. forceRefresh is set by the view's expand action, cleared in attach(), and
 * decides expandList.
 */
package stickers.favourites;

import android.content.Context;

import com.ixtebex.stickers.common.StickerPanelController;

import app.events.KeyboardService;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import timber.log.Timber;

import stickers.config.TabModel;

import stickerdata.Sticker;

import sticker.ui.StickerPageController;
import sticker.ui.StickerPageView;

public final class FavouriteStickersViewModel extends StickerPageController<StickerState> {
    /**
     * Read and cleared by load(). While set, the matching list is fetched again even when it is
     * not empty.
     */
    public static boolean favouritesStale;
    public static boolean recentsStale;
    public final KeyboardService appContext;
    /**
     * The last refresh launched; a new refresh or onDetach cancels it.
     */
    public Job refreshJob;
    public final StickerPanelController actions;
    public boolean forceRefresh;
    public final TabModel.PreloadedTab source;

    public FavouriteStickersViewModel(TabModel.PreloadedTab preloadedTab, StickerPanelController stickerPanelController, KeyboardService keyboardService) {
        // Every instance starts in Loading, so its first load() always goes down the refresh path.
        super(StickerState.Loading.INSTANCE);
        stickerPanelController.getClass();
        this.appContext = keyboardService;
        this.source = preloadedTab;
        this.actions = stickerPanelController;
    }

    @Override
    public final TabModel getCategory() {
        return this.source;
    }

    @Override
    public final StickerPanelController getStore() {
        return this.actions;
    }

    @Override
    public final List<Sticker> getStickers(String str) {
        str.getClass();
        StickerState stickerState = this.state;
        if (stickerState instanceof StickerState.Loaded) {
            // The key "favourites" selects the favourites; any other key, "" included, selects the
            // recents.
            return str.equals("favourites") ? ((StickerState.Loaded) stickerState).favouriteStickers : ((StickerState.Loaded) stickerState).recentStickers;
        }
        if (Intrinsics.areEqual(stickerState, StickerState.Loading.INSTANCE)) {
            // While loading, callers get an empty list rather than null.
            return EmptyList.INSTANCE;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final StickerPageView createPageView(Context context, int i) {
        context.getClass();
        return new FavouriteStickersView(this, i, context);
    }

    @Override
    public final void load() {
        Object obj;
        Object obj2;
        Timber.Forest logger = Timber.Forest;
        logger.d("Refreshed");
        StickerState stickerState = this.state;
        // A Loading state yields null here, which becomes an empty list just below.
        if (stickerState instanceof StickerState.Loaded) {
            obj = stickerState;
        } else {
            obj = null;
        }
        StickerState.Loaded loaded = (StickerState.Loaded) obj;
        List<Sticker> list = loaded != null ? loaded.recentStickers : null;
        List<Sticker> list2 = EmptyList.INSTANCE;
        if (list == null) {
            list = list2;
        }
        boolean expand = true;
        // Example: on the first load the state is Loading, the recents list is empty, so
        // loadRecents is true and the asynchronous path runs.
        boolean loadRecents = recentsStale || list.isEmpty();
        StickerState stickerState2 = this.state;
        if (stickerState2 instanceof StickerState.Loaded) {
            obj2 = stickerState2;
        } else {
            obj2 = null;
        }
        StickerState.Loaded loaded2 = (StickerState.Loaded) obj2;
        List<Sticker> list3 = loaded2 != null ? loaded2.favouriteStickers : null;
        if (list3 != null) {
            list2 = list3;
        }
        // Both flags are cleared as soon as they are read, so a flag set while the fetch runs
        // triggers a refetch on the next load.
        recentsStale = false;
        boolean loadFavourites = favouritesStale || list2.isEmpty();
        favouritesStale = false;
        if (loadRecents || loadFavourites) {
            Job job = this.refreshJob;
            // The previous refresh is cancelled before a new one is launched.
            if (job != null) {
                job.cancel(null);
            }
            CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
            // The arguments go in the order RefreshTask expects: recents flag, this, current
            // recents, favourites flag, current favourites. The task reuses the given lists for
            // any part it does not reload.
            this.refreshJob = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RefreshTask(loadRecents, this, list, loadFavourites, list2, null));
            return;
        }
        boolean forceRefresh = this.forceRefresh;
        // This path is reached only when recents are non-empty, since an empty list forces
        // loadRecents. So expandList here equals forceRefresh.
        if (!forceRefresh && !list.isEmpty()) {
            expand = false;
        }
        StickerState.Loaded loaded3 = new StickerState.Loaded(list, list2, forceRefresh || expand);
        this.state = loaded3;
        // With no page view attached the state is still stored and shown on the next update.
        StickerPageController.Listener listener = this.pageView;
        if (listener != null) {
            listener.onUpdate(loaded3);
        }
    }

    @Override
    public final void onDetach() {
        // Stops a pending refresh when the page leaves the screen.
        Job job = this.refreshJob;
        if (job != null) {
            job.cancel(null);
        }
    }

    @Override
    public final void release() {
        super.release();
        recentsStale = false;
        favouritesStale = false;
    }

    @Override
    public final void attach() {
        // Cleared before super.attach() runs, so an expand from an earlier attach does not carry
        // over.
        this.forceRefresh = false;
        super.attach();
    }
}
