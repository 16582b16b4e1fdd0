package app.review.prompt;

import review.ReviewPromptEvent;
import review.ReviewPromptManager;
import review.ReviewUserAction;

import android.view.View;

import app.events.KeyboardService;

import com.ixtebex.common.ui.inflate.LazyView;
import com.github.stkent.amplify.prompt.CustomLayoutPromptView;

import checks.Intrinsics;

/**
 * Sets up the review prompt manager and hides the {@link CustomLayoutPromptView}.
 */
public final class ReviewPromptHolder {
    public final KeyboardService service;
    public final ReviewPromptManager promptManager;

    /** Lazily-inflated root view of the prompt; may be null. */
    public LazyView promptView;

    public ReviewPromptHolder(KeyboardService service) {
        this.service = service;
        promptManager = new ReviewPromptManager(service.getApplicationContext());
        // Thresholds are set per event before the holder is used: 1 for either opinion and 5 for
        // PROMPT_SHOWN.
        promptManager.setEventThreshold(ReviewUserAction.USER_INDICATED_POSITIVE_OPINION, 1);
        promptManager.setEventThreshold(ReviewUserAction.USER_INDICATED_CRITICAL_OPINION, 1);
        promptManager.setEventThreshold(ReviewPromptEvent.PROMPT_SHOWN, 5);
    }

    /**
     * Can be called before anything is inflated: with no lazy view it returns without doing
     * anything.
     */
    public void hidePrompt() {
        if (promptView == null) {
            return;
        }
        CustomLayoutPromptView promptView =
                this.promptView.findInflatedView(CustomLayoutPromptView.class);

        // The prompt inside may not be inflated yet. In that case only the outer lazy view is
        // hidden below.
        if (promptView != null) {
            promptView.F.a(ReviewPromptEvent.PROMPT_DISMISSED);
            // This clears the prompt view.
            promptView.removeAllViews();

            // Hide the prompt view.
            promptView.setVisibility(View.GONE);
        }

        // Hide the lazy view itself.
        if (this.promptView == null) {
            Intrinsics.throwUninitialized("lazyView");
            throw null;
        }
        this.promptView.setVisibility(View.GONE);
    }
}
