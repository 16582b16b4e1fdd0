package keyboard.ui;

/**
 * The media panel of the keyboard area (emoji, gifs and stickers).
 */
public final class MediaPanel {

    private MediaPanel() {
    }

    /** A tab the media panel can be opened on. */
    public enum Tab {
        /** The emoji page, on its recently used emoji. */
        EMOJI_RECENTS
    }
}
