/*
 * Touch listener that returns true for every event, so each touch counts as consumed and goes no
 * further.
 */
package app.billing.purchase;

import android.view.MotionEvent;
import android.view.View;

public final class TouchConsumer implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
