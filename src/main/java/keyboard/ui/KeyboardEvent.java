package keyboard.ui;

/**
 * What the media panel is asked to show. Each media type has its own subclass, and callers tell
 * them apart with instanceof (AnalyticsLogger.logSearchResult picks its search event this way).
 */
public abstract class KeyboardEvent {

    KeyboardEvent() {
    }

    /** The GIF page and GIF search. */
    public static class TextCommitEvent extends KeyboardEvent {
    }

    /** The sticker page and sticker search. */
    public static class StickerSearchParams extends KeyboardEvent {
    }

    /** Emoji search (the LorneLio emoji matcher). */
    public static class LorneLioParams extends KeyboardEvent {
    }
}
