package tracking;

import java.util.ArrayList;
import java.util.UUID;

/**
 * History of the emoji searches of the current keyboard session, uploaded for analytics when the
 * emoji search panel closes. The state is static, so it is shared by every tracker instance; the
 * presenter makes a new instance on each show and re-reads enabled from remote config.
 */
public final class SearchTracker {

    /** Whether emoji search analytics are collected (remote config "log_emoji_search_analytics_v3"). */
    public static boolean enabled;

    /** The searches made since the last upload, oldest first. */
    public static final ArrayList<SearchHistoryEntry> history = new ArrayList<>();

    /** The key of the entry of the search now shown, or null when none is. */
    public static String currentQuery;

    /** One search: its text, the emojis picked from its results and whether it found any. */
    public static final class SearchHistoryEntry {
        /** A random id that tells apart repeated searches for the same text. */
        public final String key;
        public final String query;
        public final ArrayList<String> emojisUsed;
        public boolean resultShown;

        public SearchHistoryEntry(String query) {
            this.key = UUID.randomUUID().toString();
            this.query = query;
            this.emojisUsed = new ArrayList<>();
            this.resultShown = false;
        }
    }
}
