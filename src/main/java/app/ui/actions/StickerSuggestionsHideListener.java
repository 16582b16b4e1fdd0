/*
 * Listens to a hide animation on the sticker suggestions view and keeps the view's isAnimating
 * flag true while the animation runs. When the animation ends, it runs the done callback only if
 * the view's current tag still equals the tag captured when the listener was built.
 */
package app.ui.actions;

import android.view.animation.Animation;

import com.ixtebex.stickers.suggestions.StickerSuggestionsView;

public final class StickerSuggestionsHideListener implements Animation.AnimationListener {
    public final StickerSuggestionsView view;
    public final String expectedTag;
    /**
     * Runs at most once per animation end, and only when the tags match.
     */
    public final DoneCallback onDone;

    public StickerSuggestionsHideListener(StickerSuggestionsView view, String expectedTag, DoneCallback onDone) {
        this.view = view;
        this.expectedTag = expectedTag;
        this.onDone = onDone;
    }

    public void onAnimationEnd(Animation animation) {
        StickerSuggestionsView view = this.view;
        String tagTmp = view.currentTag;
        boolean tag = false;
        // A null current tag counts as a mismatch, so the callback is skipped.
        if (tagTmp != null) {
            tag = tagTmp.equals(this.expectedTag);
        }

        if (tag) {
            this.onDone.run();
        }

        // The flag is cleared after the callback, so the callback still sees the view as
        // animating.
        view.isAnimating = false;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        // Set again on each start, even if an earlier animation left it true.
        this.view.isAnimating = true;
    }
}
