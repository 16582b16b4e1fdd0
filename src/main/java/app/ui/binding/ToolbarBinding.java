/*
 * Holds the toolbar's views in public final fields. The constructor only assigns what it is given,
 * so a null argument stays null here and nothing is looked up or checked.
 */
package app.ui.binding;

import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the app toolbar (layout app_toolbar), found by DeshToolbar and stored as given.
 */
public final class ToolbarBinding {
    public final ConstraintLayout root;

    public final ImageButton back;

    public final AppCompatImageView help;

    /**
     * The logo is kept as its own nested binding rather than as a single view.
     */
    public final LogoBinding logo;

    public final AppCompatImageView menu;

    public final AppCompatImageView settings;

    public final AppCompatTextView title;

    public ToolbarBinding(ConstraintLayout root, ImageButton back, AppCompatImageView help,
            LogoBinding logo, AppCompatImageView menu, AppCompatImageView settings,
            AppCompatTextView title) {
        this.root = root;
        this.back = back;
        this.help = help;
        this.logo = logo;
        this.menu = menu;
        this.settings = settings;
        this.title = title;
    }

    /**
     * Returns the same view as the public root field.
     */
    public ConstraintLayout getRoot() {
        return root;
    }
}
