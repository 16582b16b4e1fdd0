package emojiui;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import model.Emoji;

import timber.log.Timber;

/**
 * The emojis that carry a "new" badge in emoji lists, by Emoji.key. Tapping a badged emoji takes the
 * badge off.
 */
public final class EmojiBadges {

    private static final Set<String> markedKeys = Collections.synchronizedSet(new HashSet<>());

    private EmojiBadges() {
    }

    /** Puts the badge on the emoji with the given key. */
    public static void mark(String key) {
        markedKeys.add(key);
    }

    public static boolean isMarked(Emoji emoji) {
        return markedKeys.contains(emoji.key);
    }

    /** Takes the badge off the emoji; unicode (its code points) is only logged. */
    public static void unmark(String unicode, String key) {
        if (markedKeys.remove(key)) {
            Timber.d("Badge removed from emoji %s", unicode);
        }
    }
}
