package model;

import android.icu.lang.UCharacter;
import android.icu.lang.UProperty;
import android.os.Build;

import app.emoji.EmojiText;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * One emoji as shown in an emoji list: the text that is typed, the forms it is looked up by, where
 * the list got it from and whether the user may remove it from that list.
 */
public final class Emoji {

    /** Where an emoji shown in a list came from. */
    public enum Type {
        CATEGORY(0),
        RECENT(1),
        SEARCH(2),
        SUGGESTION(3);

        private final int id;

        Type(int id) {
            this.id = id;
        }

        /** Stable number of the source, used in analytics. */
        public int getId() {
            return id;
        }
    }

    /** The drawables a category tab shows, unselected and selected. */
    public static final class Icon {
        public final int drawableRes;
        public final int selectedDrawableRes;

        public Icon(int drawableRes, int selectedDrawableRes) {
            this.drawableRes = drawableRes;
            this.selectedDrawableRes = selectedDrawableRes;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Icon)) {
                return false;
            }
            Icon that = (Icon) other;
            return drawableRes == that.drawableRes && selectedDrawableRes == that.selectedDrawableRes;
        }

        @Override
        public int hashCode() {
            return drawableRes * 31 + selectedDrawableRes;
        }

        @Override
        public String toString() {
            return "Icon(drawableRes=" + drawableRes + ", selectedDrawableRes=" + selectedDrawableRes + ")";
        }
    }

    /** The emoji exactly as it is typed, including any skin tone. */
    public final String value;
    /** value without presentation selectors; the key names and badges are looked up by. */
    public final String key;
    /** key without skin tones; the form shared by every skin tone of the emoji. */
    public final String text;
    /** The code points of value, as "U+1F44D U+1F3FB", for logging. */
    public final String unicode;
    public final Type type;
    /** Other forms of the emoji besides skin tones (for example gender variants). */
    public final List<String> variants;
    private final boolean removable;

    public Emoji(String value, Type type, boolean removable, List<String> variants) {
        value.getClass();
        type.getClass();
        this.value = value;
        this.key = EmojiText.toGlyph(value);
        this.text = EmojiText.toBase(this.key);
        this.unicode = codePoints(value);
        this.type = type;
        this.removable = removable;
        this.variants = variants == null ? Collections.<String>emptyList() : Collections.unmodifiableList(variants);
    }

    /** An emoji without variants; removable says whether the user may take it off its list. */
    public static Emoji create(String value, Type type, boolean removable) {
        return new Emoji(value, type, removable, null);
    }

    /**
     * True when the emoji takes skin tone modifiers: it already carries one, or (on Android 9+,
     * where ICU knows the property) its first code point is an emoji modifier base.
     */
    public boolean supportsSkinTone() {
        if (!text.equals(key)) {
            return true;
        }
        if (text.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        return UCharacter.hasBinaryProperty(text.codePointAt(0), UProperty.EMOJI_MODIFIER_BASE);
    }

    /** Same as {@link #supportsSkinTone()}: a skin tone chooser can be offered. */
    public boolean hasSkinTones() {
        return supportsSkinTone();
    }

    public boolean hasVariantList() {
        return !variants.isEmpty();
    }

    /** A long press offers something: another variant, or removing the emoji. */
    public boolean supportsLongPress() {
        return hasVariantList() || removable;
    }

    /**
     * Whether the user may remove the emoji from its list. Recently used emoji count as removable
     * too when includeRecents is true.
     */
    public boolean isRemovable(boolean includeRecents) {
        return removable || (includeRecents && type == Type.RECENT);
    }

    private static String codePoints(String emoji) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < emoji.length(); ) {
            int codePoint = emoji.codePointAt(i);
            if (out.length() > 0) {
                out.append(' ');
            }
            out.append("U+").append(Integer.toHexString(codePoint).toUpperCase(Locale.ROOT));
            i += Character.charCount(codePoint);
        }
        return out.toString();
    }

    /** Two emoji are equal when they are the same typed text from the same source. */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Emoji)) {
            return false;
        }
        Emoji that = (Emoji) other;
        return value.equals(that.value) && type == that.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, type);
    }

    @Override
    public String toString() {
        return "Emoji(value=" + value + ", type=" + type + ", removable=" + removable + ", variants=" + variants + ")";
    }
}
