package dictionary;

import app.events.KeyboardService;
import app.keyboard.state.SymbolRules;

import candidates.CandidateList;

import com.android.inputmethod.keyboard.ProximityInfo;
import com.ixtebex.keyboard.input.inputconnection.NgramContext;

import input.ComposedWord;

import java.util.List;

import keyboard.text.CapitalizationMode;

import keys.Key;

import requests.PendingRequest;

/**
 * One suggestion lookup: what was typed and where, read on the main thread for the background lookup.
 * The key geometry, the composed codes and the session and variant flags are taken for lookups that
 * the app does not have (gesture typing, the native predictor) and are not kept.
 */
public final class SuggestionRequest extends PendingRequest {
    public final KeyboardService keyboardService;
    public final Params params;
    public final String languageKey;
    public final NgramContext ngramContext;
    public final boolean batchMode;
    public final String typedWord;
    /** The text before the typed word. */
    public final String committedText;
    public final boolean autoCorrect;
    public final SymbolRules symbolRules;
    public final CapitalizationMode capitalization;
    public final boolean emojiSuggestions;

    public SuggestionRequest(KeyboardService keyboardService, Params params, String languageKey,
            ProximityInfo proximityInfo, NgramContext ngramContext, boolean batchMode, String typedWord,
            String committedText, boolean autoCorrect, SymbolRules symbolRules, List<Key> keys,
            ComposedWord composedWord, CapitalizationMode capitalization, boolean emojiSuggestions,
            boolean sessionActive, boolean contextualSpellCorrection, boolean nativeEnglish) {
        this.keyboardService = keyboardService;
        this.params = params;
        this.languageKey = languageKey;
        this.ngramContext = ngramContext;
        this.batchMode = batchMode;
        this.typedWord = typedWord;
        this.committedText = committedText;
        this.autoCorrect = autoCorrect;
        this.symbolRules = symbolRules;
        this.capitalization = capitalization;
        this.emojiSuggestions = emojiSuggestions;
    }

    /** Which state of the text a lookup answers: the keyboard shows only the newest one's result. */
    public static final class Params {
        public final int sequenceNumber;

        public Params(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }
    }

    /** Answers a request that no lookup serves. */
    public static final class Fallback {

        private Fallback() {
        }

        /** Hands the keyboard an empty list for params, so the strip drops the old suggestions. */
        public static void deliverEmpty(KeyboardService keyboardService, Params params) {
            keyboardService.suggestionController.onSuggestionsReady(CandidateList.EMPTY, params);
        }
    }
}
