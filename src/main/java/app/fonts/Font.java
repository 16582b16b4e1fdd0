package app.fonts;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * A custom (stylish) font: replaces plain letters with decorative Unicode letters. mapping goes
 * from a plain letter to its styled text (one or more code points, e.g. a letter plus a combining
 * modifier).
 */
public final class Font {
    /** The plain font: its mapping is empty, so format returns the text unchanged. */
    public static final Font DEFAULT = new Font("default", "Default", Collections.emptyMap());

    private final String id;
    private final String displayText;
    private final Map<Character, String> mapping;

    /**
     * Reverse of mapping (styled text to plain letter), built on first use by FontActions kind 0.
     */
    public final Lazy<Map<String, Character>> charMap;

    public Font(String id, String displayText, Map<Character, String> mapping) {
        id.getClass();
        displayText.getClass();
        mapping.getClass();
        this.id = id;
        this.displayText = displayText;
        this.mapping = mapping;
        this.charMap = LazyKt.lazy(new FontActions(0, this));
    }

    public final String getId() {
        return id;
    }

    /** The label shown for this font in the font list. */
    public final String getDisplayText() {
        return displayText;
    }

    /**
     * Maps each code point of text through mapping; code points without an entry (including
     * supplementary ones, which a Character key cannot hold) are copied unchanged.
     */
    public final String format(String text) {
        text.getClass();
        if (mapping.isEmpty()) {
            return text;
        }
        int length = text.length();
        StringBuilder builder = new StringBuilder(length);
        int index = 0;
        while (index < length) {
            int codePoint = text.codePointAt(index);
            int count = Character.charCount(codePoint);
            String styled = count == 1 ? mapping.get((char) codePoint) : null;
            if (styled != null) {
                builder.append(styled);
            } else {
                builder.appendCodePoint(codePoint);
            }
            index += count;
        }
        return builder.toString();
    }

    /**
     * Builds the reverse map of font's mapping. When two letters share one styled text, the first
     * letter is kept.
     */
    public static final Map<String, Character> lazyValue(Font font) {
        font.getClass();
        Map<String, Character> reverse = new LinkedHashMap<>();
        for (Map.Entry<Character, String> entry : font.mapping.entrySet()) {
            if (!reverse.containsKey(entry.getValue())) {
                reverse.put(entry.getValue(), entry.getKey());
            }
        }
        return reverse;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Font)) {
            return false;
        }
        Font font = (Font) obj;
        return Intrinsics.areEqual(this.id, font.id) && Intrinsics.areEqual(this.displayText, font.displayText)
                && Intrinsics.areEqual(this.mapping, font.mapping);
    }

    public final int hashCode() {
        return this.mapping.hashCode() + ((this.displayText.hashCode() + (this.id.hashCode() * 31)) * 31);
    }

    public final String toString() {
        return "Font(id=" + this.id + ", displayText=" + this.displayText + ")";
    }
}
