/*
 * Plays an overlay animation once in a full-screen popup over the keyboard. showOverlay goes ahead
 * only when no popup is held, the animation is valid, and either replay is allowed or its key is
 * not yet recorded in the settings preferences. It then inflates the overlay layout, attaches the
 * animator, failure and dismiss listeners, starts playback, records the key and shows the popup.
 * popupWindow is the state shared with OverlayFailureCallback, which dismisses and clears it.
 */
package keyboard.overlay;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import app.events.KeyboardService;

import app.ui.binding.AnimationBinding;

import kotlin.NoWhenBranchMatchedException;

import com.ixtebex.settings.SettingsStore;

import com.airbnb.lottie.LottieAnimationView;
import com.clusterdev.hindikeyboard.R;

public final class OverlayController {
    public final KeyboardService context;
    /**
     * Set when an overlay is shown; while it is non-null, showOverlay returns without doing
     * anything.
     */
    public PopupWindow popupWindow;

    public OverlayController(KeyboardService context) {
        this.context = context;
    }

    public final void showOverlay(KeyboardOverlayAnimation animation) {
        boolean showOverlay;
        if (popupWindow == null && animation.isValid()) {
            if (animation.isAllowReplay()) {
                showOverlay = true;
            } else {
                // The preference key is "overlay_animation_" plus the cache key, so key "intro"
                // reads "overlay_animation_intro". It defaults to false, so a key never recorded
                // lets the overlay show.
                showOverlay = !SettingsStore.instance.prefs.getBoolean("overlay_animation_".concat(animation.getReplayCacheKey()), false);
            }
        } else {
            showOverlay = false;
        }

        if (showOverlay) {
            KeyboardService context = this.context;
            LayoutInflater inflater = LayoutInflater.from(context);
            View overlayView = inflater.inflate(R.layout.keyboard_overlay_animation_view, null, false);
            int lottieId = R.id.lottie;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(overlayView, lottieId);
            // If the layout lacks the lottie view, this throws a NullPointerException naming the
            // resource.
            if (lottieAnimationView == null) {
                String missingId = overlayView.getResources().getResourceName(lottieId);
                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
            }
            AnimationBinding binding = new AnimationBinding((ConstraintLayout) overlayView, lottieAnimationView);
            OverlayAnimationLottieConfig animationConfig = animation.getLottieConfig();
            if (animationConfig == null) {
                return;
            }

            OverlayAnimatorListener overlayAnimatorListener = new OverlayAnimatorListener(this);
            lottieAnimationView.addAnimatorListener(overlayAnimatorListener);
            String urlForOrientation = animationConfig.getUrlForOrientation(context);
            lottieAnimationView.setAnimationFromUrl(urlForOrientation);

            lottieAnimationView.setFailureListener(new OverlayFailureCallback(this));
            FitMode fitMode = animationConfig.getFitMode();
            ImageView.ScaleType scaleType;
            switch (fitMode) {
                case CENTER_CROP:
                    scaleType = ImageView.ScaleType.CENTER_CROP;
                    break;
                case CENTER_INSIDE:
                    scaleType = ImageView.ScaleType.CENTER_INSIDE;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            lottieAnimationView.setScaleType(scaleType);
            lottieAnimationView.playAnimation();

            SettingsStore store = SettingsStore.instance;
            String key = animation.getReplayCacheKey();

            // Only remember keys that are not blank.
            boolean isEmpty = true;
            // Steps by code point so that a surrogate pair is tested as one character. An empty or
            // all-whitespace key is never recorded, so such animations can show again.
            for (int i = 0, length = key.length(); i < length; i += Character.charCount(key.codePointAt(i))) {
                if (!Character.isWhitespace(key.codePointAt(i))) {
                    isEmpty = false;
                    break;
                }
            }
            if (!isEmpty) {
                // The key is written right after playback starts and before the popup appears, so
                // it stays recorded even if the load fails later.
                store.prefs.edit().putBoolean("overlay_animation_".concat(key), true).apply();
            }

            // -1 by -1 is MATCH_PARENT for both sides, and focusable false means the popup does
            // not take input focus.
            PopupWindow popupWindow = new PopupWindow(binding.rootView, -1, -1, false);
            // With both touch flags off, touches go to the keyboard under the popup.
            popupWindow.setTouchable(false);
            popupWindow.setOutsideTouchable(false);
            popupWindow.setOnDismissListener(new OverlayDismissListener(binding));
            this.popupWindow = popupWindow;

            // Gravity 0 with offsets 0,0 anchors the popup at the top-left of the keyboard root's
            // window.
            popupWindow.showAtLocation(context.mKeyboardSwitcher.getRootView(), 0, 0, 0);
        }
    }
}
