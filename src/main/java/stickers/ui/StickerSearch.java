package stickers.ui;

/**
 * Sticker search types shared by the sticker pages.
 */
public final class StickerSearch {

    private StickerSearch() {
    }

    /**
     * A search the page offers when its own stickers are few or missing: text is the label shown
     * on the link and query is what gets searched when it is tapped.
     */
    public static final class Suggestion {
        public final String text;
        public final String query;

        public Suggestion(String text, String query) {
            this.text = text;
            this.query = query;
        }

        public String getText() {
            return text;
        }

        public String getQuery() {
            return query;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Suggestion)) {
                return false;
            }
            Suggestion suggestion = (Suggestion) other;
            return text.equals(suggestion.text) && query.equals(suggestion.query);
        }

        @Override
        public int hashCode() {
            return text.hashCode() * 31 + query.hashCode();
        }

        @Override
        public String toString() {
            return "Suggestion(text=" + text + ", query=" + query + ")";
        }
    }
}
