/*
 * Static helpers that set a view's click or long-click listener, replacing any earlier one; the
 * Kotlin View.onClick extension calls setClickListener.
 */
package app.common2;

import android.view.View;

/**
 * Static click helpers for views.
 */
public final class ViewExtensions {

    private ViewExtensions() {
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    /**
     * The listener's boolean result tells Android whether the long press was consumed.
     */
    public static void setOnLongClick(View view, View.OnLongClickListener listener) {
        view.setOnLongClickListener(listener);
    }
}
