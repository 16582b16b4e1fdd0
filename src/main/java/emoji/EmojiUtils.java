package emoji;

import android.icu.lang.UCharacter;

import app.emoji.EmojiText;

import java.util.Locale;

/**
 * Text helpers for emoji shown in lists.
 */
public final class EmojiUtils {

    private static final int ZERO_WIDTH_JOINER = 0x200D;
    private static final int FIRST_REGIONAL_INDICATOR = 0x1F1E6;
    private static final int LAST_REGIONAL_INDICATOR = 0x1F1FF;

    private EmojiUtils() {
    }

    /**
     * A readable name for an emoji, from the Unicode names of its code points: "Grinning face",
     * "Woman technologist", "Flag IN". Joiners, presentation selectors and skin tones are left out;
     * an emoji none of whose code points has a name gives the emoji itself.
     */
    public static String getDisplayName(String emoji) {
        if (emoji == null || emoji.isEmpty()) {
            return "";
        }
        StringBuilder flag = new StringBuilder();
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < emoji.length(); ) {
            int codePoint = emoji.codePointAt(i);
            i += Character.charCount(codePoint);
            if (codePoint == ZERO_WIDTH_JOINER
                    || EmojiText.isPresentationSelector(codePoint)
                    || EmojiText.isSkinTone(codePoint)) {
                continue;
            }
            if (codePoint >= FIRST_REGIONAL_INDICATOR && codePoint <= LAST_REGIONAL_INDICATOR) {
                flag.append((char) ('A' + (codePoint - FIRST_REGIONAL_INDICATOR)));
                continue;
            }
            String part = UCharacter.getName(codePoint);
            if (part == null) {
                continue;
            }
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(part.toLowerCase(Locale.ROOT));
        }
        if (name.length() == 0 && flag.length() > 0) {
            return "Flag " + flag;
        }
        if (name.length() == 0) {
            return emoji;
        }
        name.setCharAt(0, Character.toUpperCase(name.charAt(0)));
        return name.toString();
    }
}
