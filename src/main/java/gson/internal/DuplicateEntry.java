/*
 * Records a key that was seen with two values and builds the error that reports it.
 */
package gson.internal;

public final class DuplicateEntry {

    public final Object key;
    public final Object firstValue;
    public final Object secondValue;

    public DuplicateEntry(Object obj, Object obj1, Object obj2) {
        key = obj;
        firstValue = obj1; 
        secondValue = obj2;
    }

    /**
     * For key "a" with values 1 and 2, this gives "Multiple entries with same key: a=1 and a=2".
     * String.valueOf renders any null part as "null".
     */
    public final IllegalArgumentException duplicateKeyError() {
        String s = String.valueOf(key);
        String s1 = String.valueOf(firstValue);
        String s2 = String.valueOf(key);
        String s3 = String.valueOf(secondValue);
        return new IllegalArgumentException("Multiple entries with same key: " + s + "=" + s1 + " and " + s2 + "=" + s3);
    }
}
