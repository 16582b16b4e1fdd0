package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The slide page of the easy-config intro overlay (the "page" view of easy_config_v21_intro): the
 * slide image and its text. IntroStep finds the views and builds this binding.
 */
public final class IntroPageBinding {
    public final ConstraintLayout root;
    public final ImageView pageImage;
    public final TextView pageText;

    public IntroPageBinding(ConstraintLayout root, ImageView pageImage, TextView pageText) {
        this.root = root;
        this.pageImage = pageImage;
        this.pageText = pageText;
    }
}
