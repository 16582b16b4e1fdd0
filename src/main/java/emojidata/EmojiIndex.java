package emojidata;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import model.Emoji;

/**
 * The emoji the keyboard knows, by base form ({@link Emoji#text}: no presentation selectors, no
 * skin tones). Emoji lists add what they load, so lookups by any skin tone of an emoji find it.
 */
public final class EmojiIndex {

    public static final Map<String, Emoji> emojiByBase = new ConcurrentHashMap<>();

    private EmojiIndex() {
    }

    /** Indexes the emoji under its base form; a later emoji with the same base replaces it. */
    public static void add(Emoji emoji) {
        emojiByBase.put(emoji.text, emoji);
    }
}
