package app.ui.binding;

import android.widget.LinearLayout;

/** The "no statuses" view of the WhatsApp status panel. */
public final class StatusErrorBinding {
    public final LinearLayout root;

    public StatusErrorBinding(LinearLayout root) {
        this.root = root;
    }
}
