package app.fonts;

import au.h0_2;

/**
 * Binds one font to the selection callback, giving a row a no-argument click action.
 */
public final class UsageClickAction implements ou.a_2 {
    public final ou.l_2<Font, h0_2> onClick;
    public final Font usage;

    public UsageClickAction(ou.l_2<? super Font, h0_2> onClick, Font usage) {
        this.onClick = (ou.l_2<Font, h0_2>) onClick;
        this.usage = usage;
    }

    @Override
    public final Object a() {
        this.onClick.b(this.usage);
        return h0_2.a;
    }
}
