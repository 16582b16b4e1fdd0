package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * Views of the photo theme brightness screen (layout activity_photo_theme_brightness): the
 * keyboard preview (photo, dim layer, key overlay), the brightness seek bar, the key border toggle
 * and the apply button.
 */
public final class ThemeBrightnessBinding {
    public final ConstraintLayout rootView;

    public final ImageView photoPreview;

    public final View dimOverlay;

    public final ImageView keyboardOverlay;

    public final SeekBar brightnessSeekBar;

    public final SwitchCompat borderToggle;

    public final Button applyButton;

    /**
     * Private, so instances come only from inflate.
     */
    private ThemeBrightnessBinding(ConstraintLayout rootView, ImageView photoPreview, View dimOverlay,
            ImageView keyboardOverlay, SeekBar brightnessSeekBar, SwitchCompat borderToggle,
            Button applyButton) {
        this.rootView = rootView;
        this.photoPreview = photoPreview;
        this.dimOverlay = dimOverlay;
        this.keyboardOverlay = keyboardOverlay;
        this.brightnessSeekBar = brightnessSeekBar;
        this.borderToggle = borderToggle;
        this.applyButton = applyButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout into parent (which may be null); with attachToParent the layout is
     * added to parent as well. The layout root must be a ConstraintLayout.
     */
    public static ThemeBrightnessBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_photo_theme_brightness, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        int id = R.id.photoPreview;
        ImageView photoPreview = (ImageView) ViewBindings.findChildViewById(root, id);
        if (photoPreview != null) {
            id = R.id.dimOverlay;
            View dimOverlay = ViewBindings.findChildViewById(root, id);
            if (dimOverlay != null) {
                id = R.id.keyboardOverlay;
                ImageView keyboardOverlay = (ImageView) ViewBindings.findChildViewById(root, id);
                if (keyboardOverlay != null) {
                    id = R.id.brightnessSeekBar;
                    SeekBar brightnessSeekBar = (SeekBar) ViewBindings.findChildViewById(root, id);
                    if (brightnessSeekBar != null) {
                        id = R.id.borderToggle;
                        SwitchCompat borderToggle = (SwitchCompat) ViewBindings.findChildViewById(root, id);
                        if (borderToggle != null) {
                            id = R.id.applyButton;
                            Button applyButton = (Button) ViewBindings.findChildViewById(root, id);
                            if (applyButton != null) {
                                return new ThemeBrightnessBinding((ConstraintLayout) root, photoPreview,
                                        dimOverlay, keyboardOverlay, brightnessSeekBar, borderToggle,
                                        applyButton);
                            }
                        }
                    }
                }
            }
        }
        // The missing view is reported in a NullPointerException.
        throw new NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(id));
    }
}
