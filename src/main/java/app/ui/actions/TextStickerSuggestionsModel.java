/*
 * Holds an immutable text-sticker suggestion that implements SuggestionQuery, with its group
 * always set to "text_stickers" and no description. Equality, hashing and the text form cover all
 * six fields, so two models built from the same values are equal and hash alike.
 */
package app.ui.actions;

import app.stickercache.TextStickerCache;

import kotlin.jvm.internal.Intrinsics;
/**
 * Built once and never changed; every field is final.
 */
public final class TextStickerSuggestionsModel implements SuggestionQuery {
    public final String title;
    public final String group;
    public final Boolean openExpanded;
    public final String text;
    public final TextStickerCache textStickerCacheHolder;
    /**
     * Stored and compared as given; nothing checks its range.
     */
    public final int previewVariantIndex;

    public TextStickerSuggestionsModel(String title, Boolean openExpanded, String text, TextStickerCache textStickerCacheHolder, int previewVariantIndex) {
        // Throws NullPointerException if no cache is given; the other reference arguments are not
        // checked here.
        textStickerCacheHolder.getClass();
        this.title = title;
        // Fixed for every instance rather than passed in, yet it still takes part in equals and
        // hashCode.
        this.group = "text_stickers";
        this.openExpanded = openExpanded;
        this.text = text;
        this.textStickerCacheHolder = textStickerCacheHolder;
        this.previewVariantIndex = previewVariantIndex;
    }

    @Override
    public String getText() {
        return this.text;
    }

    @Override
    public String getDescription() {
        // Text stickers carry no description, so callers of the interface always get null.
        return null;
    }

    @Override
    public String getGroup() {
        return this.group;
    }

    @Override
    public Boolean getOpenExpanded() {
        return this.openExpanded;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof TextStickerSuggestionsModel)) {
            return false;
        } else {
            TextStickerSuggestionsModel model = (TextStickerSuggestionsModel)other;
            // The cache holder is compared with areEqual, which treats two nulls as equal; the
            // String fields are compared with their own equals.
            if (this.title.equals(model.title) && this.group.equals(model.group) && this.openExpanded.equals(model.openExpanded) && this.text.equals(model.text) && Intrinsics.areEqual(this.textStickerCacheHolder, model.textStickerCacheHolder)) {
                return this.previewVariantIndex == model.previewVariantIndex;
            } else {
                return false;
            }
        }
    }

    @Override
    public String getTitle() {
        return this.title;
    }

    public int hashCode() {
        // Follows the usual 31-multiplier chain in field order:
        // ((((title·31+group)·31+openExpanded)·31+text)·31+cache)·31+index. It uses the same
        // fields as equals, so equal models always hash alike.
        return ((this.textStickerCacheHolder.hashCode() + (((this.openExpanded.hashCode() + ((this.title.hashCode() * 31 + this.group.hashCode()) * 31)) * 31 + this.text.hashCode()) * 31)) * 31) + this.previewVariantIndex;
    }

    public String toString() {
        // Produces text such as TextStickerSuggestionsModel(title=…, group=text_stickers, …,
        // previewVariantIndex=0).
        StringBuilder builder = new StringBuilder();
        builder.append("TextStickerSuggestionsModel(title=");
        builder.append(this.title);
        builder.append(", group=");
        builder.append(this.group);
        builder.append(", openExpanded=");
        builder.append(this.openExpanded);
        builder.append(", text=");
        builder.append(this.text);
        builder.append(", textStickerCacheHolder=");
        builder.append(this.textStickerCacheHolder);
        builder.append(", previewVariantIndex=");
        builder.append(this.previewVariantIndex);
        builder.append(")");
        return builder.toString();
    }
}
