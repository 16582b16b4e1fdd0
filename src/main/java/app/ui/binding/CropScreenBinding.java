/*
 * Groups a crop screen's views: the ConstraintLayout root, the crop button, the CropImageView and
 * a progress bar. The constructor stores each argument unchanged in a final public field and does
 * no lookup or checking.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.theartofdev.edmodo.cropper.CropImageView;

public final class CropScreenBinding {

    public final ConstraintLayout rootView;

    public final Button cropButton;

    public final CropImageView cropImageView;

    public final ProgressBar progressBar;

    public CropScreenBinding(ConstraintLayout rootView, Button cropButton, CropImageView cropImageView,
            ProgressBar progressBar) {
        this.rootView = rootView;
        this.cropButton = cropButton;
        this.cropImageView = cropImageView;
        this.progressBar = progressBar;
    }
}
