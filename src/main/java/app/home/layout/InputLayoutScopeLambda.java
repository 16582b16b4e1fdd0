package app.home.layout;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.collections.immutable.ImmutableList;

import java.util.Map;

/**
 * Gives the list scope a single content block. That block renders the selector and records item
 * positions into selectionMap.
 */
public final class InputLayoutScopeLambda implements Function1 {
    public final HomeInputLayoutViewModel.Item $selectedItem;
    public final Function1 $onSelect;
    public final State $expandedState;
    public final ImmutableList $items;
    public final Map $selectionMap;

    public InputLayoutScopeLambda(HomeInputLayoutViewModel.Item selectedItem, Function1 onSelect, State expandedState,
            ImmutableList items, Map selectionMap) {
        this.$selectedItem = selectedItem;
        this.$onSelect = onSelect;
        this.$expandedState = expandedState;
        this.$items = items;
        this.$selectionMap = selectionMap;
    }

    @Override
    public final Object invoke(Object scope) {
        LazyListScope listScope = (LazyListScope) scope;
        InputLayoutColumnLambda inputLayoutColumnLambda = new InputLayoutColumnLambda($selectedItem, $onSelect,
                $expandedState, $items, $selectionMap);
        // The group key must stay constant so the same content block is matched across passes.
        listScope.item(null, null, (kotlin.jvm.functions.Function3) androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1130898522, true, inputLayoutColumnLambda));
        return Unit.INSTANCE;
    }
}
