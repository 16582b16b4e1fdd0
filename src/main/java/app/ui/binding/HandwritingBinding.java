/*
 * Binds the handwriting layout into typed fields. bind looks up twenty ids from one array in order
 * and stops at the first missing one. The constructor keeps the root and twelve of those views,
 * picked by array index; the rest are only checked for presence. Several fields take views whose
 * ids carry other names, as the field comments below give.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.clusterdev.hindikeyboard.R;

/**
 * Holds the views of the handwriting layout exactly as passed in. The canvas is held as a View
 * (its own class is not in this tree).
 */
public final class HandwritingBinding {

    public final ConstraintLayout root;

    public final View bottomPadding;

    public final Button retryButton;

    /**
     * Bound to handwritingCanvas, index 2, and kept as a plain View without a cast.
     */
    public final View canvas;

    public final ProgressBar downloadProgressBar;

    /**
     * Bound to handwritingErrorInternal, index 4.
     */
    public final LinearLayout downloadFailedView;

    /**
     * Bound to handwritingErrorLowStorage, index 5.
     */
    public final LinearLayout noStorageView;

    /**
     * Bound to handwritingErrorNetwork, index 6.
     */
    public final ScrollView noInternetView;

    /**
     * Bound to handwritingHelperAnimation, index 7.
     */
    public final LottieAnimationView resultAnimation;

    /**
     * Bound to handwritingHelperAnimationLl, index 8.
     */
    public final LinearLayout resultsView;

    /**
     * Bound to handwritingLoadingText, index 12.
     */
    public final TextView statusText;

    /**
     * Bound to handwritingProgressBarLl, index 18.
     */
    public final ConstraintLayout downloadContainer;

    /**
     * Bound to tvProgressPercent, index 19.
     */
    public final TextView downloadProgressText;

    public HandwritingBinding(
            ConstraintLayout root,
            View bottomPadding,
            Button retryButton,
            View canvas,
            ProgressBar downloadProgressBar,
            LinearLayout downloadFailedView,
            LinearLayout noStorageView,
            ScrollView noInternetView,
            LottieAnimationView resultAnimation,
            LinearLayout resultsView,
            TextView statusText,
            ConstraintLayout downloadContainer,
            TextView downloadProgressText) {
        this.root = root;
        this.bottomPadding = bottomPadding;
        this.retryButton = retryButton;
        this.canvas = canvas;
        this.downloadProgressBar = downloadProgressBar;
        this.downloadFailedView = downloadFailedView;
        this.noStorageView = noStorageView;
        this.noInternetView = noInternetView;
        this.resultAnimation = resultAnimation;
        this.resultsView = resultsView;
        this.statusText = statusText;
        this.downloadContainer = downloadContainer;
        this.downloadProgressText = downloadProgressText;
    }

    /**
     * Binds the inflated handwriting layout, whose root must be a ConstraintLayout. The helper,
     * internal-error, low-storage and no-network texts and icon are required although they are not
     * held. Throws NullPointerException naming the first missing view.
     */
    public static HandwritingBinding bind(View rootView) {
        // The array index is the only link between an id and its constructor argument below, so
        // inserting or removing an id shifts every later index; the array has twenty entries, 0 to
        // 19.
        int[] ids = {
                R.id.bottomPadding, R.id.btnRetry, R.id.handwritingCanvas, R.id.handwritingDownloadProgressbar,
                R.id.handwritingErrorInternal, R.id.handwritingErrorLowStorage, R.id.handwritingErrorNetwork,
                R.id.handwritingHelperAnimation, R.id.handwritingHelperAnimationLl, R.id.handwritingHelperText,
                R.id.handwritingInternalText, R.id.handwritingInternalTitle, R.id.handwritingLoadingText,
                R.id.handwritingLowStorageText, R.id.handwritingLowStorageTitle, R.id.handwritingNoNetworkIcon,
                R.id.handwritingNoNetworkText, R.id.handwritingNoNetworkTitle, R.id.handwritingProgressBarLl,
                R.id.tvProgressPercent
        };
        // Kept parallel to ids, so views[i] is the view whose id is ids[i].
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Checks run in array order, so the first missing id in the list is the one reported;
            // no binding is built.
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(ids[i])));
            }
        }
        // Indices 9 to 11 and 13 to 17 are skipped, and each cast is checked only here, after all
        // lookups succeed, so a view of the wrong class throws ClassCastException rather than the
        // missing-view error.
        return new HandwritingBinding((ConstraintLayout) rootView, views[0], (Button) views[1], views[2],
                (ProgressBar) views[3], (LinearLayout) views[4], (LinearLayout) views[5], (ScrollView) views[6],
                (LottieAnimationView) views[7], (LinearLayout) views[8], (TextView) views[12],
                (ConstraintLayout) views[18], (TextView) views[19]);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
