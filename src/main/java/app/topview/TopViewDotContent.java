/*
 * Callback holding the full argument list of TopViewComposables.topViewButton. On each call it
 * replays that list with the supplied composer, changing only the mask.
 */
package app.topview;

import au.h0_2;

import e0.l1_2;

public final class TopViewDotContent implements ou.p_2 {
    public final int iconRes;
    public final String contentDescription;
    public final boolean enabled;
    public final TopViewButtonState buttonState;
    public final ou.a_2 onClick;
    public final ou.a_2 onLongClick;
    public final f1.g_2 modifier;
    public final float iconPadding;
    /**
     * Mask of the capturing call, forwarded with bit 0 set; a stored 2 is sent as l1_2.e(3).
     */
    public final int changed;
    /**
     * Forwarded exactly as stored, with no bit set.
     */
    public final int defaults;

    public TopViewDotContent(int iconRes, String contentDescription, boolean enabled, TopViewButtonState buttonState, ou.a_2 onClick, ou.a_2 onLongClick, f1.g_2 modifier, float iconPadding, int changed, int defaults) {
        this.iconRes = iconRes;
        this.contentDescription = contentDescription;
        this.enabled = enabled;
        this.buttonState = buttonState;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.modifier = modifier;
        this.iconPadding = iconPadding;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        // The cast fails on a non-composer, and a null integer throws a NullPointerException. The
        // integer's value is never read.
        s0.l_2 composer = (s0.l_2) obj;
        ((Integer) obj2).getClass();
        int flags = l1_2.e(this.changed | 1);
        TopViewComposables.topViewButton(this.iconRes, this.contentDescription, this.enabled, this.buttonState, this.onClick, this.onLongClick, this.modifier, this.iconPadding, composer, flags, this.defaults);
        return h0_2.a;
    }
}
