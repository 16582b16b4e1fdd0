package mediapanel;

/**
 * A page of the media panel that can be opened directly.
 */
public abstract class MediaPage {

    private MediaPage() {
    }

    /** The sticker page. */
    public static final class Sticker extends MediaPage {
        public static final Sticker INSTANCE = new Sticker();

        private Sticker() {
        }

        @Override
        public String toString() {
            return "Sticker";
        }
    }

    /** The gif page. */
    public static final class Gif extends MediaPage {
        public static final Gif INSTANCE = new Gif();

        private Gif() {
        }

        @Override
        public String toString() {
            return "Gif";
        }
    }
}
