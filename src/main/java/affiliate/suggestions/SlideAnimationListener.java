package affiliate.suggestions;

import android.view.animation.Animation;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class SlideAnimationListener implements Animation.AnimationListener {
   public final Function0<Unit> onEnd;

   public final AffiliateSuggestionsController controller;

   public SlideAnimationListener(Function0<Unit> onEnd, AffiliateSuggestionsController controller) {
      this.onEnd = onEnd;
      this.controller = controller;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      // The end callback runs before animating is cleared, so a slideView started from inside it
      // is ignored.
      this.onEnd.invoke();
      this.controller.animating = false;
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
   }
}
