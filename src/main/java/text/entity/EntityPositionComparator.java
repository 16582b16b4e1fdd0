/*
 * Orders ClipItems by where their text first occurs in the held item's text, the same ordering
 * that detectEntities builds inline.
 */
package text.entity;

import clipdata.ClipItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

public final class EntityPositionComparator<T> implements Comparator {
    public final ClipItem item;

    public EntityPositionComparator(ClipItem clipItem) {
        this.item = clipItem;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        ClipItem clipItem2 = (ClipItem) left;
        ClipItem clipItem = this.item;
        int firstIndex = StringsKt.indexOf(clipItem.text, clipItem2.text, 0, false);
        Integer firstPosition = firstIndex;
        Integer secondPosition = null;
        if (firstIndex < 0) {
            firstPosition = null;
        }
        int missing = Integer.MAX_VALUE;
        Integer firstKey = firstPosition != null ? firstPosition.intValue() : Integer.MAX_VALUE;
        ClipItem clipItem3 = (ClipItem) right;
        int secondIndex = StringsKt.indexOf(clipItem.text, clipItem3.text, 0, false);
        Integer boxedSecond = secondIndex;
        if (secondIndex >= 0) {
            secondPosition = boxedSecond;
        }
        // A text that is not found gets Integer.MAX_VALUE, so it sorts after every found one, and
        // two items that are both not found compare equal.
        return ComparisonsKt.compareValues(firstKey, secondPosition != null ? secondPosition.intValue() : missing);
    }
}
