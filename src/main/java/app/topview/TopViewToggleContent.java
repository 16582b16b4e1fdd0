/*
 * Callback that forwards its stored visibility flag and content block to
 * TopViewComposables.topViewIcon, together with the composer it receives.
 */
package app.topview;

import au.h0_2;

import e0.l1_2;

public final class TopViewToggleContent implements ou.p_2 {
    public final boolean visible;
    public final a1.d_2 content;
    public final int changed;

    public TopViewToggleContent(boolean visible, a1.d_2 content, int changed) {
        this.visible = visible;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        s0.l_2 composer = (s0.l_2) obj;
        ((Integer) obj2).getClass();
        // The low bit is set before l1_2.e, so a stored 2 becomes 3.
        int flags = l1_2.e(this.changed | 1);
        TopViewComposables.topViewIcon(this.visible, this.content, composer, flags);
        return h0_2.a;
    }
}
