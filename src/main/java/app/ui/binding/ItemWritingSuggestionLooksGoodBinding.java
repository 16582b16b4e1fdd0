package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the "looks good" card (layout item_writing_suggestion_looks_good) that
 * WritingSuggestionAdapter keeps: the root, the "use" button and the "other options" text.
 */
public final class ItemWritingSuggestionLooksGoodBinding {
    public final LinearLayout root;

    public final Button btnUse;

    public final TextView tvOtherOptions;

    public ItemWritingSuggestionLooksGoodBinding(LinearLayout root, Button btnUse,
            TextView tvOtherOptions) {
        this.root = root;
        this.btnUse = btnUse;
        this.tvOtherOptions = tvOtherOptions;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
