/*
 * End-of-slide callback for hideSuggestions that sets the controller's lazy view to GONE once the
 * slide-out finishes, so the card stops taking layout space; it throws if lazyView was never
 * assigned.
 */
package affiliate.suggestions;

import android.view.View;

import au.Unit;

import ou.Supplier;

import pu.Intrinsics;

public final class HideLazyViewCallback implements Supplier {
   public final AffiliateSuggestionsController controller;

   public HideLazyViewCallback(AffiliateSuggestionsController affiliateSuggestionsController) {
      this.controller = affiliateSuggestionsController;
   }

   @Override
   public Object get() {
      View lazyView = this.controller.lazyView;
      if (lazyView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("lazyView");
         throw null;
      }

      lazyView.setVisibility(View.GONE);
      return Unit.INSTANCE;
   }
}
