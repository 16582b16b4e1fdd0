/*
 * Holds a two-argument callback that calls HomeInputLayoutContent with the captured items,
 * selected item, onSelect and expanded state. It ignores the incoming changed value and passes
 * l1_2.e(1) instead, so the content always receives the same flags.
 */
package app.home.layout;

import au.h0_2;

import e0.l1_2;

import s0.c4_2;

public final class InputLayoutContentLambda implements ou.p_2 {
    public final c4_2 $expandedState;
    public final av.b_2 $items;
    public final ou.l_2 $onSelect;
    public final HomeInputLayoutViewModel.Item $selectedItem;

    public InputLayoutContentLambda(av.b_2 items, HomeInputLayoutViewModel.Item selectedItem, ou.l_2 onSelect,
            c4_2 expandedState, int flags) {
        this.$items = items;
        this.$selectedItem = selectedItem;
        this.$onSelect = onSelect;
        this.$expandedState = expandedState;
    }

    @Override
    public final Object l(Object composer, Object changed) {
        s0.l_2 parentComposer = (s0.l_2) composer;
        // The changed argument received by l is not read; the flags come from l1_2.e(1).
        int updatedChanged = l1_2.e(1);
        HomeInputLayoutContentKt.HomeInputLayoutContent($items, $selectedItem, $onSelect, $expandedState,
                parentComposer, updatedChanged);
        return h0_2.a;
    }
}
