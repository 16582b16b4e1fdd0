/*
 * Holds a callback that records an item's VerticalBounds in the captured map. Map.put replaces any
 * earlier value for an equal key, so the map keeps only the latest reported bounds for each item.
 */
package app.home.layout;

import au.h0_2;

import java.util.Map;

public final class SelectionMapPutLambda implements ou.p_2 {
    public final Map selectionMap;

    public SelectionMapPutLambda(Map selectionMap) {
        this.selectionMap = selectionMap;
    }

    @Override
    public final Object l(Object item, Object bounds) {
        HomeInputLayoutViewModel.Item selectedItem = (HomeInputLayoutViewModel.Item) item;
        VerticalBounds itemBounds = (VerticalBounds) bounds;
        selectionMap.put(selectedItem, itemBounds);
        return h0_2.a;
    }
}
