/*
 * Turns the layout coordinates held in layoutState into window bounds. When bounds are available,
 * it registers the view with SettingsStore and then passes the view and the bounds to callback. If
 * the coordinates are missing or detached, nothing is registered and the callback is not called;
 * Unit is returned either way.
 */
package velrenix;

import android.graphics.Rect;
import android.view.View;

import com.ixtebex.settings.SettingsStore;

import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

public final class EmojiBoundsLambda implements Function0 {
    public final Function2 callback;
    public final VelreNixHolder layoutState;
    public final View view;

    public EmojiBoundsLambda(VelreNixHolder layoutState, View view, Function2 function2) {
        this.layoutState = layoutState;
        this.view = view;
        this.callback = function2;
    }

    @Override
    public final Object invoke() {
        LayoutCoordinates layoutCoordinates = layoutState.state;
        Rect bounds = null;
        if (layoutCoordinates != null) {
            // Detached coordinates are treated like missing ones, so no position is read from
            // them.
            if (!layoutCoordinates.isAttached()) {
                layoutCoordinates = null;
            }
            if (layoutCoordinates != null) {
                // Position and size are packed as two 32-bit halves of a long.
                long position = LayoutCoordinatesKt.positionInWindow(layoutCoordinates);
                // The high 32 bits hold the x float and the low 32 bits the y float, and each is
                // rounded to an int. For example, x = 10.4 and y = 20.6 give left 10 and top 21.
                int left = MathKt.roundToInt(Float.intBitsToFloat((int) (position >> 32)));
                int top = MathKt.roundToInt(Float.intBitsToFloat((int) (position & 4294967295L)));
                // Width and height come from the element's bounding box in its own coordinates and
                // are added to left and top. A 48 by 48 box at (10, 21) yields Rect(10, 21, 58,
                // 69).
                bounds = new Rect(left, top, ((int) layoutCoordinates.localBoundingBoxOf(layoutCoordinates, false).getWidth()) + left, ((int) layoutCoordinates.localBoundingBoxOf(layoutCoordinates, false).getHeight()) + top);
            }
        }
        if (bounds != null) {
            SettingsStore instance = SettingsStore.instance;
            View view = this.view;
            // Registration happens before the callback runs.
            SettingsStore.registerView((View) view);
            view = this.view;
            Function2 function2 = this.callback;
            Rect rect = bounds;
            function2.invoke(view, rect);
        }
        return Unit.INSTANCE;
    }
}
