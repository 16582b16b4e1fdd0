/*
 * Turns a list index into the mapper's result for the item at that index; with FontCallbacks(0)
 * from FontListBuilder, index 2 yields the third font's id.
 */
package app.fonts;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListItemMapper implements Function1 {
    public final FontCallbacks mapper;
    public final List items;

    public ListItemMapper(FontCallbacks mapper, List items) {
        this.mapper = mapper;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        Object item = this.items.get(index);
        return this.mapper.invoke(item);
    }
}
