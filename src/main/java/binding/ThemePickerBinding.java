/*
 * Collects the theme picker screen's nine child views. They cover the theme grid, the colour
 * variant row and divider, the photo theme tools and the try-out text field. bind walks a fixed id
 * array, stops at the first lookup that returns null, and throws with that id's resource name.
 * Otherwise it casts each found view to the type its field needs.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/**
 * Views of fragment_theme_select: the theme grid, the colour variant swatch row with its divider,
 * the photo theme tools (edit, delete, key border toggle) and the field to try the keyboard in.
 */
public final class ThemePickerBinding {
    public final FrameLayout root;
    public final RecyclerView rvThemes;
    public final HorizontalScrollView hsvColorVariants;
    public final LinearLayout llColorVariants;
    public final View vVariantsDivider;
    public final LinearLayout llPhotoThemeTools;
    public final ImageView ivEditTheme;
    public final ImageView ivDeleteTheme;
    public final SwitchCompat borderToggle;
    public final EditText etTheme;

    public ThemePickerBinding(FrameLayout root, RecyclerView rvThemes, HorizontalScrollView hsvColorVariants,
                              LinearLayout llColorVariants, View vVariantsDivider, LinearLayout llPhotoThemeTools,
                              ImageView ivEditTheme, ImageView ivDeleteTheme, SwitchCompat borderToggle,
                              EditText etTheme) {
        this.root = root;
        this.rvThemes = rvThemes;
        this.hsvColorVariants = hsvColorVariants;
        this.llColorVariants = llColorVariants;
        this.vVariantsDivider = vVariantsDivider;
        this.llPhotoThemeTools = llPhotoThemeTools;
        this.ivEditTheme = ivEditTheme;
        this.ivDeleteTheme = ivDeleteTheme;
        this.borderToggle = borderToggle;
        this.etTheme = etTheme;
    }

    /**
     * Returns the FrameLayout that bind cast from the view it was given.
     */
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * Binds an inflated fragment_theme_select. A missing view throws a NullPointerException naming
     * its id.
     */
    public static ThemePickerBinding bind(View rootView) {
        // Index order here is a contract with the casts in the return below: views[0] must be
        // rvThemes, views[8] etTheme. Adding or reordering a view means changing both places at
        // the same index.
        int[] ids = {
                R.id.rvThemes, R.id.hsvColorVariants, R.id.llColorVariants, R.id.vVariantsDivider,
                R.id.llPhotoThemeTools, R.id.ivEditTheme, R.id.ivDeleteTheme, R.id.borderToggle, R.id.etTheme
        };
        View[] views = new View[ids.length];
        // Lookups go in array order, so the exception names the first missing id; e.g. if
        // llColorVariants is missing, index 2 throws and vVariantsDivider onward are never
        // searched.
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // The lookup does not check types: a view of the wrong class fails here with a
        // ClassCastException. vVariantsDivider stays a plain View, and rootView itself must be a
        // FrameLayout.
        return new ThemePickerBinding((FrameLayout) rootView, (RecyclerView) views[0],
                (HorizontalScrollView) views[1], (LinearLayout) views[2], views[3], (LinearLayout) views[4],
                (ImageView) views[5], (ImageView) views[6], (SwitchCompat) views[7], (EditText) views[8]);
    }
}
