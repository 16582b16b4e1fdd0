package keyboard.ui;

/**
 * What a media search opened from the media panel searches for (see
 * MediaSearchController.showSearch): emoji, GIFs or stickers, with the text to start from.
 */
public abstract class MediaSearchArgs {

    MediaSearchArgs() {
    }

    /** The text the search box starts with; empty for none. */
    public abstract String query();

    /** The media panel event of this search, which its search controller is opened with. */
    public abstract KeyboardEvent toEvent();

    /** An emoji search; it always starts empty. */
    public static final class Emoji extends MediaSearchArgs {
        public static final Emoji INSTANCE = new Emoji();

        private Emoji() {
        }

        @Override
        public String query() {
            return "";
        }

        @Override
        public KeyboardEvent toEvent() {
            return new KeyboardEvent.LorneLioParams();
        }
    }

    /** A GIF search. */
    public static final class Gif extends MediaSearchArgs {
        /** A GIF search with an empty box. */
        public static final Gif DEFAULT = new Gif("");

        public final String query;

        public Gif(String query) {
            this.query = query == null ? "" : query;
        }

        @Override
        public String query() {
            return query;
        }

        @Override
        public KeyboardEvent toEvent() {
            return new KeyboardEvent.TextCommitEvent(query);
        }
    }

    /** A sticker search. */
    public static final class Sticker extends MediaSearchArgs {
        public final String query;

        public Sticker(String query) {
            this.query = query == null ? "" : query;
        }

        @Override
        public String query() {
            return query;
        }

        /** A search typed in the search bar: no category, source or origin. */
        @Override
        public KeyboardEvent toEvent() {
            return new KeyboardEvent.StickerSearchParams(query, null, false, null, 0);
        }
    }
}
