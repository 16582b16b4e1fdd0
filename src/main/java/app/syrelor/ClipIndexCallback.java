/*
 * Casts its argument to Number, reads that index of the held list and returns null; List.get
 * throws for an index outside the list.
 */
package app.syrelor;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ClipIndexCallback implements Function1 {
    public final List list;

    public ClipIndexCallback(List list) {
        this.list = list;
    }

    @Override
    public final Object invoke(Object obj) {
        int index = ((Number) obj).intValue();
        this.list.get(index);
        return null;
    }
}
