/*
 * One click listener class serving three unrelated views, with the constructor's type choosing
 * both the behaviour and the class of target: 0 runs a Function0, 1 reloads a
 * TilesTestingActivity, and any other value dismisses the controller of a StatusPreviewView.
 */
package keyboard.listeners;

import android.view.View;

import app.pager.StatusPreviewView;
import kotlin.jvm.internal.Intrinsics;
import com.ixtebex.promotedtiles.testing.TilesTestingActivity;
import kotlin.jvm.functions.Function0;
import whatsapp.status.WhatsAppStatusController;

/** A Click Listener Dispatch class. */
public final class DispatchClickListener implements View.OnClickListener {
  public final int type;
  public final Object target;

  public DispatchClickListener(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(View view) {
    // A target of the wrong class for its type throws ClassCastException only when the view is
    // clicked, not at construction.
    switch (type) {
      case 0:
        {
          ((Function0) target).invoke();
          return;
        }
      case 1:
        {
          TilesTestingActivity tilesTestingActivity = (TilesTestingActivity) target;
          tilesTestingActivity.reload();
          return;
        }
      default:
        {
          WhatsAppStatusController whatsAppStatusController = ((StatusPreviewView) target).controller;
          if (whatsAppStatusController != null) {
            whatsAppStatusController.dismiss();
            return;
          } else {
            // A controller that was never set throws Kotlin's uninitialized-property error naming
            // controller; the throw null after it is not reached.
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
          }
        }
    }
  }
}
