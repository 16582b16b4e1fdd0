package com.ixtebex.emoji.page;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.clusterdev.hindikeyboard.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.emoji.EmojiText;
import app.emoji.fontdownload.EmojiSupport;

/**
 * One tab of the emoji page. A category's emojis come from Unicode code point ranges, keeping
 * only those the device (EmojiCompat, the downloaded emoji font, or the system font) can draw;
 * flags are built from the regional indicator pairs of the ISO country codes. The recent
 * category instead shows the recently used emojis.
 */
public final class EmojiCategory {

    public enum Type {
        RECENT("\uD83D\uDD52", new int[0]),
        PEOPLE("\uD83D\uDE00", new int[] {
                0x1F600, 0x1F64F, 0x1F910, 0x1F92F, 0x1F970, 0x1F97A, 0x1F9D0, 0x1F9DF,
                0x1F446, 0x1F450, 0x1F466, 0x1F487, 0x1F4AA, 0x1F4AA, 0x1F574, 0x1F57A,
                0x1F590, 0x1F596, 0x1F645, 0x1F64F, 0x1F9B5, 0x1F9BB, 0x1F9CD, 0x1F9CF}),
        NATURE("\uD83D\uDC3B", new int[] {
                0x1F400, 0x1F43F, 0x1F980, 0x1F9AE, 0x1F330, 0x1F344, 0x1F490, 0x1F490,
                0x1F4AE, 0x1F4AE, 0x1F940, 0x1F940, 0x2600, 0x2604, 0x26C4, 0x26C5, 0x1F308, 0x1F30F}),
        FOOD("\uD83C\uDF54", new int[] {
                0x1F345, 0x1F37F, 0x1F950, 0x1F96F, 0x1F9C0, 0x1F9CB, 0x2615, 0x2615}),
        ACTIVITY("\u26BD", new int[] {
                0x1F380, 0x1F393, 0x1F3A0, 0x1F3CA, 0x1F3CF, 0x1F3D3, 0x1F3F8, 0x1F3FA,
                0x1F93A, 0x1F94F, 0x26BD, 0x26BE, 0x26F3, 0x26F8, 0x1F3AF, 0x1F3B3}),
        TRAVEL("\uD83D\uDE97", new int[] {
                0x1F680, 0x1F6FF, 0x1F3D4, 0x1F3F0, 0x1F5FA, 0x1F5FF, 0x2708, 0x2708, 0x26F0, 0x26FD}),
        OBJECTS("\uD83D\uDCA1", new int[] {
                0x1F4A0, 0x1F4FF, 0x1F50A, 0x1F53D, 0x1F56F, 0x1F573, 0x1F5A4, 0x1F5F3,
                0x231A, 0x231B, 0x2328, 0x2328, 0x23F0, 0x23F3, 0x1F9E0, 0x1F9FF}),
        SYMBOLS("\u2764", new int[] {
                0x2764, 0x2764, 0x1F493, 0x1F49F, 0x2648, 0x2653, 0x2660, 0x2668, 0x267B, 0x267F,
                0x2692, 0x269C, 0x26A0, 0x26A1, 0x26AA, 0x26AB, 0x2705, 0x2705, 0x2714, 0x2716,
                0x2728, 0x2728, 0x274C, 0x274E, 0x2753, 0x2757, 0x2795, 0x2797, 0x27A1, 0x27BF,
                0x1F500, 0x1F509, 0x1F53E, 0x1F54E, 0x1F550, 0x1F567, 0x1F170, 0x1F171,
                0x1F17E, 0x1F17F, 0x1F18E, 0x1F18E, 0x1F191, 0x1F19A, 0x1F201, 0x1F202,
                0x1F21A, 0x1F21A, 0x1F22F, 0x1F22F, 0x1F232, 0x1F23A, 0x1F250, 0x1F251}),
        FLAGS("\uD83C\uDFC1", new int[] {0x1F3C1, 0x1F3C1, 0x1F3F3, 0x1F3F4, 0x1F6A9, 0x1F6A9});

