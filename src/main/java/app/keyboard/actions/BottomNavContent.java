/*
 * Composable body for HomeBottomNavigation. It reads navigation.selectedScreen through
 * observeAsState, so a new LiveData value leads to a pass with the new index. It then hands that
 * index and a selectScreen method reference to ImeAwareContainer. The reference object is kept
 * across passes.
 */
package app.keyboard.actions;

import au.Unit;

import com.ixtebex.home.components.HomeBottomNavigation;

import ou.Function1;
import ou.Function2;

import s0.Composer;

import vu.KFunction;

public final class BottomNavContent implements Function2 {
    public final HomeBottomNavigation this$0;

    public BottomNavContent(HomeBottomNavigation homeBottomNavigation) {
        this.this$0 = homeBottomNavigation;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        int stability = HomeBottomNavigation.STABILITY;
        // (changed & 3) != 2 is false for changed 2 and true for 0, 1 or 3. This pair picks
        // between composing the container and the else branch.
        if (composer.C(changed & 1, (changed & 3) != 2)) {
            HomeBottomNavigation navigation = this.this$0;
            Integer selectedScreen = (Integer) b1.LiveDataStates.observeAsState(navigation.selectedScreen, composer).getValue();
            boolean navigationChanged = composer.l(navigation);
            Object selectScreen = composer.g();
            // A new SelectScreenReference is built only when navigationChanged is true or the
            // prior value equals Composer.Companion.a. While navigation stays the same,
            // ImeAwareContainer receives the same reference object.
            if (navigationChanged || selectScreen == Composer.Companion.a) {
                HomeBottomNavigation.SelectScreenReference reference = new HomeBottomNavigation.SelectScreenReference(1, navigation, HomeBottomNavigation.class, "selectScreen",
                        "selectScreen(I)V", 0);
                composer.E(reference);
                selectScreen = reference;
            }
            ImeAwareContainerKt.ImeAwareContainer(selectedScreen, (Function1) (KFunction) selectScreen, composer, 0);
        } else {
            composer.w();
        }
        return Unit.INSTANCE;
    }
}
