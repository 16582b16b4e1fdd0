package app.remoteconfig2;

import com.google.android.gms.internal.mlkit_vision_digital_ink.qb0;
import hu.EnumEntries;

public interface FetchContract {
    /**
     * Outcome handed to the fetch continuation; SKIPPED means a fetch was already in flight.
     */
    enum FetchResult {
        SUCCESS,
        FAILED,
        SKIPPED;

        private static final EnumEntries ENTRIES = qb0.f(values());

        public static EnumEntries<FetchResult> getEntries() {
            return ENTRIES;
        }
    }
}
