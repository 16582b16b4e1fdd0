package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.clusterdev.hindikeyboard.R;

/**
 * Views of the writing assistant's loading state (layout writing_assistant_loading): the root and
 * its Lottie animation.
 */
public final class WritingAssistantLoadingBinding {
    public final FrameLayout root;

    public final LottieAnimationView progressBar;

    private WritingAssistantLoadingBinding(FrameLayout root, LottieAnimationView progressBar) {
        this.root = root;
        this.progressBar = progressBar;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /** Binds an inflated writing_assistant_loading; a missing view is reported in a NullPointerException. */
    public static WritingAssistantLoadingBinding bind(View root) {
        LottieAnimationView progressBar = ViewBindings.findChildViewById(root, R.id.progressBar);
        if (progressBar != null) {
            return new WritingAssistantLoadingBinding((FrameLayout) root, progressBar);
        }
        throw new NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(R.id.progressBar));
    }
}
