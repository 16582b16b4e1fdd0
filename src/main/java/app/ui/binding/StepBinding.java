/*
 * Binds a step screen whose action button is a nested layout bound by StepActionBinding, alongside
 * a mute button and a step-number text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.evnefen.utils.EvneFenAudioMuteButton;

import androidx.viewbinding.ViewBindings;
public final class StepBinding {
    public final ConstraintLayout rootView;

    public final StepActionBinding btnStepAction;

    public final EvneFenAudioMuteButton llVolumeButton;

    public final TextView tvStepNumber;

    public StepBinding(ConstraintLayout rootView, StepActionBinding btnStepAction,
            EvneFenAudioMuteButton llVolumeButton, TextView tvStepNumber) {
        this.rootView = rootView;
        this.btnStepAction = btnStepAction;
        this.llVolumeButton = llVolumeButton;
        this.tvStepNumber = tvStepNumber;
    }

    /**
     * Checks btnStepAction, then llVolumeButton, then tvStepNumber, and updates missingId before
     * each check so the thrown message names the first of these three that is missing.
     */
    public static StepBinding bind(View rootView) {
        int missingId = R.id.btnStepAction;
        View btnStepAction = ViewBindings.findChildViewById(rootView, R.id.btnStepAction);
        if (btnStepAction != null) {
            // The nested bind throws on its own if any of its four views is missing, so that
            // failure names the inner view rather than a view of this layout. This happens before
            // llVolumeButton and tvStepNumber are checked.
            StepActionBinding btnStepActionBinding = StepActionBinding.bind(btnStepAction);
            missingId = R.id.llVolumeButton;
            EvneFenAudioMuteButton llVolumeButton = (EvneFenAudioMuteButton) ViewBindings.findChildViewById(rootView,
                    R.id.llVolumeButton);
            if (llVolumeButton != null) {
                missingId = R.id.tvStepNumber;
                TextView tvStepNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvStepNumber);
                if (tvStepNumber != null) {
                    return new StepBinding((ConstraintLayout) rootView, btnStepActionBinding, llVolumeButton,
                            tvStepNumber);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(missingId)));
    }
}
