/*
 * Callback that passes the stored drag item, drag offset, last x and y values and TopViewState to
 * KeyboardTopSectionKt.TopViewDrag, together with the composer it is called with.
 */
package app.topview;

import au.h0_2;

import com.ixtebex.topview.KeyboardTopSectionKt;
import com.ixtebex.topview.TopViewState;

import e0.l1_2;

public final class TopViewDragContent implements ou.p_2 {
    public final vk.g_2.a_2 dragItem;
    public final vk.g_2.e_2.a_2 dragOffset;
    /**
     * Fixed when the callback is built. Later runs reuse these coordinates unchanged.
     */
    public final float lastX;
    public final float lastY;
    public final TopViewState topViewState;
    public final int changed;

    public TopViewDragContent(vk.g_2.a_2 dragItem, vk.g_2.e_2.a_2 dragOffset, float lastX, float lastY, TopViewState topViewState, int changed) {
        this.dragItem = dragItem;
        this.dragOffset = dragOffset;
        this.lastX = lastX;
        this.lastY = lastY;
        this.topViewState = topViewState;
        this.changed = changed;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        s0.l_2 composer = (s0.l_2) obj;
        ((Integer) obj2).getClass();
        // Only the composer comes from the call. The stored mask gets its low bit set, so 0
        // becomes 1.
        KeyboardTopSectionKt.TopViewDrag(this.dragItem, this.dragOffset, this.lastX, this.lastY, this.topViewState, composer, l1_2.e(this.changed | 1));
        return h0_2.a;
    }
}
