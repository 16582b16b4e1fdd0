package lists;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListUtils {

    private ListUtils() {
    }

    /** A new list with the first {@code count} items, or all items if there are fewer. */
    public static <T> List<T> take(int count, Iterable<? extends T> items) {
        if (count < 0) {
            throw new IllegalArgumentException("Requested element count " + count + " is less than zero.");
        }
        List<T> result = new ArrayList<>();
        Iterator<? extends T> iterator = items.iterator();
        while (result.size() < count && iterator.hasNext()) {
            result.add(iterator.next());
        }
        return result;
    }

    /** Same as {@link #take}. */
    public static <T> List<T> takeFirst(int count, Iterable<? extends T> items) {
        return take(count, items);
    }
}
