package com.ixtebex.stickers.suggestions;

import app.ui.actions.SuggestionQuery;

import com.ixtebex.settings.StickerSettings;

/**
 * What the sticker suggestion strip last did: whether it is showing, expanded, or was closed by
 * the user. The text of each suggestion shown is kept in the sticker settings' lastSuggestion.
 */
public final class StickerSuggestionsState {
    private final StickerSettings stickerSettings;
    public boolean shown;
    public boolean expanded;
    public boolean closedByUser;

    public StickerSuggestionsState(StickerSettings stickerSettings) {
        this.stickerSettings = stickerSettings;
    }

    /** A suggestion is on screen (markExpanded comes first when it opens expanded): remembers its text. */
    public void markShown(SuggestionQuery query) {
        stickerSettings.lastSuggestion.set(query.getText());
        shown = true;
        closedByUser = false;
    }

    public void markExpanded() {
        expanded = true;
    }

    /** The strip was closed; byUser is true when the user closed it. */
    public void markClosed(boolean byUser) {
        shown = false;
        expanded = false;
        closedByUser = byUser;
    }
}
