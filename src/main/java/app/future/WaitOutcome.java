/*
 * Names four outcomes of a wait; getEntries returns an entries list built once from values().
 */
package app.future;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum WaitOutcome {
    NO_HOLDER,
    CANCELLED,
    TIMEOUT,
    SUCCESS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<WaitOutcome> getEntries() {
        return $ENTRIES;
    }
}
