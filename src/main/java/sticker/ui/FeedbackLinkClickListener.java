package sticker.ui;

import android.view.View;

/**
 * Runs the search offered by a search link (on an empty page's button or in the list).
 */
public final class FeedbackLinkClickListener implements View.OnClickListener {
    public final StickerCategoryPresenter presenter;
    public final StickerAdapter.Item.FeedbackLinkItem item;

    public FeedbackLinkClickListener(StickerCategoryPresenter presenter,
            StickerAdapter.Item.FeedbackLinkItem item) {
        this.presenter = presenter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        presenter.openSuggestion(item.suggestion);
    }
}
