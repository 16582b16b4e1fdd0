/*
 * Grows a view to 1.3 times its size over 100 ms, then passes it to a ViewEndAction as the end
 * step.
 */
package sticker.ui;

import android.view.View;

import animation.ViewEndAction;

public final class ScaleAnimationRunnable implements Runnable {
    public final View view;

    public ScaleAnimationRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        View view = this.view;
        view.animate().scaleX(1.3f).scaleY(1.3f).setDuration(100L).withEndAction(new ViewEndAction(view, 1)).start();
    }
}
