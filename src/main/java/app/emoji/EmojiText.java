package app.emoji;

/**
 * Plain-text forms of an emoji string. Stored and typed emoji can differ only in their
 * presentation selectors (U+FE0E text style, U+FE0F emoji style) or, for the base form, in their
 * skin tone modifiers (U+1F3FB to U+1F3FF); these forms let such strings be compared.
 */
public final class EmojiText {
    public static final int TEXT_PRESENTATION_SELECTOR = 0xFE0E;
    public static final int EMOJI_PRESENTATION_SELECTOR = 0xFE0F;
    public static final int FIRST_SKIN_TONE = 0x1F3FB;
    public static final int LAST_SKIN_TONE = 0x1F3FF;

    private EmojiText() {
    }

    /**
     * The emoji without presentation selectors. A string with an unpaired surrogate is not valid
     * text and throws IllegalArgumentException.
     */
    public static String normalize(String emoji) {
        return strip(emoji, true, false);
    }

    /** The normalized emoji without skin tone modifiers, the form shared by all its skin tones. */
    public static String toBase(String emoji) {
        return strip(emoji, true, true);
    }

    /**
     * The text whose glyph is looked up for an emoji: the normalized emoji. Never throws; unpaired
     * surrogates are dropped and null gives an empty string.
     */
    public static String toGlyph(String emoji) {
        return emoji == null ? "" : strip(emoji, false, false);
    }

    /** The text of an emoji item in the form that glyph and support checks take (see toGlyph). */
    public static String from(CharSequence text) {
        return toGlyph(text == null ? null : text.toString());
    }

    public static boolean isSkinTone(int codePoint) {
        return codePoint >= FIRST_SKIN_TONE && codePoint <= LAST_SKIN_TONE;
    }

    public static boolean isPresentationSelector(int codePoint) {
        return codePoint == TEXT_PRESENTATION_SELECTOR || codePoint == EMOJI_PRESENTATION_SELECTOR;
    }

    private static String strip(String emoji, boolean strict, boolean skinTones) {
        StringBuilder out = new StringBuilder(emoji.length());
        for (int i = 0; i < emoji.length(); ) {
            int codePoint = emoji.codePointAt(i);
            int count = Character.charCount(codePoint);
            if (Character.isSurrogate((char) codePoint) && count == 1) {
                if (strict) {
                    throw new IllegalArgumentException("Unpaired surrogate at " + i + " in emoji");
                }
            } else if (!isPresentationSelector(codePoint) && !(skinTones && isSkinTone(codePoint))) {
                out.appendCodePoint(codePoint);
            }
            i += count;
        }
        return out.toString();
    }
}
