package app.ui.binding;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixtebex.themes.page.ThemePreviewImageView;

/**
 * Views of one theme in a theme list (layout item_themes_preview): the keyboard preview and the
 * check mark shown on the current theme. The border and card views are only checked for presence
 * by the adapter and not kept.
 */
public final class ThemeEntryBinding {
    public final LinearLayout root;
    public final ThemePreviewImageView ivKeyboardBg;
    public final AppCompatImageView ivThemeSelected;

    public ThemeEntryBinding(LinearLayout root, ThemePreviewImageView ivKeyboardBg,
            AppCompatImageView ivThemeSelected) {
        this.root = root;
        this.ivKeyboardBg = ivKeyboardBg;
        this.ivThemeSelected = ivThemeSelected;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
