/*
 * Outcomes a remote config fetch reports to its continuation: SUCCESS, FAILED when there is no URL
 * or no usable data, or SKIPPED while a fetch is already running.
 */
package app.remoteconfig2;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public interface FetchContract {
    enum FetchResult {
        SUCCESS,
        FAILED,
        SKIPPED;

        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<FetchResult> getEntries() {
            return ENTRIES;
        }
    }
}
