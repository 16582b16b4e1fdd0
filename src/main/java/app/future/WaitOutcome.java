package app.future;

import com.google.android.gms.internal.mlkit_vision_digital_ink.qb0;

import enums.EnumEntries;

public enum WaitOutcome {
    NO_HOLDER,
    CANCELLED,
    TIMEOUT,
    SUCCESS;

    private static final EnumEntries $ENTRIES = qb0.f(values());

    /**
     * Returns the same cached entries object on every call.
     */
    public static EnumEntries<WaitOutcome> getEntries() {
        return $ENTRIES;
    }
}
