/*
 * Restart callback for HomeBottomNavigation. Each invoke calls content on the held navigation with
 * the composer from the first argument and flags from ChangedFlags.update(1). The second argument
 * is not read.
 */
package app.keyboard.actions;

import au.Unit;

import com.ixtebex.home.components.HomeBottomNavigation;

import e0.ChangedFlags;

import ou.Function2;

import s0.Composer;

public final class BottomNavWrapper implements Function2 {
    public final HomeBottomNavigation this$0;

    public BottomNavWrapper(HomeBottomNavigation homeBottomNavigation, int changed) {
        this.this$0 = homeBottomNavigation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int stability = HomeBottomNavigation.STABILITY;
        int updatedFlags = ChangedFlags.update(1);
        this.this$0.content(updatedFlags, composer);
        return Unit.INSTANCE;
    }
}
