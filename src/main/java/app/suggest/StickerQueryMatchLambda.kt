package app.suggest

import app.events.KeyboardService
import app.suggestions.SuggestionController
import app.ui.actions.StickerSuggestionConfig
import app.ui.actions.SuggestionStateUpdater
import com.ixtebex.common.ui.inflate.LazyView
import com.ixtebex.stickers.suggestions.StickerSuggestionsPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import logging.AppLogger
import kotlin.coroutines.coroutineContext

/**
 * Coroutine body that matches the text in the input field against the sticker suggestion
 * queries and posts the result through the repository's handler.
 */
class StickerQueryMatchLambda(
    private val scope: CoroutineScope,
    private val repository: NetworkStickerSuggestionsRepository,
    private val query: String?,
    private val view: LazyView,
    private val listener: SuggestionStateUpdater,
) {
    /**
     * The match, or null, is posted to the repository's handler rather than applied on the current
     * thread.
     */
    suspend fun run() {
        // Find the suggestion query matching the current field text, if any
        val match = findMatch()
        // If the scope was cancelled while matching, nothing is posted.
        scope.ensureActive()
        AppLogger.debug("Matched in field query : %s", match?.value)
        // Deliver the match through the repository's handler
        repository.handler.post(MatchPostRunnable(repository, match, view, listener))
    }

    /**
     * Returns null when disabled, when no matches are loaded, when the text is out of range,
     * multiline or unchanged, or when the text is empty while a panel or pending suggestion is
     * active.
     */
    private suspend fun findMatch(): StickerSuggestionConfig.Match? {
        if (!repository.isEnabled) return null

        val config = repository.config
        val matches = repository.matches ?: return null

        val keyboard: KeyboardService = config.keyboard
        val controller: SuggestionController = keyboard.controller
        val currentText = controller.input.currentText()
        val lengthRange: IntRange = StickerSuggestionConfig.lengthRange
        // Skip text outside the allowed length range or spanning multiple lines
        if (
            currentText.length < lengthRange.first ||
                currentText.length > lengthRange.last ||
                currentText.contains("\n")
        ) {
            return null
        }

        // This runs after the range check, so unchanged text that is out of range also returns
        // null.
        if (query == currentText) {
            return null // No change in user query
        }

        if (currentText.isEmpty()) {
            if (
                keyboard.isInputDisabled ||
                    keyboard.pendingSuggestion.get() != null ||
                    keyboard.stickerSuggestionsPanel.visibility !=
                        StickerSuggestionsPanel.PanelVisibility.HIDDEN ||
                    keyboard.stickerPanel.isPending ||
                    keyboard.stickerPanelView.lazyView.isShown ||
                    keyboard.emojiPanel.view?.isShown == true ||
                    keyboard.clipboardPanel.lazyView.isShown
            ) {
                return null
            }
        }

        // Matching is attempted only when no character follows the cursor.
        val after: CharSequence? = controller.input.getTextAfterCursor(1, 0)
        if (after == null || after.isEmpty()) {
            for (match in matches) {
                // Cancellation is checked before each matcher so a long list stops early.
                coroutineContext.ensureActive()
                // The first match in list order wins.
                if (match.matcher.matches(currentText)) {
                    return match
                }
            }
        }
        return null
    }
}
