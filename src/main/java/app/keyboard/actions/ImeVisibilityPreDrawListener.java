/*
 * Pre-draw listener that, each time it runs, copies whether the IME inset type is visible on the
 * view's root window into a shared MutableState.
 */
package app.keyboard.actions;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.MutableState;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import kotlin.jvm.internal.Intrinsics;

public final class ImeVisibilityPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final MutableState imeVisible;
    public final View view;

    public ImeVisibilityPreDrawListener(View view, MutableState imeVisible) {
        this.imeVisible = imeVisible;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(this.view);
        // Type 8 is the IME insets type
        Boolean valueOf = insets != null ? Boolean.valueOf(insets.isVisible(8)) : null;
        // Insets are null when the view has no root window insets; areEqual(null, TRUE) is false,
        // so the state gets false, never null.
        Boolean visible = Intrinsics.areEqual(valueOf, Boolean.TRUE);
        this.imeVisible.setValue(visible);
        // Returning true lets the current draw pass proceed.
        return true;
    }
}
