/*
 * Routes one shared View.OnClickListener to three actions chosen by kind. It can close the
 * expanded quick paste dialog through a KeyboardHolder, forward the tap to a QuickWebViewActivity,
 * or handle the tap for a StickerPreviewController. Each branch casts target to its own type, so
 * kind and target must be set as a matching pair.
 */
package app.syrelor;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.ixtebex.zendator.webview.QuickWebViewActivity;

import app.billing.purchase.DisconnectNotifier;
import app.dialog.DialogType;
import sticker.ui.StickerPreviewController;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 and 1 are named cases, and every other value takes the
     * sticker branch.
     */
    public final int kind;
    /**
     * Cast in onClick to the type its kind expects; a mismatched pair throws ClassCastException on
     * the first click.
     */
    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = 0;
        switch (this.kind) {
            case 0:
                // A tap on the expanded quick paste dialog outside its card closes the dialog.
                ((KeyboardHolder) this.target).viewModel.dialogManager.dismiss(DialogType.SyreLorExpandedDialog);
                return;
            case 1:
                ((QuickWebViewActivity) this.target).handleClick();
                return;
            default:
                StickerPreviewController stickerPreviewController = (StickerPreviewController) this.target;
                // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; in landscape the tap only
                // calls the listener's dismiss and no animation runs.
                if (stickerPreviewController.host.getResources().getConfiguration().orientation == 2) {
                    stickerPreviewController.listener.dismiss();
                } else {
                    // The flag is set before the animation starts, so while previewVisible stays
                    // true further taps do nothing.
                    if (!stickerPreviewController.previewVisible) {
                        stickerPreviewController.previewVisible = true;
                        View panel = stickerPreviewController.views.panel;
                        if (panel != null) {
                            // i is always 0 here, so the panel starts with no vertical offset and
                            // animates to its own height over 300 ms; a 480-pixel panel goes from
                            // 0 to 480.
                            panel.setTranslationY((float) i);
                            ViewPropertyAnimator animator = panel.animate();
                            // Each step of the animator chain is null-checked, and any null ends
                            // the click without scheduling the end action.
                            if (animator != null) {
                                ViewPropertyAnimator easedAnimator = animator.setInterpolator(new AccelerateDecelerateInterpolator());
                                if (easedAnimator != null) {
                                    ViewPropertyAnimator timedAnimator = easedAnimator.setDuration((long) 300);
                                    if (timedAnimator != null) {
                                        ViewPropertyAnimator slideAnimator = timedAnimator.translationY((float) panel.getHeight());
                                        if (slideAnimator != null) {
                                            // The end action runs only after the slide finishes,
                                            // and it hands the controller to DisconnectNotifier
                                            // with kind 1.
                                            slideAnimator.withEndAction(new DisconnectNotifier(1, stickerPreviewController));
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
