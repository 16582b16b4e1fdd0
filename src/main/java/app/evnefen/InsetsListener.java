package app.evnefen;

import android.graphics.Rect;
import android.view.View;

import app.common2.Callback;
import app.insets.InsetsCallback;
import app.setupflow.SetupFlow;

/**
 * Applies inset updates from {@link InsetsCallback} to the easy-config screen, or invokes a function
 * as a callback.
 */
public final class InsetsListener implements InsetsCallback, Callback {
    public final Object target;

    public InsetsListener(Object target) {
        this.target = target;
    }

    /**
     * call() treats target as ou.a_2 while onInsets treats it as EvneFenActivity; an instance
     * is built for one role only.
     */
    @Override
    public void run() {
        ((kotlin.jvm.functions.Function0) target).invoke();
    }

    @Override
    public void onInsets(int left, int top, int right, int bottom) {
        EvneFenActivity activity = (EvneFenActivity) target;
        activity.visibleRect = new Rect(left, top, right, bottom);
        SetupFlow viewModel = activity.viewModel;
        // The rect is stored even when no step exists yet.
        if (viewModel != null) {
            viewModel.applyInsets(activity.visibleRect);
        }
        // The step container takes only the top and bottom insets and keeps its own left and
        // right padding; the loading overlay takes all four.
        View viewB = activity.screenViews.secondContainer;
        int paddingTop = activity.visibleRect.top;
        viewB.setPadding(viewB.getPaddingLeft(), paddingTop, viewB.getPaddingRight(), viewB.getPaddingBottom());

        View viewB2 = activity.screenViews.secondContainer;
        int paddingBottom = activity.visibleRect.bottom;
        viewB2.setPadding(viewB2.getPaddingLeft(), viewB2.getPaddingTop(), viewB2.getPaddingRight(), paddingBottom);

        View viewD = activity.screenViews.lazyView;
        Rect rect = activity.visibleRect;
        viewD.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }
}
