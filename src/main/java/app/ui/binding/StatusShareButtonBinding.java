package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

/** The share (send) button of the status preview: an icon and a label. */
public final class StatusShareButtonBinding {
    public final LinearLayout root;

    public final AppCompatImageView shareButtonIcon;

    public final AppCompatTextView shareButtonText;

    public StatusShareButtonBinding(LinearLayout root, AppCompatImageView shareButtonIcon,
            AppCompatTextView shareButtonText) {
        this.root = root;
        this.shareButtonIcon = shareButtonIcon;
        this.shareButtonText = shareButtonText;
    }
}
