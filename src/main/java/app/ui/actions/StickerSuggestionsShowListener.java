/*
 * Chains two animations for showing sticker suggestions: when the first one ends, it starts a
 * scale-in on the root view. The flag set at start is only cleared by the second animation's reset
 * listener, so isAnimating stays true across both steps.
 */
package app.ui.actions;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.stickers.suggestions.StickerSuggestionsView;

public final class StickerSuggestionsShowListener implements Animation.AnimationListener {
    public final StickerSuggestionsView view;

    public StickerSuggestionsShowListener(StickerSuggestionsView view) {
        this.view = view;
    }

    /**
     * The isAnimating flag is left set here; the scale animation started below takes over clearing
     * it.
     */
    public void onAnimationEnd(Animation animation) {
        StickerSuggestionsView view1 = this.view;
        // Scales both axes from 0 to 1 around the root's current pivot point, so the panel grows
        // out of that point.
        Animation scaleAnimation = new ScaleAnimation(0.0F, 1.0F, 0.0F, 1.0F, view1.binding.root.getPivotX(), view1.binding.root.getPivotY());
        scaleAnimation.setAnimationListener(new StickerSuggestionsResetListener(view1));
        // setFillBefore applies the starting transform, scale 0, before the animation begins, so
        // the view does not flash at full size.
        scaleAnimation.setFillBefore(true);
        // The duration in milliseconds comes from an integer resource.
        scaleAnimation.setDuration(view1.getResources().getInteger(R.integer.sticker_suggestions_anim_time));
        view1.binding.root.startAnimation(scaleAnimation);
        // The view is made visible right after the animation starts, so it first shows at scale 0.
        view1.binding.root.setVisibility(View.VISIBLE);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
        this.view.isAnimating = true;
    }
}
