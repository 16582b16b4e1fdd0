/*
 * Offers the text being typed, re-rendered with styled characters, as a text sticker suggestion.
 * fetchSuggestions first applies the shared gate, then rejects blank, long or multi-line text, or
 * text the tracker says to hide. It maps each character, with any following modifier, through the
 * default font registry and posts Success with a model carrying the title, expanded flag, mapped
 * text, shared cache and style index. lastText suppresses repeat posts of the same text.
 * variantIndex changes each time the tray hides for text reasons. An expand click sets expanded,
 * and clearSession resets it.
 */
package app.suggest;

import android.util.LruCache;

import app.events.KeyboardService;
import app.eventname.AnalyticsEvent;
import app.fonts.TextStickerExpandState;
import app.fonts.FontRegistry;
import app.fonts.Font;
import app.stickercache.TextStickerCache;
import app.stickerstyles.TextStickerStyles;
import app.ui.actions.SuggestionQuery;
import app.ui.actions.SuggestionStateUpdater;
import app.ui.actions.TextStickerSuggestionsModel;

import analytics.AnalyticsLogger;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.inflate.LazyView;

import java.util.LinkedHashMap;
import java.util.Map;

import keyboard.input.Analytics;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;
import kotlin.random.Random;
import kotlin.text.StringsKt;

public final class TextStickerSuggestionController extends SuggestionController {
    public final KeyboardService keyboardService;
    public final TextStickerCache suggestionCache;
    public String lastText;
    public int variantIndex;
    public boolean expanded;
    public TextStickerSuggestionController(KeyboardService keyboardService) {
        super(keyboardService);
        this.keyboardService = keyboardService;
        this.lastText = "";
        // The LRU holds ten entries per style; for example, 8 styles give a capacity of 80.
        this.suggestionCache = new TextStickerCache(new LruCache<>(TextStickerStyles.styles.size() * 10), new LinkedHashMap<>());
    }
    @Override
    public final KeyboardService getKeyboard() {
        return keyboardService;
    }
    @Override
    public final Map<String, Object> buildParams(int startPosition, SuggestionQuery query) {
        return MapsKt.mapOf(
                new Pair<>("is_text_sticker_suggestions", Boolean.TRUE),
                new Pair<>("variant_index", startPosition),
                new Pair<>("text", query.getText())
        );
    }
    @Override
    public final void fetchSuggestions(final LazyView suggestionView, String inputTextSnapshot, final SuggestionStateUpdater updater) {
        if (!canShowStickerSuggestions()) {
            // true is passed when the gate fails; false is passed when the text itself rules
            // suggestions out.
            updater.update(new SuggestionState.Hide(true));
            return;
        }
        String text = keyboardService.suggestionController.textTracker.getCurrentText();
        // For example, "   ", a 31-character string, or "hi\nthere" all count as hidden.
        boolean hidden =
                StringsKt.isBlank(text) ||
                        text.length() > 30 ||
                        StringsKt.contains(text, "\n", false) ||
                        keyboardService.suggestionController.textTracker.shouldHideSuggestions();
        if (hidden) {
            // Pick a new random style, different from the current one.
            int numVariants = TextStickerStyles.styles.size();
            int current = Random.Default.nextInt(numVariants);
            // Stepping to the next index on a repeat guarantees a different style whenever there
            // are at least two; with 5 styles, current 4 and a roll of 4 give 0.
            if (current == variantIndex) current = (current + 1) % numVariants;
            variantIndex = current;
            // Clearing lastText makes the next acceptable text post Success even when it matches
            // the text shown before hiding.
            lastText = "";
            updater.update(new SuggestionState.Hide(false));
            return;
        }
        FontRegistry.FontConfig fontMap = FontRegistry.defaultConfig;
        int textLength = text.length();
        StringBuilder emojifiedBuilder = new StringBuilder(textLength);
        int end;
        for (int charIndex = 0; charIndex < textLength; charIndex = end) {
            // Advances by whole code points, so a surrogate pair is taken as two chars together.
            end = charIndex + Character.charCount(text.codePointAt(charIndex));
            // Keep a following modifier code point together with its base character.
            if (end < textLength
                    && fontMap.modifiers.contains(text.codePointAt(end))) {
                end += Character.charCount(text.codePointAt(end));
            }
            String textAtPosition = text.substring(charIndex, end);
            Character emoji = null;
            // Fonts are tried in order and the first one mapping the unit wins; units no font maps
            // are copied unchanged.
            for (Font mapEntry : fontMap.fonts) {
                Character mappedEmoji = mapEntry.charMap.getValue().get(textAtPosition);
                if (mappedEmoji != null) {
                    emoji = mappedEmoji;
                    break;
                }
            }
            emojifiedBuilder.append(emoji != null ? emoji : textAtPosition);
        }
        String emojifiedText = emojifiedBuilder.toString();
        // Unchanged text leaves the updater uncalled, so whatever state is displayed stays as it
        // is.
        if (Intrinsics.areEqual(lastText, emojifiedText)) return;
        lastText = emojifiedText;
        // The suggestion view is inflated before the Success state that fills it is posted.
        suggestionView.viewInflater.inflate();
        String title = keyboardService.getString(R.string.text_sticker_suggestions_title);
        updater.update(new SuggestionState.Success(
                new TextStickerSuggestionsModel(title, expanded, emojifiedText, suggestionCache, variantIndex)
        ));
    }
    @Override
    public final void onTrayShown(SuggestionQuery query) {
        AnalyticsLogger.logEventWithItem(
                AnalyticsEvent.SUGGESTION_TEXT_STICKER_TRAY_SHOWN, null, null
        );
        Analytics.track(
                AnalyticsEvent.SUGGESTION_TEXT_STICKER_TRAY_SHOWN, "text", query.getText()
        );
    }
    @Override
    public final void onTrayClosed(boolean isSentWithoutChange) {
        AnalyticsLogger.logEvent(AnalyticsEvent.SUGGESTION_TEXT_STICKER_TRAY_CLOSED);
    }
    @Override
    public final void onExpandClicked(SuggestionQuery query) {
        AnalyticsLogger.logEventWithItem(
                AnalyticsEvent.SUGGESTION_TEXT_STICKER_EXPAND_CLICKED, null, null
        );
        Analytics.track(
                AnalyticsEvent.SUGGESTION_TEXT_STICKER_EXPAND_CLICKED, "text", query.getText()
        );
        // The flag is read by each later model, and the shared expand state is updated and its
        // host refreshed at once.
        expanded = true;
        TextStickerExpandState expandState = keyboardService.textStickerExpandState;
        expandState.setExpanded(true);
        expandState.host.refresh();
    }

    @Override
    public final void clearSession() {
        super.clearSession();
        // Resetting lastText forces the next fetch to post even when the text is unchanged.
        lastText = "";
        expanded = false;
    }
}
