/*
 * Animation listener for slideView that runs the end callback and then clears the controller's
 * animating flag; start and repeat events are ignored.
 */
package affiliate.suggestions;

import android.view.animation.Animation;

import au.Unit;

import ou.Supplier;

public final class SlideAnimationListener implements Animation.AnimationListener {
   public final Supplier<Unit> onEnd;

   public final AffiliateSuggestionsController controller;

   public SlideAnimationListener(Supplier<Unit> onEnd, AffiliateSuggestionsController controller) {
      this.onEnd = onEnd;
      this.controller = controller;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      // onEnd runs before the flag is cleared, so a slideView call made from inside it is still
      // ignored.
      this.onEnd.get();
      this.controller.animating = false;
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }
}
