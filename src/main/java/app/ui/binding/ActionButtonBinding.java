/*
 * Holds the views of an action button layout: a ConstraintLayout root with an animation overlay, a
 * next icon, an action label and a background view. The static bind looks up each child by
 * resource id in a fixed order and builds the holder only when all four are found. The first
 * lookup that returns null ends the search, and bind then throws a NullPointerException that names
 * that view's resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.evnefen.utils.EvneFenButtonAnimationView;

public final class ActionButtonBinding {
      public final ConstraintLayout root;

                                                                public final EvneFenButtonAnimationView animationView;

                                                                public final ImageView nextIcon;

                                                                public final TextView actionText;

                                                                public final View backgroundView;

                                                             public ActionButtonBinding(
      ConstraintLayout rootView,
                                                                                                 EvneFenButtonAnimationView animationView,
                                                                                                 ImageView nextIcon,
                                                                                                 TextView actionText,
                                                                                                 View backgroundView
      ) {
        this.root = rootView;
        this.animationView = animationView;
        this.nextIcon = nextIcon;
        this.actionText = actionText;
        this.backgroundView = backgroundView;
      }

      public static ActionButtonBinding bind(View rootView) {
                                                                                           int id;
          // Each break leaves this labeled block with id set to the view that was not found,
          // skipping the return, so the code after the block runs only on failure.
          missingId:
          {
                                          EvneFenButtonAnimationView animationView = (EvneFenButtonAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.btnOverlayAnimateView);
            if (animationView == null) {
              id = R.id.btnOverlayAnimateView;
              break missingId;
            }
                                                                    ImageView nextIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.ivButtonNext);
            if (nextIcon == null) {
              id = R.id.ivButtonNext;
              break missingId;
            }
                                                                TextView actionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.tvActionText);
            if (actionText == null) {
              id = R.id.tvActionText;
              break missingId;
            }
                                              View backgroundView = androidx.viewbinding.ViewBindings.findChildViewById(rootView,R.id.vBg);
            if (backgroundView == null) {
              id = R.id.vBg;
              break missingId;
            }
      // rootView is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child was found.
      return new ActionButtonBinding((ConstraintLayout) rootView,
              animationView, nextIcon, actionText, backgroundView);
                                }
          // getResourceName turns the numeric id into its readable resource name, so the message
          // tells which view the inflated layout lacks.
          String missingId = rootView.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                }

            
}
