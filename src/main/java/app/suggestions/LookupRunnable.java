/*
 * Answers are cached in the loader's resultCache under a key built from every request field that
 * changes the answer, so a repeated lookup skips the dictionary. The lookup runs on the calling
 * thread, but the result is always posted to the main looper. There it is delivered only while
 * this request is still the loader's pendingRequest. The request's trace is closed once, at
 * delivery.
 */
package app.suggestions;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.dictionary.ThreadSafeDictionary;
import app.emoji.suggestions.SuggestionPopulator;

import candidates.CandidateList;
import candidates.HandwritingCandidateEntry;

import com.ixtebex.keyboard.input.inputconnection.NgramContext;
import com.ixtebex.settings.EditorState;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.suggestions.englishsuggestions.dict.Dictionary;

import dictionary.EnglishDictionaryLoader;
import dictionary.SuggestionRequest;

import java.util.ArrayList;
import java.util.Locale;

import keyboard.text.InputSnapshot;

import settings.SuggestionSettings;

import tracing.TimedTrace;

/**
 * Runs one request on the loader's thread: the English dictionary's completions and corrections of
 * the typed word (the typed word first), or its predictions of the next word, with the emoji for
 * the words; then hands the list to the keyboard on the main thread unless the request was
 * replaced meanwhile.
 */
public final class LookupRunnable implements Runnable {
    /**
     * Source tag given to every candidate item and entry this runnable makes.
     */
    private static final String TYPE = "dictionary";

    public final SuggestionLoader loader;
    public final SuggestionRequest request;

    /** kind is the step of the request this runs; the loader only makes the whole lookup (0). */
    public LookupRunnable(SuggestionLoader loader, int kind, SuggestionRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public void run() {
        // A request replaced before it started costs no lookup.
        if (request.cancelled) {
            return;
        }
        // For example, language ENGLISH, typed "hel", previous words "am" then "I" and emoji on
        // gives "ENGLISH|hel|am|I|<capitalization>|true".
        StringBuilder key = new StringBuilder(request.languageKey).append('|').append(request.typedWord);
        for (NgramContext.WordInfo previous : request.ngramContext.prevWords) {
            key.append('|').append(previous.word);
        }
        key.append('|').append(request.capitalization).append('|').append(request.emojiSuggestions);
        CandidateList candidates = loader.resultCache.get(key.toString());
        // A hit reuses the stored list as is; a miss stores even an empty list.
        if (candidates == null) {
            candidates = lookUp();
            loader.resultCache.put(key.toString(), candidates);
        }
        CandidateList result = candidates;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Checked again on the main thread, since the request may have been cancelled or
            // replaced during the lookup; a stale result is dropped.
            if (request.cancelled || loader.pendingRequest != request) {
                return;
            }
            loader.pendingRequest = null;
            // The trace is cleared before stopping so it is stopped only once.
            TimedTrace trace = request.trace;
            if (trace != null) {
                request.trace = null;
                trace.putAttribute("outcome", "delivered");
                trace.stop();
            }
            // The controller still drops the list if its params' sequence number is no longer the
            // latest.
            request.keyboardService.suggestionController.onSuggestionsReady(result, request.params);
        });
    }

    private CandidateList lookUp() {
        ArrayList<CandidateList.CandidateItem> items = new ArrayList<>();
        ArrayList<CandidateList.CandidateItem> exactMatches = new ArrayList<>();
        CandidateList.CandidateItem typedItem = null;
        // An empty typed word means the request asks for next-word predictions.
        boolean prediction = request.typedWord.isEmpty();
        // Only English has a dictionary in the app.
        ThreadSafeDictionary dictionary = "ENGLISH".equals(request.languageKey)
                ? EnglishDictionaryLoader.get(request.keyboardService) : null;
        // Without a dictionary, items stay empty unless the emoji step adds some.
        if (dictionary != null) {
            Dictionary.SuggestionResults results;
            if (prediction) {
                EditorState editorState = SettingsStore.instance.keyboardSettings.editorInfo;
                // With no editor state there are no predictions, only emoji.
                results = editorState == null ? null : dictionary.getSuggestions(new InputSnapshot(editorState,
                        request.ngramContext, SystemClock.uptimeMillis(), false, request.committedText.length(),
                        request.capitalization, request.autoCorrect, true, false));
            } else {
                String typed = request.typedWord;
                // The typed word leads the list with the highest score; it counts as exact only
                // when its lower-case form is in the dictionary.
                typedItem = item(typed, typed, Integer.MAX_VALUE, Dictionary.KIND_TYPED,
                        dictionary.isInDictionary(typed.toLowerCase(Locale.ROOT)), true, false);
                items.add(typedItem);
                results = dictionary.getSuggestions(typed, request.ngramContext);
            }
            if (results != null) {
                for (Dictionary.Suggestion suggestion : results) {
                    // The typed word is already first, so a suggestion equal to it ignoring case
                    // would show it twice.
                    if (!prediction && suggestion.word.equalsIgnoreCase(request.typedWord)) {
                        continue;
                    }
                    // Each dictionary word gets the request's capitalization and is also collected
                    // in exactMatches for the emoji step.
                    CandidateList.CandidateItem item = item(request.capitalization.transform(suggestion.word, Locale.ENGLISH), request.typedWord,
                            suggestion.score, suggestion.flags, true, false, prediction);
                    items.add(item);
                    exactMatches.add(item);
                }
            }
        }
        if (request.emojiSuggestions) {
            // typedItem is null for predictions.
            SuggestionPopulator.populateSuggestions(items, typedItem, new SuggestionSettings(true, request.batchMode,
                    request.committedText, false, request.symbolRules, request.typedWord), exactMatches);
        }
        return new CandidateList(items);
    }

    private CandidateList.CandidateItem item(String word, String input, int score, int flags, boolean exact,
            boolean typedWord, boolean nextWord) {
        HandwritingCandidateEntry entry = CandidateList.CandidateItem.createEntry(TYPE, input, word, nextWord);
        return new CandidateList.CandidateItem(word, CandidateList.CandidateItem.keyOf(word), score, flags, TYPE,
                entry, null, exact, false, typedWord, nextWord, false, false,
                new CandidateList.CandidateItem.ItemScore(0, true), CandidateList.CandidateItem.Kind.DEFAULT);
    }
}
