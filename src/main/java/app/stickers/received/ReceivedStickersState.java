package app.stickers.received;

import java.util.ArrayList;
import java.util.List;

import stickerdata.Sticker;

/**
 * State of the received (WhatsApp) stickers page: Loading until stickers are known, NoPermission
 * while the WhatsApp sticker folder cannot be read, or Loaded with the stickers, newest first.
 */
public abstract class ReceivedStickersState {

    private ReceivedStickersState() {
    }

    public static final class Loading extends ReceivedStickersState {
        public static final Loading INSTANCE = new Loading();

        private Loading() {
        }
    }

    public static final class NoPermission extends ReceivedStickersState {
        public static final NoPermission INSTANCE = new NoPermission();

        private NoPermission() {
        }
    }

    public static final class Loaded extends ReceivedStickersState {
        public final List<Sticker> stickers;

        public Loaded(List<? extends Sticker> stickers) {
            this.stickers = new ArrayList<>(stickers);
        }
    }
}
