/*
 * Holds a three-argument callback that renders ItemsSelector with the captured selected item,
 * onSelect, expanded state and items. Its onItemPositioned is a SelectionMapPutLambda over the
 * shared selectionMap, so each item's reported VerticalBounds ends up in that map.
 */
package app.home.layout;

import au.h0_2;

import java.util.Map;

import s0.c4_2;

public final class InputLayoutColumnLambda implements ou.q_2 {
    public final HomeInputLayoutViewModel.Item $selectedItem;
    public final ou.l_2 $onSelect;
    public final c4_2 $expandedState;
    public final av.b_2 $items;
    public final Map $selectionMap;

    public InputLayoutColumnLambda(HomeInputLayoutViewModel.Item selectedItem, ou.l_2 onSelect, c4_2 expandedState,
            av.b_2 items, Map selectionMap) {
        this.$selectedItem = selectedItem;
        this.$onSelect = onSelect;
        this.$expandedState = expandedState;
        this.$items = items;
        this.$selectionMap = selectionMap;
    }

    @Override
    public final Object h(Object scope, Object composer, Object changed) {
        s0.l_2 parentComposer = (s0.l_2) composer;
        int $changed = (Integer) changed;
        if (parentComposer.C($changed & 1, ($changed & 0x11) != 16)) {
            Map map = $selectionMap;
            // A new SelectionMapPutLambda is made when parentComposer.l(map) is true or the stored
            // value is the s0.l_2.a_2.a sentinel. Otherwise the stored instance is reused across
            // recompositions.
            boolean invalid = parentComposer.l(map);
            Object cached = parentComposer.g();
            if (invalid || cached == s0.l_2.a_2.a) {
                cached = new SelectionMapPutLambda(map);
                parentComposer.E(cached);
            }
            ou.p_2 onItemPositioned = (ou.p_2) cached;
            HomeInputLayoutKt.ItemsSelector($selectedItem, $onSelect, $expandedState, $items, onItemPositioned,
                    parentComposer, 0);
        } else {
            parentComposer.w();
        }
        return h0_2.a;
    }
}
