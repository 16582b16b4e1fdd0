package editor;

/** How a sticker text uses the accent colour of its {@link ColorCombo}. */
public enum TextStyle {
    /** Text colour only. */
    PLAIN,
    /** A shadow in the accent colour behind the text. */
    SHADOW,
    /** The text on a box filled with the accent colour. */
    BACKGROUND;

    /** The style after this one, wrapping round; the text editor cycles through them. */
    public TextStyle next() {
        TextStyle[] all = values();
        return all[(ordinal() + 1) % all.length];
    }
}
