/*
 * Keeps the views of the card for a user-picked option in final fields, stored by the constructor
 * without checks; getRoot returns the LinearLayout root. Compared with the plain suggestion card
 * binding, the root is a LinearLayout instead of a CardView.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

/**
 * Views of the suggestion made by the option the user picked (layout
 * item_writing_suggestion_user_selected), found by WritingSuggestionAdapter and stored as given.
 */
public final class ItemWritingSuggestionUserSelectedBinding {
    public final LinearLayout root;

    public final Button btnUse;

    public final NestedScrollView svSuggestion;

    public final TextView tvOptionTitle;

    /**
     * This field is the one view here that the plain suggestion card binding does not have.
     */
    public final TextView tvOtherOptions;

    public final TextView tvSuggestion;

    public ItemWritingSuggestionUserSelectedBinding(LinearLayout root, Button btnUse,
            NestedScrollView svSuggestion, TextView tvOptionTitle, TextView tvOtherOptions,
            TextView tvSuggestion) {
        this.root = root;
        this.btnUse = btnUse;
        this.svSuggestion = svSuggestion;
        this.tvOptionTitle = tvOptionTitle;
        this.tvOtherOptions = tvOtherOptions;
        this.tvSuggestion = tvSuggestion;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
