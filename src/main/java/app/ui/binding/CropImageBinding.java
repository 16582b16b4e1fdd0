/*
 * Inflates crop_image_dialog and binds its crop view, progress bar and crop button. bind checks
 * them in that order and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;
import com.theartofdev.edmodo.cropper.CropImageView;

/** Views of the crop dialog (layout crop_image_dialog). */
public final class CropImageBinding {
    public final FrameLayout root;
    public final CropImageView cropImageView;
    public final ProgressBar progressBar;
    public final Button cropButton;

    public CropImageBinding(FrameLayout root, CropImageView cropImageView, ProgressBar progressBar, Button cropButton) {
        this.root = root;
        this.cropImageView = cropImageView;
        this.progressBar = progressBar;
        this.cropButton = cropButton;
    }

    /**
     * The layout is inflated with no parent, so its root is unattached and its layout parameters
     * are not resolved until it is added to a dialog or container.
     */
    public static CropImageBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.crop_image_dialog, null, false));
    }

    /** Binds an inflated layout; throws naming the first required view that is missing. */
    public static CropImageBinding bind(View rootView) {
        // Each successful lookup moves id on to the next view. For example, if cropImageView is
        // found but progressBar is not, id stays R.id.progressBar and the message names it.
        int id = R.id.cropImageView;
        CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
        if (cropImageView != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar != null) {
                id = R.id.cropButton;
                Button cropButton = ViewBindings.findChildViewById(rootView, id);
                if (cropButton != null) {
                    return new CropImageBinding((FrameLayout) rootView, cropImageView, progressBar, cropButton);
                }
            }
        }
        // getResourceName gives the full package:id/name form of the missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
