/*
 * Holds two views of a step screen in View-typed fields, so that both constructors can fill them
 * with different view types. The static bind looks up six children with views.ViewFinder in a
 * fixed order and, on success, keeps only the root and the step image. Unlike bindings that throw,
 * a missing view is passed to errors.ErrorReporter.report, and bind returns null, so callers must
 * check the result.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.evnefen.utils.EvneFenAudioMuteButton;

public final class StepContentBinding {
                 /**
                  * Typed View because one constructor stores a Button here and the other the
                  * ConstraintLayout root.
                  */
                 public final View stepAction;

                 /**
                  * Typed View because it receives either an AppCompatTextView or an ImageView,
                  * depending on the constructor.
                  */
                 public final View stepImage;

                                                                                   public StepContentBinding(
      ConstraintLayout rootView,
                                 Button stepAction,
                                 AppCompatTextView stepImage
      ) {
        
        this.stepAction = stepAction;
        this.stepImage = stepImage;
      }

      // Layout variant where the first view is the root layout itself.
      public StepContentBinding(ConstraintLayout stepAction, ImageView stepImage) {
        this.stepAction = stepAction;
        this.stepImage = stepImage;
      }

                public static StepContentBinding bind(View rootView) {
                                                                                           int id;
          // A break skips the return and leaves the block with id naming the first view that was
          // not found; only a full pass of all six checks reaches the return.
          missingId:
          {
                                                                      View btnStepAction = views.ViewFinder.findChildViewById(rootView,R.id.btnStepAction);
            if (btnStepAction == null) {
              id = R.id.btnStepAction;
              break missingId;
            }
             // The nested action binding is bound from the found action view, but its result is
             // not stored in this holder.
             StepActionBinding.bind(btnStepAction);
                                                                                          ConstraintLayout clStepActions = (ConstraintLayout) views.ViewFinder.findChildViewById(rootView,R.id.clStepActions);
            if (clStepActions == null) {
              id = R.id.clStepActions;
              break missingId;
            }
                                                                          FrameLayout flImageFade = (FrameLayout) views.ViewFinder.findChildViewById(rootView,R.id.flImageFade);
            if (flImageFade == null) {
              id = R.id.flImageFade;
              break missingId;
            }
                                                                     ImageView ivStepImage = (ImageView) views.ViewFinder.findChildViewById(rootView,R.id.ivStepImage);
            if (ivStepImage == null) {
              id = R.id.ivStepImage;
              break missingId;
            }
                                                                                                        EvneFenAudioMuteButton llVolumeButton = (EvneFenAudioMuteButton) views.ViewFinder.findChildViewById(rootView,R.id.llVolumeButton);
            if (llVolumeButton == null) {
              id = R.id.llVolumeButton;
              break missingId;
            }
                                                                    TextView tvStepNumber = (TextView) views.ViewFinder.findChildViewById(rootView,R.id.tvStepNumber);
            if (tvStepNumber == null) {
              id = R.id.tvStepNumber;
              break missingId;
            }
      // Uses the two-argument constructor, so stepAction is the root layout. The action, fade,
      // volume and step number views are only checked for presence.
      return new StepContentBinding((ConstraintLayout) rootView,
              ivStepImage);
                                }
          // The resource name makes the reported message say which view is missing. Execution then
          // falls through to return null instead of throwing.
          String missingId = rootView.getResources().getResourceName(id);
          errors.ErrorReporter.report("Missing required view with ID: ".concat(missingId));
          return null;
                }

}
