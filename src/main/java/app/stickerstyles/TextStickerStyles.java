package app.stickerstyles;

import android.graphics.Color;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The looks a typed text can be turned into a sticker with. Suggestions show the text in each
 * style; a style is picked by its index in {@link #styles}.
 */
public final class TextStickerStyles {

    /** Colours of one text sticker look. A transparent background draws only the outlined text. */
    public static final class Style {
        public final String id;
        public final int textColor;
        public final int outlineColor;
        public final int backgroundColor;

        public Style(String id, int textColor, int outlineColor, int backgroundColor) {
            this.id = id;
            this.textColor = textColor;
            this.outlineColor = outlineColor;
            this.backgroundColor = backgroundColor;
        }

        @Override
        public String toString() {
            return "Style(id=" + id + ")";
        }
    }

    public static final List<Style> styles = Collections.unmodifiableList(Arrays.asList(
            new Style("white_outline", Color.WHITE, Color.BLACK, Color.TRANSPARENT),
            new Style("black_outline", Color.BLACK, Color.WHITE, Color.TRANSPARENT),
            new Style("yellow_outline", Color.rgb(0xFF, 0xD6, 0x00), Color.BLACK, Color.TRANSPARENT),
            new Style("red_outline", Color.rgb(0xE5, 0x39, 0x35), Color.WHITE, Color.TRANSPARENT),
            new Style("white_on_black", Color.WHITE, Color.TRANSPARENT, Color.BLACK),
            new Style("black_on_yellow", Color.BLACK, Color.TRANSPARENT, Color.rgb(0xFF, 0xD6, 0x00)),
            new Style("white_on_blue", Color.WHITE, Color.TRANSPARENT, Color.rgb(0x1E, 0x88, 0xE5)),
            new Style("white_on_green", Color.WHITE, Color.TRANSPARENT, Color.rgb(0x25, 0xD3, 0x66))));

    private TextStickerStyles() {
    }
}
