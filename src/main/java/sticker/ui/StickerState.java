/*
 * A closed set of send states; each subclass only carries its value, the progress or the sticker,
 * and a listener tells them apart by class.
 */
package sticker.ui;

import stickerdata.Sticker;

/**
 * State change of a single sticker send, passed to a StickerListener: Sending with a progress
 * percentage (-1 when indeterminate), then Sent, Failed or Abort.
 */
public abstract class StickerState {

    /**
     * Private, so only the four nested classes can extend it, and a listener that checks each of
     * them with instanceof covers every state.
     */
    private StickerState() {
    }

    public static final class Sending extends StickerState {
        /**
         * Kept exactly as passed in; nothing here checks its range.
         */
        public final int progress;

        public Sending(int progress) {
            this.progress = progress;
        }

        public final int getProgress() {
            return progress;
        }
    }

    public static final class Sent extends StickerState {
        public final Sticker sticker;

        public Sent(Sticker sticker) {
            this.sticker = sticker;
        }

        public final Sticker getSticker() {
            return sticker;
        }
    }

    public static final class Failed extends StickerState {
        public final Sticker sticker;

        public Failed(Sticker sticker) {
            this.sticker = sticker;
        }

        public final Sticker getSticker() {
            return sticker;
        }
    }

    public static final class Abort extends StickerState {
        public final Sticker sticker;

        public Abort(Sticker sticker) {
            this.sticker = sticker;
        }

        public final Sticker getSticker() {
            return sticker;
        }
    }
}
