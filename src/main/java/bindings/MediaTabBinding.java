package bindings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * One tab of the media keyboard's tab bar (the media page's bottom bar): its icon button and the
 * indicator shown under the selected tab.
 */
public final class MediaTabBinding {
    public final View root;
    public final AppCompatImageView button;
    public final AppCompatImageView indicator;

    public MediaTabBinding(View root, AppCompatImageView button, AppCompatImageView indicator) {
        this.root = root;
        this.button = button;
        this.indicator = indicator;
    }

    /**
     * Binds a tab from the ids of its button and indicator; throws naming the first required view
     * that is missing.
     */
    public static MediaTabBinding bind(View rootView, int buttonId, int indicatorId) {
        int id = buttonId;
        AppCompatImageView button = ViewBindings.findChildViewById(rootView, id);
        if (button != null) {
            id = indicatorId;
            AppCompatImageView indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator != null) {
                return new MediaTabBinding(rootView, button, indicator);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
