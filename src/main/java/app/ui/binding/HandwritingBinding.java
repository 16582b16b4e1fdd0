package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the views of the handwriting layout exactly as passed in. The canvas is held as a View
 * (its own class is not in this tree).
 */
public final class HandwritingBinding {

    public final ConstraintLayout root;

    public final View bottomPadding;

    public final Button retryButton;

    public final View canvas;

    public final ProgressBar downloadProgressBar;

    public final LinearLayout downloadFailedView;

    public final LinearLayout noStorageView;

    public final ScrollView noInternetView;

    public final LottieAnimationView resultAnimation;

    public final LinearLayout resultsView;

    public final TextView statusText;

    public final ConstraintLayout downloadContainer;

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

    public ConstraintLayout getRoot() {
        return root;
    }
}
