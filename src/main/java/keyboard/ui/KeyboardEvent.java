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
        /** A GIF event with no query, for callers that only need the media type (analytics). */
        public static final TextCommitEvent MEDIA_TYPE = new TextCommitEvent("");

        /** The GIF search text; empty opens the GIF page without a search. */
        public final String query;

        public TextCommitEvent(String query) {
            this.query = query == null ? "" : query;
        }
    }

    /** The sticker page and sticker search. */
    public static class StickerSearchParams extends KeyboardEvent {
        /** Opens the sticker page with no search and no requested category. */
        public static final StickerSearchParams INSTANCE = new StickerSearchParams(null, null, false, null, 0);
        /** A sticker event for callers that only need the media type (analytics). */
        public static final StickerSearchParams MEDIA_TYPE = INSTANCE;

        /** The search text; empty means no search. */
        public final String query;
        /** The shown search text (the same as query). */
        public final String displayQuery;
        /** The category tab to open ("whatsapp", "custom", ...); empty means none requested. */
        public final String categoryId;
        public final boolean includeFavourites;
        /** The mime type of the sticker a similar-sticker search started from, or null. */
        public final String mimeType;
        /** Where the request came from (an analytics code). */
        public final int origin;

        public StickerSearchParams(String query, String categoryId, boolean includeFavourites, String mimeType,
                int origin) {
            this.query = query == null ? "" : query;
            this.displayQuery = this.query;
            this.categoryId = categoryId == null ? "" : categoryId;
            this.includeFavourites = includeFavourites;
            this.mimeType = mimeType;
            this.origin = origin;
        }

        /** Where the sticker search bar was opened from (a page or source name); null when unknown. */
        public String source;
        /** Whether a blank search shows the trending stickers preview. */
        public boolean showTrending;

        /** A typed sticker search from the search bar, keeping the source, origin and trending flag. */
        public StickerSearchParams(String query, String source, int origin, boolean showTrending) {
            this(query, null, false, null, origin);
            this.source = source;
            this.showTrending = showTrending;
        }
    }

    /** The emoji page. */
    public static class EmojiEvent extends KeyboardEvent {
        /** Opens the emoji page where it was left. */
        public static final EmojiEvent DEFAULT = new EmojiEvent(false);

        /** True to scroll the emoji page back to its first page (recents). */
        public final boolean firstPage;

        public EmojiEvent(boolean firstPage) {
            this.firstPage = firstPage;
        }
    }

    /** Emoji search (the LorneLio emoji matcher). */
    public static class LorneLioParams extends KeyboardEvent {
        /** An emoji search event for callers that only need the media type (analytics). */
        public static final LorneLioParams MEDIA_TYPE = new LorneLioParams();
    }
}
