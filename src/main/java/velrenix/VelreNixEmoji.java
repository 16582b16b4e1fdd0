/*
 * An emoji paired with one chosen variant string. The label is computed once from the variant by
 * EmojiLabels.labelFor. hasVariants is true when the emoji supports skin tones or has a variant
 * list. Only data and variant take part in equals and hashCode; the label and both flags do not.
 */
package velrenix;

import emoji.EmojiLabels;

import emojidata.Emoji;

import kotlin.jvm.internal.Intrinsics;

public final class VelreNixEmoji {
    public final Emoji data;
    public final boolean hasSkinTone;
    public final boolean hasVariants;
    public final String variant;
    public final String variantLabel;

    public VelreNixEmoji(Emoji emoji, String variant) {
        // A null variant throws a NullPointerException before any field is set.
        variant.getClass();
        this.data = emoji;
        this.variant = variant;
        this.variantLabel = EmojiLabels.labelFor(variant);
        boolean skinTone = emoji.supportsSkinTone();
        this.hasSkinTone = skinTone;
        // For example, an emoji with no skin-tone support but a variant list gives hasSkinTone
        // false and hasVariants true.
        this.hasVariants = skinTone || emoji.hasVariantList();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VelreNixEmoji)) {
            return false;
        }
        VelreNixEmoji other = (VelreNixEmoji) obj;
        if (!this.data.equals(other.data)) {
            return false;
        }
        return Intrinsics.areEqual(this.variant, other.variant);
    }

    @Override
    public final int hashCode() {
        return this.variant.hashCode() + (this.data.hashCode() * 31) + 0;
    }

    @Override
    public final String toString() {
        return "VelreNixEmoji(data=" + this.data + ", variant=" + this.variant + ")";
    }
}
