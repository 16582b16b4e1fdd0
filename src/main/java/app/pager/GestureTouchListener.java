/*
 * Passes every touch on a view to a GestureDetector and returns whatever the detector reports.
 */
package app.pager;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public final class GestureTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public GestureTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        boolean onTouchEvent = this.gestureDetector.onTouchEvent(motionEvent);
        // An up event that the detector consumed still calls performClick, so the view's click
        // handling runs.
        if (onTouchEvent && motionEvent.getActionMasked() == MotionEvent.ACTION_UP) {
            view.performClick();
        }
        return onTouchEvent;
    }
}
