package app.fonts;

import java.util.List;

public final class NullItemMapper implements ou.l_2 {
    public final List items;

    public NullItemMapper(List items) {
        this.items = items;
    }

    @Override
    public final Object b(Object obj) {
        int index = ((Number) obj).intValue();
        // The lookup keeps the range check; its result is ignored and null is always returned.
        this.items.get(index);
        return null;
    }
}
