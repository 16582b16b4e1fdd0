/*
 * Adapts ModifiedTimeFunction to a Comparator by taking the int value of its boxed result, for
 * sorting cached sticker files.
 */
package media.stickers;

import java.util.Comparator;

public final class ModifiedTimeComparator implements Comparator {
    public final ModifiedTimeFunction func;

    public ModifiedTimeComparator(ModifiedTimeFunction func) {
        this.func = func;
    }

    @Override
    public final int compare(Object a, Object b) {
        return ((Number)func.invoke(a, b)).intValue();
    }
}
