/*
 * Restart callback that composes ImeAwareContainer again with the stored selectedIndex and
 * onTabSelected. It uses the composer from the first argument and flags from
 * ChangedFlags.update(1). The second argument is not read.
 */
package app.keyboard.actions;

import au.Unit;

import e0.ChangedFlags;

import ou.Function1;
import ou.Function2;

import s0.Composer;

public final class HomeTabsWrapper implements Function2 {
    public final Integer $selectedIndex;
    public final Function1 $onTabSelected;

    public HomeTabsWrapper(Integer selectedIndex, Function1 onTabSelected, int changed) {
        this.$selectedIndex = selectedIndex;
        this.$onTabSelected = onTabSelected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updatedFlags = ChangedFlags.update(1);
        ImeAwareContainerKt.ImeAwareContainer(this.$selectedIndex, this.$onTabSelected, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
