/*
 * Holds five counts and two string lists in final fields, read and written by Gson under the keys
 * given in @SerializedName. Getters return the fields as stored, and equals, hashCode and toString
 * each cover all seven fields, making instances comparable by value.
 */
package app.emoji2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

public final class EmojiInfo {
    /**
     * Each key matches its field name, so renaming a field leaves the JSON key unchanged, while
     * changing a key changes the serialized form.
     */
    @SerializedName(value = "emojisInXmlSize")
    private final int emojisInXmlSize;

    @SerializedName(value = "emojisNotShownEmojiCompat")
    private final List<String> emojisNotShownEmojiCompat;

    @SerializedName(value = "emojisNotShownEmojiFont")
    private final List<String> emojisNotShownEmojiFont;

    @SerializedName(value = "emojisNotShownSizeEmojiCompat")
    private final int emojisNotShownSizeEmojiCompat;

    @SerializedName(value = "emojisNotShownSizeEmojiFont")
    private final int emojisNotShownSizeEmojiFont;

    @SerializedName(value = "emojisShownSizeEmojiCompat")
    private final int emojisShownSizeEmojiCompat;

    @SerializedName(value = "emojisShownSizeEmojiFont")
    private final int emojisShownSizeEmojiFont;

    /**
     * Parameter order differs from field declaration order: the five ints come first, shown counts
     * before not-shown counts, then the two lists; adjacent int parameters are easy to swap
     * unnoticed.
     */
    public EmojiInfo(int emojisInXmlSize, int emojisShownSizeEmojiCompat, int emojisShownSizeEmojiFont, int emojisNotShownSizeEmojiCompat, int emojisNotShownSizeEmojiFont, List<String> emojisNotShownEmojiCompat, List<String> emojisNotShownEmojiFont) {
        this.emojisInXmlSize = emojisInXmlSize;
        this.emojisShownSizeEmojiCompat = emojisShownSizeEmojiCompat;
        this.emojisShownSizeEmojiFont = emojisShownSizeEmojiFont;
        this.emojisNotShownSizeEmojiCompat = emojisNotShownSizeEmojiCompat;
        this.emojisNotShownSizeEmojiFont = emojisNotShownSizeEmojiFont;
        this.emojisNotShownEmojiCompat = emojisNotShownEmojiCompat;
        this.emojisNotShownEmojiFont = emojisNotShownEmojiFont;
    }

    public final int getEmojisInXmlSize() {
        return this.emojisInXmlSize;
    }

    public final int getEmojisShownSizeEmojiCompat() {
        return this.emojisShownSizeEmojiCompat;
    }

    public final int getEmojisShownSizeEmojiFont() {
        return this.emojisShownSizeEmojiFont;
    }

    public final int getEmojisNotShownSizeEmojiCompat() {
        return this.emojisNotShownSizeEmojiCompat;
    }

    public final int getEmojisNotShownSizeEmojiFont() {
        return this.emojisNotShownSizeEmojiFont;
    }

    /**
     * Returns the stored list itself, not a copy, so changes by a caller show up in this object
     * and in its equals and hashCode.
     */
    public final List<String> getEmojisNotShownEmojiCompat() {
        return this.emojisNotShownEmojiCompat;
    }

    public final List<String> getEmojisNotShownEmojiFont() {
        return this.emojisNotShownEmojiFont;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EmojiInfo)) {
            return false;
        }
        EmojiInfo emojiInfo = (EmojiInfo) obj;
        // Lists are compared with Intrinsics.areEqual, which accepts null on either side, so two
        // objects with null lists can be equal.
        if (this.emojisInXmlSize != emojiInfo.emojisInXmlSize || this.emojisShownSizeEmojiCompat != emojiInfo.emojisShownSizeEmojiCompat || this.emojisShownSizeEmojiFont != emojiInfo.emojisShownSizeEmojiFont || this.emojisNotShownSizeEmojiCompat != emojiInfo.emojisNotShownSizeEmojiCompat || this.emojisNotShownSizeEmojiFont != emojiInfo.emojisNotShownSizeEmojiFont || !Intrinsics.areEqual(this.emojisNotShownEmojiCompat, emojiInfo.emojisNotShownEmojiCompat) || !Intrinsics.areEqual(this.emojisNotShownEmojiFont, emojiInfo.emojisNotShownEmojiFont)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int xmlSize = this.emojisInXmlSize;
        // A 31-multiplier fold in constructor order; both lists must be non-null because their
        // hashCode is called directly. With every int 1 and both lists empty (hash 1) the steps
        // give 32, 993, 30784, 954305, 29583456, 917087137.
        return this.emojisNotShownEmojiFont.hashCode() + (((this.emojisNotShownSizeEmojiFont + ((this.emojisNotShownSizeEmojiCompat + ((this.emojisShownSizeEmojiFont + ((this.emojisShownSizeEmojiCompat + (xmlSize * 31)) * 31)) * 31)) * 31)) * 31) + this.emojisNotShownEmojiCompat.hashCode()) * 31;
    }

    public String toString() {
        int xmlSize = this.emojisInXmlSize;
        int shownSizeCompat = this.emojisShownSizeEmojiCompat;
        int shownSizeFont = this.emojisShownSizeEmojiFont;
        int notShownSizeCompat = this.emojisNotShownSizeEmojiCompat;
        int notShownSizeFont = this.emojisNotShownSizeEmojiFont;
        List<String> notShownCompat = this.emojisNotShownEmojiCompat;
        List<String> notShownFont = this.emojisNotShownEmojiFont;
        // Fields appear in constructor order; a null list prints as null through
        // StringBuilder.append.
        StringBuilder builder = new StringBuilder("EmojiInfo(emojisInXmlSize=").append(xmlSize).append(", emojisShownSizeEmojiCompat=").append(shownSizeCompat).append(", emojisShownSizeEmojiFont=");
        builder.append(shownSizeFont).append(", emojisNotShownSizeEmojiCompat=").append(notShownSizeCompat).append(", emojisNotShownSizeEmojiFont=");
        builder.append(notShownSizeFont);
        builder.append(", emojisNotShownEmojiCompat=");
        builder.append(notShownCompat);
        builder.append(", emojisNotShownEmojiFont=");
        builder.append(notShownFont);
        builder.append(")");
        return builder.toString();
    }
}
