/*
 * Orders other keyboards alphabetically by keyboardName using compareValues, which places null
 * names before non-null ones.
 */
package app.beltezo;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class KeyboardNameComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t1) {
        OtherInputMethodItem left = (OtherInputMethodItem) t;
        OtherInputMethodItem right = (OtherInputMethodItem) t1;
        return ComparisonsKt.compareValues(left.keyboardName, right.keyboardName);
    }
}
