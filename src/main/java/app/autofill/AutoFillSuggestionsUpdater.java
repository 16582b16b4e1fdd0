/*
 * Pushes a suggestion set into an `AutoFillSuggestionsView`. An empty set clears the view's
 * suggestion container. Any other set is turned into the list of suggestion views, in iteration
 * order, and passed to `setSuggestions`.
 */
package app.autofill;

import android.widget.LinearLayout;

import app.ui.binding.SuggestionsHolder;

import com.ixtebex.autofill.AutoFillSuggestionsView;

import flow.util.CollectionUtils;

import functions.UnaryFunction;

import java.util.ArrayList;
import java.util.Iterator;

import layouts.LayoutSet;

import values.VoidValue;

public final class AutoFillSuggestionsUpdater implements UnaryFunction {
    public final LayoutSet suggestions;

    @Override
    public final Object invoke(Object object) {
        AutoFillSuggestionsView view = (AutoFillSuggestionsView) object;
        // Throws `NullPointerException` at once if no view was passed.
        view.getClass();
        LayoutSet suggestions = this.suggestions;
        if (suggestions.isEmpty()) {
            SuggestionsHolder holder = view.binding;
            // Children are removed only when there are some, so an already empty container is left
            // untouched.
            if (((LinearLayout) holder.suggestionsContainer).getChildCount() != 0) {
                ((LinearLayout) holder.suggestionsContainer).removeAllViews();
            }
        } else {
            // The size helper only sets the initial capacity; every element of the set is still
            // copied.
            ArrayList list = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(suggestions, 10));
            Iterator iterator = suggestions.iterator();
            while (iterator.hasNext()) {
                list.add(((AutoFillSuggestion) iterator.next()).view);
            }
            view.setSuggestions(list);
        }
        return VoidValue.INSTANCE;
    }

    public AutoFillSuggestionsUpdater(LayoutSet layoutSet) {
        this.suggestions = layoutSet;
    }
}