        /** The emoji drawn on the category's tab. */
        public final String tabEmoji;
        /** Inclusive code point ranges, as start and end pairs. */
        final int[] ranges;

        Type(String tabEmoji, int[] ranges) {
            this.tabEmoji = tabEmoji;
            this.ranges = ranges;
        }
    }

    private static final int FIRST_REGIONAL_INDICATOR = 0x1F1E6;

    public final Type type;

    private List<String> emojis;
    private int missingCount;
    /** Whether the downloaded font was in use when emojis was built; a change rebuilds it. */
    private boolean builtWithFont;

    public EmojiCategory(Type type) {
        this.type = type;
    }

    /**
     * The categories of an emoji page in tab order. The EmojiScreen_emojiShowRecents attribute
     * (default true) decides whether the recent category comes first.
     */
    public static List<EmojiCategory> fromAttributes(Context context, AttributeSet attrs) {
        boolean showRecents = true;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.EmojiScreen);
            try {
                showRecents = array.getBoolean(R.styleable.EmojiScreen_emojiShowRecents, true);
            } finally {
                array.recycle();
            }
        }
        List<EmojiCategory> categories = new ArrayList<>();
        for (Type type : Type.values()) {
            if (type == Type.RECENT && !showRecents) {
                continue;
            }
            categories.add(new EmojiCategory(type));
        }
        return categories;
    }

    public boolean isRecent() {
        return type == Type.RECENT;
    }

    /** The emojis to show, built on first use and again after the emoji font changed. */
    public synchronized List<String> getEmojis(Context context) {
        if (isRecent()) {
            return KeyboardPrefs.getInstance(context).getRecentEmojis();
        }
        boolean withFont = EmojiSupport.supportsAllEmoji();
        if (emojis == null || builtWithFont != withFont) {
            builtWithFont = withFont;
            buildEmojis();
        }
        return emojis;
    }

    /** How many emojis of this category the device could not draw at the last build. */
    public synchronized int getMissingCount() {
        return missingCount;
    }

    private void buildEmojis() {
        Paint paint = new Paint();
        List<String> result = new ArrayList<>();
        int missing = 0;
        for (int i = 0; i + 1 < type.ranges.length; i += 2) {
            for (int codePoint = type.ranges[i]; codePoint <= type.ranges[i + 1]; codePoint++) {
                if (!Character.isDefined(codePoint)) {
                    continue;
                }
                String emoji = new String(Character.toChars(codePoint));
                // Symbols from the older blocks draw as text unless asked for emoji presentation.
                if (codePoint < 0x1F000) {
                    emoji += new String(Character.toChars(EmojiText.EMOJI_PRESENTATION_SELECTOR));
                }
                if (result.contains(emoji)) {
                    continue;
                }
                if (canDraw(paint, emoji)) {
                    result.add(emoji);
                } else {
                    missing++;
                }
            }
        }
        if (type == Type.FLAGS) {
            missing += addCountryFlags(paint, result);
        }
        emojis = Collections.unmodifiableList(result);
        missingCount = missing;
    }

    /** Adds the flag of every ISO country the device can draw; returns how many it could not. */
    private static int addCountryFlags(Paint paint, List<String> result) {
        int missing = 0;
        for (String country : Locale.getISOCountries()) {
            if (country.length() != 2) {
                continue;
            }
            StringBuilder flag = new StringBuilder();
            for (int i = 0; i < 2; i++) {
                flag.appendCodePoint(FIRST_REGIONAL_INDICATOR + (country.charAt(i) - 'A'));
            }
            if (canDraw(paint, flag.toString())) {
                result.add(flag.toString());
            } else {
                missing++;
            }
        }
        return missing;
    }

    private static boolean canDraw(Paint paint, String emoji) {
        return EmojiSupport.INSTANCE.isSupported(emoji) || paint.hasGlyph(emoji);
    }
}
