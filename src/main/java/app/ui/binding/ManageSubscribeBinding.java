package app.ui.binding;

import android.widget.Button;

/**
 * Views of the manage-subscription part of fragment_subscription. The included layout is the
 * button itself, so root and button are the same view.
 */
public final class ManageSubscribeBinding {
    public final Button root;
    public final Button button;

    public ManageSubscribeBinding(Button root, Button button) {
        this.root = root;
        this.button = button;
    }
}
