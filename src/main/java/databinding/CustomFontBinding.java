package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

/** Views of custom_font, the content of the custom font strip (CustomFontView). */
public final class CustomFontBinding {
    public final LinearLayout rootView;

    /** The custom font icon at the strip's start. */
    public final ImageView biCustomFont;

    public final RecyclerView rvFonts;

    /** Shown instead of rvFonts while the fonts load. */
    public final ProgressBar loadingView;

    private CustomFontBinding(LinearLayout rootView, ImageView biCustomFont, RecyclerView rvFonts,
            ProgressBar loadingView) {
        this.rootView = rootView;
        this.biCustomFont = biCustomFont;
        this.rvFonts = rvFonts;
        this.loadingView = loadingView;
    }

    /** Inflates into parent, attached to it when attachToParent is set. */
    public static CustomFontBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.custom_font, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // missingId moves ahead of each lookup, so the report names the first view not found.
        int missingId = R.id.biCustomFont;
        ImageView biCustomFont = ViewBindings.findChildViewById(root, R.id.biCustomFont);
        if (biCustomFont != null) {
            missingId = R.id.rvFonts;
            RecyclerView rvFonts = ViewBindings.findChildViewById(root, R.id.rvFonts);
            if (rvFonts != null) {
                missingId = R.id.loadingView;
                ProgressBar loadingView = ViewBindings.findChildViewById(root, R.id.loadingView);
                if (loadingView != null) {
                    return new CustomFontBinding((LinearLayout) root, biCustomFont, rvFonts, loadingView);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(missingId));
    }
}
