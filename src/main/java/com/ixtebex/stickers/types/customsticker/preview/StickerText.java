package com.ixtebex.stickers.types.customsticker.preview;

import com.example.samplestickerapp.stickermaker.photoeditor.StickerEditText;

import java.io.Serializable;
import java.util.UUID;

import editor.ColorCombo;
import editor.TextPosition;
import editor.TextStyle;

/**
 * A text on a custom sticker: what it says, how it looks and (once placed) where it sits. Kept in
 * the saved state so the texts and an open editor come back after recreation.
 */
public final class StickerText implements Serializable {
    public final String text;
    public final ColorCombo colorCombo;
    public final int fontIndex;
    /** Text size in sp. */
    public final float fontSize;
    public final TextStyle style;
    /** Matches the {@link StickerEditText#getUniqueId()} of the view showing this text. */
    public final String uniqueId;
    /** Null for a text not placed yet. */
    public final TextPosition position;

    public StickerText(String text, ColorCombo colorCombo, int fontIndex, float fontSize,
            TextStyle style, String uniqueId, TextPosition position) {
        this.text = text;
        this.colorCombo = colorCombo;
        this.fontIndex = fontIndex;
        this.fontSize = fontSize;
        this.style = style;
        this.uniqueId = uniqueId;
        this.position = position;
    }

    /** Shows this text's contents and looks in view. */
    public void applyTo(StickerEditText view) {
        view.setText(text);
        view.setUniqueId(uniqueId);
        view.setTypefaceFromIndex(fontIndex);
        view.setTextSize(fontSize);
        view.setColorCombo(colorCombo);
        view.setStyle(style);
    }

    /** Builds a text from set fields, or (when view is set) from what that view shows. */
    public static final class Builder {
        public String text = "";
        public int fontIndex;
        public float fontSize;
        public TextPosition position;
        /** When set, text, font, size, colours, style and id are read from this view. */
        public StickerEditText view;
        public ColorCombo colorCombo;
        public TextStyle style = TextStyle.PLAIN;
        /** Null gives a new id. */
        public String uniqueId;

        public StickerText build() {
            if (view != null) {
                text = String.valueOf(view.getText());
                fontIndex = view.getFontIndex();
                fontSize = view.getTextSizeSp();
                colorCombo = view.getColorCombo();
                style = view.getStyle();
                uniqueId = view.getUniqueId();
            }
            String id = uniqueId != null ? uniqueId : UUID.randomUUID().toString();
            return new StickerText(text, colorCombo, fontIndex, fontSize, style, id, position);
        }
    }
}
