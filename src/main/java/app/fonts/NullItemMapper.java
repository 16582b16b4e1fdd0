/*
 * Returns null for every index, yet still reads the item, so an index outside the list fails in
 * get instead of returning null.
 */
package app.fonts;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class NullItemMapper implements Function1 {
    public final List items;

    public NullItemMapper(List items) {
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        this.items.get(index);
        return null;
    }
}
