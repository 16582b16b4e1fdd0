package app.home.layout;

import au.h0_2;

import av.b_2;

import s0.c4_2;
import s0.o1_2;
import s0.x1_2;
import s0.l_2;

import ou.p_2;

/**
 * Composable body for the layout cards, built from the selector and label state plus the
 * fragment's keyboard flag.
 */
public final class InputLayoutSelectorContent implements p_2 {
    public final HomeInputLayoutSelectorFragment fragment;
    public final c4_2 selectorState;
    public final c4_2 labelState;

    public InputLayoutSelectorContent(HomeInputLayoutSelectorFragment homeInputLayoutSelectorFragment, o1_2 selectorState, o1_2 labelState) {
        this.fragment = homeInputLayoutSelectorFragment;
        this.selectorState = selectorState;
        this.labelState = labelState;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        l_2 composer = (l_2) obj;
        int changed = (Integer) obj2;
        // Runs the content unless the composer may skip it
        if (composer.C(changed & 1, (changed & 3) != 2)) {
            b_2 layoutSet = (b_2) this.selectorState.getValue();
            HomeInputLayoutSelectorFragment homeInputLayoutSelectorFragment = this.fragment;
            x1_2 isKeyboardShown = homeInputLayoutSelectorFragment.isKeyboardShown;
            HomePageViewModel.InputLayoutItem inputLayoutItem = (HomePageViewModel.InputLayoutItem) this.labelState.getValue();
            // The click handler is rebuilt only when the fragment differs or nothing is stored
            // yet, so recomposition passes the same callback instance.
            boolean invalid = composer.l(homeInputLayoutSelectorFragment);
            Object remembered = composer.g();
            if (invalid || remembered == l_2.a_2.a) {
                remembered = new LayoutCardClickHandler(homeInputLayoutSelectorFragment);
                composer.E(remembered);
            }
            HomeInputLayoutSelectorKt.HomeInputLayoutSelectorContent(layoutSet, inputLayoutItem, (ou.l_2) remembered, isKeyboardShown, composer, 0);
        } else {
            composer.w();
        }
        return h0_2.a;
    }
}
