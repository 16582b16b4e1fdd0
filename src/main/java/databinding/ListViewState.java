/*
 * Holds the saved-words list screen's views, all given to the constructor. getRoot returns root
 * typed as View, so callers needing LinearLayout methods read the root field.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of the personal dictionary's saved-words list screen (layout activity_native_word_list).
 */
public final class ListViewState {
    public final LinearLayout root;
    public final Button btnDelete;
    public final ImageView ivBack;
    public final RecyclerView rvUserDalneVia;
    public final TextView tvCancel;

    /**
     * Arguments are stored without checks, so the creator decides which views are present.
     */
    public ListViewState(LinearLayout root, Button btnDelete, ImageView ivBack, RecyclerView rvUserDalneVia,
            TextView tvCancel) {
        this.root = root;
        this.btnDelete = btnDelete;
        this.ivBack = ivBack;
        this.rvUserDalneVia = rvUserDalneVia;
        this.tvCancel = tvCancel;
    }

    public View getRoot() {
        return root;
    }
}
