package tracking;

import app.emoji.suggestions.EmojiSuggestions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects the emoji suggestions shown in the candidate strip, for analytics. Nothing is recorded
 * until {@link #enabled} is turned on by the analytics that read {@link #events}.
 */
public final class SuggestionTracker {

    public static volatile boolean enabled = false;

    /** Shown suggestions in the order they were shown; readers take and clear them. */
    public static final List<TrackedEvent> events = Collections.synchronizedList(new ArrayList<>());

    private SuggestionTracker() {
    }

    /** One emoji placed in the strip, before it is given its search session. */
    public static final class TrackedSuggestion {
        /** Index among the emoji of one search, not within the whole strip. */
        public final int position;
        public final EmojiSuggestions.TriggerType triggerType;
        public final String keyword;
        public final String emoji;
        public final boolean contextUsed;

        public TrackedSuggestion(int position, EmojiSuggestions.TriggerType triggerType, String keyword,
                                 String emoji, boolean contextUsed) {
            this.position = position;
            this.triggerType = triggerType;
            this.keyword = keyword;
            this.emoji = emoji;
            this.contextUsed = contextUsed;
        }
    }

    /** A shown emoji with the query and the session id shared by the emoji of one search. */
    public static final class TrackedEvent {
        public final String keyword;
        public final String emoji;
        public final int position;
        public final EmojiSuggestions.TriggerType triggerType;
        public final boolean contextUsed;
        public final String query;
        public final String sessionId;

        public TrackedEvent(String keyword, String emoji, int position, EmojiSuggestions.TriggerType triggerType,
                            boolean contextUsed, String query, String sessionId) {
            this.keyword = keyword;
            this.emoji = emoji;
            this.position = position;
            this.triggerType = triggerType;
            this.contextUsed = contextUsed;
            this.query = query;
            this.sessionId = sessionId;
        }

        @Override
        public String toString() {
            return "TrackedEvent(keyword=" + keyword + ", emoji=" + emoji + ", position=" + position
                    + ", triggerType=" + triggerType + ", contextUsed=" + contextUsed + ", query=" + query
                    + ", sessionId=" + sessionId + ")";
        }
    }
}
