package app.common2;

import android.os.SystemClock;
import android.view.View;

/**
 * Static click helpers for views.
 */
public final class ViewExtensions {

    /**
     * Minimum time between two clicks accepted by the "safe" (single click) helpers.
     */
    private static final long SAFE_CLICK_INTERVAL_MS = 500L;

    private ViewExtensions() {
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnTap(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setClickHandler(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setClickAction(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setTapHandler(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void bindClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void bindListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setRootClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setToggleClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setCardClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setBackgroundClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnLongClick(View view, View.OnLongClickListener listener) {
        view.setOnLongClickListener(listener);
    }

    /**
     * Sets a listener that ignores clicks arriving within {@link #SAFE_CLICK_INTERVAL_MS} of the
     * last accepted one. A null listener clears the view's click listener.
     */
    public static void setSafeOnClickListener(View view, View.OnClickListener listener) {
        if (listener == null) {
            view.setOnClickListener(null);
            return;
        }
        final long[] lastClickAt = {0L};
        view.setOnClickListener(v -> {
            long now = SystemClock.elapsedRealtime();
            if (lastClickAt[0] != 0L && now - lastClickAt[0] < SAFE_CLICK_INTERVAL_MS) {
                return;
            }
            lastClickAt[0] = now;
            listener.onClick(v);
        });
    }

    public static void setSafeClickListener(View view, View.OnClickListener listener) {
        setSafeOnClickListener(view, listener);
    }

    public static void setSingleClickListener(View view, View.OnClickListener listener) {
        setSafeOnClickListener(view, listener);
    }
}
