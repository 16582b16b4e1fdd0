/*
 * Holds a callback that receives a b0_2 scope and adds one entry to it. The entry is built from an
 * InputLayoutColumnLambda carrying the same five captured values, so the whole selector column
 * appears as a single unit in that scope.
 */
package app.home.layout;

import au.h0_2;

import j0.b0_2;

import java.util.Map;

import s0.c4_2;

public final class InputLayoutScopeLambda implements ou.l_2 {
    public final HomeInputLayoutViewModel.Item $selectedItem;
    public final ou.l_2 $onSelect;
    public final c4_2 $expandedState;
    public final av.b_2 $items;
    public final Map $selectionMap;

    public InputLayoutScopeLambda(HomeInputLayoutViewModel.Item selectedItem, ou.l_2 onSelect, c4_2 expandedState,
            av.b_2 items, Map selectionMap) {
        this.$selectedItem = selectedItem;
        this.$onSelect = onSelect;
        this.$expandedState = expandedState;
        this.$items = items;
        this.$selectionMap = selectionMap;
    }

    @Override
    public final Object b(Object scope) {
        b0_2 listScope = (b0_2) scope;
        InputLayoutColumnLambda inputLayoutColumnLambda = new InputLayoutColumnLambda($selectedItem, $onSelect,
                $expandedState, $items, $selectionMap);
        // A fresh InputLayoutColumnLambda is created on each call, so the entry always sees the
        // values this object captured.
        listScope.b(new a1.d_2(-1130898522, true, inputLayoutColumnLambda));
        return h0_2.a;
    }
}
