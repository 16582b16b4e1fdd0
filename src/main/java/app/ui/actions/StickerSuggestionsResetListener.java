/*
 * Keeps the view's isAnimating flag in step with a single animation: true on start, false on end.
 */
package app.ui.actions;

import android.view.animation.Animation;

import com.ixtebex.stickers.suggestions.StickerSuggestionsView;

public final class StickerSuggestionsResetListener implements Animation.AnimationListener {
    public final StickerSuggestionsView view;

    public StickerSuggestionsResetListener(StickerSuggestionsView view) {
        this.view = view;
    }

    public void onAnimationEnd(Animation animation) {
        // This is where the flag goes back to false once the scale-in animation that the show
        // listener starts has ended.
        this.view.isAnimating = false;
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        this.view.isAnimating = true;
    }
}
