package stickerui;

import stickerdata.Sticker;

/**
 * Events raised by the sticker panel's pages and passed on to the panel controller.
 */
public final class StickerPanelEvents {

    private StickerPanelEvents() {
    }

    /** A sticker was tapped in a page's grid, at the given adapter position. */
    public static final class StickerTap {
        public final Sticker sticker;
        public final int position;

        public StickerTap(Sticker sticker, int position) {
            this.sticker = sticker;
            this.position = position;
        }

        public Sticker getSticker() {
            return sticker;
        }

        public int getPosition() {
            return position;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof StickerTap)) {
                return false;
            }
            StickerTap tap = (StickerTap) other;
            return position == tap.position && sticker.equals(tap.sticker);
        }

        @Override
        public int hashCode() {
            return sticker.hashCode() * 31 + position;
        }

        @Override
        public String toString() {
            return "StickerTap(sticker=" + sticker + ", position=" + position + ")";
        }
    }
}
