package app.ui.binding;

import android.view.View;

/** Views of one promoted-app row. PromotedAppHolder binds no data itself, so only the root is kept. */
public final class PromotedAppBinding {
    public final View root;

    public PromotedAppBinding(View root) {
        this.root = root;
    }

    public static PromotedAppBinding bind(View root) {
        return new PromotedAppBinding(root);
    }

    public View getRoot() {
        return root;
    }
}
