/*
 * Disposal handle that unregisters an ImeVisibilityPreDrawListener from its view. The tree
 * observer is looked up when dispose runs, not when the handle is built.
 */
package app.keyboard.actions;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.compose.runtime.DisposableEffectResult;

public final class PreDrawRemover implements DisposableEffectResult {
    public final View view;
    public final ImeVisibilityPreDrawListener listener;

    public PreDrawRemover(View view, ImeVisibilityPreDrawListener imeVisibilityPreDrawListener) {
        this.view = view;
        this.listener = imeVisibilityPreDrawListener;
    }

    @Override
    public final void dispose() {
        ViewTreeObserver viewTreeObserver = this.view.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnPreDrawListener(this.listener);
        }
    }
}
