package app.ui.binding;

import android.widget.LinearLayout;

/**
 * Views of layout network_sticker_view: the sticker list with a feedback button and a search link
 * under it, each shown only while the page has no stickers.
 */
public final class NetworkStickerViewBinding {
    public final LinearLayout root;
    /** The feedback button (btnEmptyFeedbackButton). */
    public final NetworkFeedbackButtonBinding feedbackButton;
    /** The search link button (btnEmptySearchButton). */
    public final NetworkSearchButtonBinding searchButton;
    public final NetworkStickersBinding stickersView;

    public NetworkStickerViewBinding(LinearLayout root, NetworkFeedbackButtonBinding feedbackButton,
            NetworkSearchButtonBinding searchButton, NetworkStickersBinding stickersView) {
        this.root = root;
        this.feedbackButton = feedbackButton;
        this.searchButton = searchButton;
        this.stickersView = stickersView;
    }
}
