/*
 * Effect callback that registers an ImeVisibilityPreDrawListener, bound to the view and
 * visibleState, on the view's ViewTreeObserver. It returns a PreDrawRemover holding the same view
 * and listener. The argument is ignored. When the observer is null, the remover is still returned,
 * with a listener that was never added.
 */
package app.keyboard.actions;

import android.view.View;
import android.view.ViewTreeObserver;

import ou.Function1;

import s0.MutableState;

public final class PreDrawEffect implements Function1 {
    public final View $view;
    public final MutableState $visibleState;

    public PreDrawEffect(View view, MutableState visibleState) {
        this.$view = view;
        this.$visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object obj) {
        View view;
        ImeVisibilityPreDrawListener imeVisibilityPreDrawListener = new ImeVisibilityPreDrawListener(this.$view, this.$visibleState);
        view = this.$view;
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        if (viewTreeObserver != null) {
            viewTreeObserver.addOnPreDrawListener(imeVisibilityPreDrawListener);
        }
        return new ImeAwareContainerKt.PreDrawRemover(view, imeVisibilityPreDrawListener);
    }
}
