package stickers.ui;

import java.util.ArrayList;

import stickerdata.Sticker;

/**
 * State of one network sticker category page, published by its StickerViewModel.
 */
public abstract class ViewState {

    private ViewState() {
    }

    /** The category's stickers are being fetched. */
    public static final class LoadingState extends ViewState {
        public static final LoadingState INSTANCE = new LoadingState();

        private LoadingState() {
        }
    }

    /** The fetch failed because there is no network connection. */
    public static final class NoNetworkState extends ViewState {
        public static final NoNetworkState INSTANCE = new NoNetworkState();

        private NoNetworkState() {
        }
    }

    /** The fetch failed for any other reason, such as a server error. */
    public static final class FailedState extends ViewState {
        public static final FailedState INSTANCE = new FailedState();

        private FailedState() {
        }
    }

    /**
     * The category's stickers, with an optional search the page offers next to them (null when
     * there is none).
     */
    public static final class LoadedState extends ViewState {
        public final ArrayList<Sticker> stickers;
        public final StickerSearch.Suggestion searchSuggestion;

        public LoadedState(ArrayList<Sticker> stickers, StickerSearch.Suggestion searchSuggestion) {
            this.stickers = stickers;
            this.searchSuggestion = searchSuggestion;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoadedState)) {
                return false;
            }
            LoadedState state = (LoadedState) other;
            return stickers.equals(state.stickers)
                    && (searchSuggestion == null ? state.searchSuggestion == null
                            : searchSuggestion.equals(state.searchSuggestion));
        }

        @Override
        public int hashCode() {
            return stickers.hashCode() * 31 + (searchSuggestion == null ? 0 : searchSuggestion.hashCode());
        }
    }
}
