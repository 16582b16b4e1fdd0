/*
 * Shows and hides a single text toast inside the keyboard through a lazily inflated view held by a
 * weak reference. Other code must place a view in viewRef first; while it is unset or collected,
 * every call does nothing. Showing makes the view visible, sets the text and animates it in with
 * the given duration. Hiding cancels the pending dismissal and the running animation, then sets
 * the view to GONE. Hiding and any actual showing check that they run on the main thread.
 */
package app.toast;

import android.content.Context;
import android.view.View;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.keyboardtoast.KeyboardToastView;

import java.lang.ref.WeakReference;
import java.util.Objects;

import app.common2.MainThreadUtils;

import kotlin.text.StringsKt;

public final class KeyboardToast {
    public static final KeyboardToast INSTANCE = new KeyboardToast();
    /**
     * A weak reference does not keep the view alive; it starts empty, so every call is a no-op
     * until a view is stored.
     */
    public static WeakReference<LazyView> viewRef = new WeakReference<>(null);

    public static final void hide() {
        MainThreadUtils.checkMainThread("This KeyboardToast#hide() must be called from the main thread");
        LazyView ref = (LazyView) viewRef.get();
        if (ref != null) {
            KeyboardToastView toastView = (KeyboardToastView) ref.findInflatedView(KeyboardToastView.class);
            if (toastView != null) {
                toastView.removeCallbacks(toastView.dismissRunnable);
                toastView.animate().cancel();
            }
        }
        // Visibility is reset even when the inner toast view was never inflated.
        View ref2 = (LazyView) viewRef.get();
        if (ref2 != null) {
            ref2.setVisibility(View.GONE);
        }
    }

    /** Same as hide(); the promoted tiles' failure callbacks call it before showing their toast. */
    public static final void hide2() {
        hide();
    }

    public static final void showText(String text) {
        Objects.requireNonNull(text);
        // Text toasts use a fixed duration of 3000 ms.
        showWithDuration(INSTANCE, text, 3000L);
    }

    /**
     * Resolves the string through the stored view's context; with no view set the call returns
     * without even the main-thread check.
     */
    public static final void showResource(int text) {
        LazyView ref = (LazyView) viewRef.get();
        Context context = ref != null ? ref.getContext() : null;
        if (context != null) {
            String text2 = context.getString(text);
            Objects.requireNonNull(text2);
            showWithDuration(INSTANCE, text2, 3000L);
        }
    }

    public static void showWithDuration(KeyboardToast toast, CharSequence text, long durationMillis) {
        MainThreadUtils.checkMainThread("This KeyboardToast#show() must be called from the main thread");
        // Blank text such as "  " shows nothing and leaves any current toast as it is.
        if (!StringsKt.isBlank(text)) {
            LazyView view = (LazyView) viewRef.get();
            // A toast that is already visible is left untouched, so a second show during display
            // does not replace its text.
            if (view != null && view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
                KeyboardToastView toastView = (KeyboardToastView) view.inflateView(KeyboardToastView.class);
                toastView.binding.toastText.setText(text);
                // A view that is laid out with no pending layout request animates at once;
                // otherwise animation waits for the next layout pass.
                if (toastView.isLaidOut() && !toastView.isLayoutRequested()) {
                    KeyboardToastView.animateIn(toastView, durationMillis);
                } else {
                    toastView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        // Runs once: after the first layout the listener removes itself and
                        // starts the animation.
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            v.removeOnLayoutChangeListener(this);
                            KeyboardToastView.animateIn(toastView, durationMillis);
                        }
                    });
                }
                toastView.setBottomExtraOffset(0);
            }
        }
    }
}
