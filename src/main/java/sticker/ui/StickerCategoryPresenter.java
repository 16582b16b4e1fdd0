package sticker.ui;

import com.ixtebex.stickers.common.StickerPanelController;
import com.ixtebex.stickers.common.StickerScreenState;

import java.util.List;

import keyboard.ui.KeyboardEvent;

import stickerdata.Sticker;

import stickers.ui.StickerSearch;
import stickers.ui.StickerViewModel;
import stickers.ui.ViewState;

import stickerui.StickerPanelEvents;

/**
 * Handles the taps on a network sticker category page by passing them on to the sticker panel.
 */
public final class StickerCategoryPresenter implements StickerAdapter.Callbacks {
    public final StickerViewModel view;

    public StickerCategoryPresenter(StickerViewModel view) {
        this.view = view;
    }

    private StickerPanelController panel() {
        return view.controller;
    }

    @Override
    public void onStickerTap(StickerPanelEvents.StickerTap stickerTap) {
        panel().onStickerTap(stickerTap);
    }

    @Override
    public void onStickerToggled(Sticker sticker) {
        panel().toggleSticker(sticker);
    }

    @Override
    public boolean isSelectionMode() {
        return panel().state instanceof StickerScreenState.SelectionState;
    }

    /** Network categories hold no stickers of the user's, so the plus opens the type chooser. */
    @Override
    public void onPlusClicked() {
        panel().showCustomStickerTypeChooser(view.category.id);
    }

    /** Runs the search the loaded page offers, if any. */
    @Override
    public void onSecondaryAction() {
        ViewState state = view.state;
        if (state instanceof ViewState.LoadedState) {
            StickerSearch.Suggestion suggestion = ((ViewState.LoadedState) state).searchSuggestion;
            if (suggestion != null) {
                openSuggestion(suggestion);
            }
        }
    }

    @Override
    public boolean isStickerSelected(Sticker sticker) {
        return panel().isSelected(sticker);
    }

    /** A network category is never cut short, so there is nothing more to show; reloads it. */
    @Override
    public void onExpandClicked() {
        view.load();
    }

    /** Loads the category page again, as the retry button of a failed load asks. */
    public void reload() {
        view.load();
    }

    @Override
    public void onStickerPreview(Sticker sticker) {
        List<Sticker> stickers = view.getStickers(view.category.id);
        panel().showPreviewFor(sticker, stickers);
    }

    /** Opens the sticker screen on the search for suggestion's query. */
    public void openSuggestion(StickerSearch.Suggestion suggestion) {
        panel().context.mKeyboardSwitcher.handleEvent(
                new KeyboardEvent.StickerSearchParams(suggestion.getQuery(), null, false, null, 13));
    }
}
