package app.ui.binding;

import android.widget.LinearLayout;

/**
 * Holds the empty view shown when there are no favourite or recent stickers. Only its outer
 * LinearLayout is kept; StickersViewBinding checks the star icon inside it but does not store it.
 */
public final class FavoriteStickersEmptyBinding {
    public final LinearLayout root;

    public FavoriteStickersEmptyBinding(LinearLayout root) {
        this.root = root;
    }
}
