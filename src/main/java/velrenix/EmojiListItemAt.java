/*
 * Index-to-value function for the lazy row. It reads the element at the index, so an out-of-range
 * index throws IndexOutOfBoundsException, and it always returns null.
 */
package velrenix;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EmojiListItemAt implements Function1 {
    public final List emojis;

    public EmojiListItemAt(List list) {
        this.emojis = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        emojis.get(index);
        return null;
    }
}
