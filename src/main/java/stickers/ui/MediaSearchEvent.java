package stickers.ui;

/**
 * Search requests raised from the media panel.
 */
public final class MediaSearchEvent {

    private MediaSearchEvent() {
    }

    /** A request to search stickers like a given one: its search text, mime type and whether it is a favourite. */
    public static final class StickerEvent {
        public final String query;
        public final String mimeType;
        public final boolean favourite;

        public StickerEvent(String query, String mimeType, boolean favourite) {
            this.query = query;
            this.mimeType = mimeType;
            this.favourite = favourite;
        }

        public String getQuery() {
            return query;
        }

        public String getMimeType() {
            return mimeType;
        }

        public boolean isFavourite() {
            return favourite;
        }
    }
}
