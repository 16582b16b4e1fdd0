package app.autofill;

import android.widget.LinearLayout;

import app.ui.binding.SuggestionsHolder;

import com.ixtebex.autofill.AutoFillSuggestionsView;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.collections.immutable.ImmutableList;

import kotlin.Unit;

/**
 * Pushes a suggestion set into the view, keeping the set's order.
 */
public final class AutoFillSuggestionsUpdater implements Function1 {
    public final ImmutableList suggestions;

    @Override
    public final Object invoke(Object object) {
        AutoFillSuggestionsView view = (AutoFillSuggestionsView) object;
        view.getClass();
        ImmutableList suggestions = this.suggestions;
        // An empty set clears the container, skipping removeAllViews when it already has no
        // children.
        if (suggestions.isEmpty()) {
            SuggestionsHolder holder = view.binding;
            if (((LinearLayout) holder.suggestionsContainer).getChildCount() != 0) {
                ((LinearLayout) holder.suggestionsContainer).removeAllViews();
            }
        } else {
            // Sized up front through collectionSizeOrDefault, with 10 as the fallback.
            ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(suggestions, 10));
            Iterator iterator = suggestions.iterator();
            while (iterator.hasNext()) {
                list.add(((AutoFillSuggestion) iterator.next()).view);
            }
            // Only the views are passed on; each suggestion's info is dropped here.
            view.setSuggestions(list);
        }
        return Unit.INSTANCE;
    }

    public AutoFillSuggestionsUpdater(ImmutableList layoutSet) {
        this.suggestions = layoutSet;
    }
}
