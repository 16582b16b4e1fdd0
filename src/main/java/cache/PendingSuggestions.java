package cache;

import java.util.ArrayList;

/** Suggestions waiting to be shown for the next word; null or empty when there are none. */
public final class PendingSuggestions {
    public static volatile ArrayList items;

    private PendingSuggestions() {
    }
}
