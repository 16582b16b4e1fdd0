/*
 * Holds the import-sticker screen's views, filled only through the constructor. It inflates
 * nothing and looks nothing up, so any null check is up to the caller. All fields are final, so a
 * changed view needs a new binding.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixtebex.common.ui.AppEditText;

/**
 * Views of activity_import_sticker that ImportStickerActivity uses. ImportStickerActivity finds the
 * views and builds this binding.
 */
public final class ActivityImportStickerBinding {
    public final FrameLayout root;
    public final Space bottomSpace;
    public final Button btnOkay;
    public final LinearLayout content;
    public final TextView evneFenDialogDescription;
    public final AppCompatImageView errorView;
    public final AppEditText etSample;
    public final LinearLayout gotoEvneFenDialog;
    public final ProgressBar loading;
    public final LottieAnimationView lottieStickersSaved;
    public final FrameLayout setupKeyboard;
    public final TextView tvDescription;

    /**
     * Stores each reference in parameter order with no check. Several parameters share a type:
     * evneFenDialogDescription and tvDescription are both TextViews, content and gotoEvneFenDialog
     * are both LinearLayouts, and root and setupKeyboard are both FrameLayouts. Swapping any of
     * these pairs still compiles, so callers must keep the argument order matched to this list.
     */
    public ActivityImportStickerBinding(FrameLayout root, Space bottomSpace, Button btnOkay, LinearLayout content,
            TextView evneFenDialogDescription, AppCompatImageView errorView, AppEditText etSample,
            LinearLayout gotoEvneFenDialog, ProgressBar loading, LottieAnimationView lottieStickersSaved,
            FrameLayout setupKeyboard, TextView tvDescription) {
        this.root = root;
        this.bottomSpace = bottomSpace;
        this.btnOkay = btnOkay;
        this.content = content;
        this.evneFenDialogDescription = evneFenDialogDescription;
        this.errorView = errorView;
        this.etSample = etSample;
        this.gotoEvneFenDialog = gotoEvneFenDialog;
        this.loading = loading;
        this.lottieStickersSaved = lottieStickersSaved;
        this.setupKeyboard = setupKeyboard;
        this.tvDescription = tvDescription;
    }
}
