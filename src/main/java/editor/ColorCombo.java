package editor;

import java.io.Serializable;

/**
 * The two colours of a sticker text: the text itself and its accent, which the text's
 * {@link TextStyle} uses as the shadow or the background.
 */
public final class ColorCombo implements Serializable {
    public final int textColor;
    public final int accentColor;

    public ColorCombo(int textColor, int accentColor) {
        this.textColor = textColor;
        this.accentColor = accentColor;
    }
}
