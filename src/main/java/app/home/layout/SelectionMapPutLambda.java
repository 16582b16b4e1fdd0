package app.home.layout;

import kotlin.Unit;

import java.util.Map;

public final class SelectionMapPutLambda implements kotlin.jvm.functions.Function2 {
    public final Map selectionMap;

    public SelectionMapPutLambda(Map selectionMap) {
        this.selectionMap = selectionMap;
    }

    @Override
    public final Object invoke(Object item, Object bounds) {
        HomeInputLayoutViewModel.Item selectedItem = (HomeInputLayoutViewModel.Item) item;
        VerticalBounds itemBounds = (VerticalBounds) bounds;
        // A later report for the same item overwrites its earlier bounds. Entries are only added
        // or replaced here, never removed.
        selectionMap.put(selectedItem, itemBounds);
        return Unit.INSTANCE;
    }
}
