/*
 * Tracks whether the sticker suggestion strip is expanded, collapsed or hidden, and which
 * suggestion controller feeds it. It starts HIDDEN with the default controller active. hide()
 * marks the panel HIDDEN, hides the suggestions view if one is attached and sets lazyView to GONE;
 * on request it also ends the active controller's session and switches back to the default
 * controller. collapse() first tells the active controller its tray closed. It then fully hides a
 * text-sticker controller, or moves any other controller to COLLAPSED. lazyView must be assigned
 * before hide() runs, and collapse() reaches hide() for the text-sticker case.
 */
package com.ixtebex.stickers.suggestions;

import android.graphics.Rect;
import android.view.View;

import app.ui.actions.SuggestionQuery;

import com.ixtebex.common.ui.inflate.LazyView;

import app.events.KeyboardService;

import com.ixtebex.settings.KeyboardSettings;
import com.ixtebex.settings.SettingsStore;

import kotlin.jvm.internal.Intrinsics;

import suggest.DefaultSuggestionController;
import app.suggest.SuggestionController;
import app.suggest.TextStickerSuggestionController;

public final class StickerSuggestionsPanel {
    public final KeyboardService keyboardService;
    public final DefaultSuggestionController defaultController;
    public final TextStickerSuggestionController textStickerController;
    /**
     * Starts as HIDDEN; hide() and collapse() are the only writers shown, and EXPANDED is never
     * set here.
     */
    public PanelVisibility visibility;
    /**
     * Starts as the default controller and is put back to it by hide(true); collapse() branches on
     * its runtime type.
     */
    public SuggestionController activeController;
    /**
     * Must be assigned from outside before hide() is first called, or hide() throws an
     * uninitialized-property exception.
     */
    public LazyView lazyView;
    /**
     * May be null; every call on it here is skipped when no view is attached.
     */
    public StickerSuggestionsView suggestionsView;
    public String text;
    /** The keyboard's settings when the panel was made; lastSuggestion reads the preferences live. */
    public final KeyboardSettings preferenceStore = SettingsStore.instance.keyboardSettings;
    public final StickerSuggestionsState stickerSuggestionsState = new StickerSuggestionsState(preferenceStore.stickerSettings);
    /**
     * Text for which no suggestion is fetched again: the last suggestion's text after the user closed
     * the strip; null once a suggestion is shown.
     */
    public String pendingQuery;

    public interface PanelHost {
        void setStickerSuggestions(SuggestionQuery query);
        Rect getCollapsedButtonRect();
    }

    public enum PanelVisibility {
        EXPANDED,
        COLLAPSED,
        HIDDEN
    }

    public StickerSuggestionsPanel(KeyboardService keyboardService, DefaultSuggestionController defaultSuggestionController, TextStickerSuggestionController textStickerSuggestionController) {
        this.keyboardService = keyboardService;
        this.defaultController = defaultSuggestionController;
        this.textStickerController = textStickerSuggestionController;
        this.visibility = PanelVisibility.HIDDEN;
        this.activeController = defaultSuggestionController;
    }

    public final void hide(boolean resetState) {
        this.visibility = PanelVisibility.HIDDEN;
        StickerSuggestionsView stickerSuggestionsView = this.suggestionsView;
        if (stickerSuggestionsView != null) {
            stickerSuggestionsView.hideSuggestions();
        }
        LazyView lazyView = this.lazyView;
        // A null lazyView means the panel was used before setup; the exception names the property
        // so the failure is easy to trace.
        if (lazyView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lazyView");
            throw null;
        }
        lazyView.setVisibility(View.GONE);
        // Visibility is changed whether or not resetState is set; only the controller state
        // depends on the flag.
        if (resetState) {
            SuggestionController suggestionController = this.activeController;
            // The session is cleared on the controller that was in use before the switch, so a
            // text-sticker session does not survive the return to the default controller.
            suggestionController.clearSession();
            this.activeController = this.defaultController;
        }
    }

    public final void collapse(boolean animateOut) {
        // Runs before the type check, so a text-sticker controller gets onTrayClosed and then,
        // through hide(true), clearSession.
        activeController.onTrayClosed(false);
        SuggestionController suggestionController = this.activeController;
        suggestionController.getClass();

        // Text sticker suggestions are hidden completely instead of collapsing
        if (suggestionController instanceof TextStickerSuggestionController) {
            // Clears the session and restores the default controller; the next collapse() then
            // takes the COLLAPSED branch.
            hide(true);
        }
        else {
            this.visibility = PanelVisibility.COLLAPSED;

            StickerSuggestionsView stickerSuggestionsView = this.suggestionsView;
            if (stickerSuggestionsView != null) {
                // The flag is inverted here: collapse(true) passes false to showCollapsed, and
                // collapse(false) passes true.
                stickerSuggestionsView.showCollapsed(!animateOut);
            }
        }
    }
}
