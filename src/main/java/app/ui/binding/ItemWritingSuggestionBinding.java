/*
 * Keeps the views of a plain suggestion card in final fields: the card root, the use button, the
 * scroll view, the option title and the suggestion text. The constructor stores them without
 * checks, so a null argument stays null, and getRoot returns the card itself.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

/**
 * Views of a plain writing-assistant suggestion card (layout item_writing_suggestion), found by
 * WritingSuggestionAdapter and stored as given.
 */
public final class ItemWritingSuggestionBinding {
    public final CardView root;

    public final Button btnUse;

    public final NestedScrollView svSuggestion;

    public final TextView tvOptionTitle;

    public final TextView tvSuggestion;

    public ItemWritingSuggestionBinding(CardView root, Button btnUse, NestedScrollView svSuggestion,
            TextView tvOptionTitle, TextView tvSuggestion) {
        this.root = root;
        this.btnUse = btnUse;
        this.svSuggestion = svSuggestion;
        this.tvOptionTitle = tvOptionTitle;
        this.tvSuggestion = tvSuggestion;
    }

    public CardView getRoot() {
        return root;
    }
}
