/*
 * Turns single taps near the left or right edge of a ViewPager2 into a move one page back or
 * forward, with the direction flipped in right-to-left layouts.
 */
package app.pager;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager2.widget.ViewPager2;

public final class EdgeTapListener extends GestureDetector.SimpleOnGestureListener {
    public final int edgeWidth;
    public final ViewPager2 viewPager;

    public EdgeTapListener(int i, ViewPager2 viewPager2) {
        this.edgeWidth = i;
        this.viewPager = viewPager2;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onDown(MotionEvent motionEvent) {
        // getClass() is called only so that a null event fails here with a NullPointerException.
        motionEvent.getClass();
        // Claiming the down event keeps the gesture coming, so the detector can later report the
        // tap's up event.
        return true;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener
    public final boolean onSingleTapUp(MotionEvent motionEvent) {
        motionEvent.getClass();
        ViewPager2 viewPager2 = this.viewPager;
        int offset;
        if (motionEvent.getX() < ((float) this.edgeWidth)) {
            offset = -1;
        } else {
            // Taps outside both edge zones are not handled
            if (!(motionEvent.getX() > ((float) (viewPager2.getWidth() - this.edgeWidth)))) {
                return false;
            }
            offset = 1;
        }
        // Layout direction 1 is right-to-left. Example: on page 3 in that layout, a tap left of
        // edgeWidth gives offset -1, which is negated, so the pager moves to page 4.
        boolean z = viewPager2.getLayoutDirection() == 1;
        viewPager2.setCurrentItem(viewPager2.getCurrentItem() + (z ? -offset : offset));
        return true;
    }
}
