package app.suggestions;

import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import app.events.KeyboardService;
import app.keyboard.state.SymbolRules;
import app.ui.KeyboardSwitcher;

import app.emoji.suggestions.EmojiSuggestionsMap;
import app.language2.KeyboardLayout;
import app.language2.LanguageState;

import candidates.CandidateList;

import com.ixtebex.keyboard.input.inputconnection.NgramContext;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.settings.SettingsValues;

import dictionary.SuggestionRequest;

import input.InputState;

import java.util.ArrayList;

import com.ixtebex.settings.KeyboardSettings;

import input.InputConnectionProxy;

import java.util.Locale;

import keyboard.geometry.KeyProximityLayout;
import textinput.ViewState;

/**
 * The keyboard's text-input logic: what it writes into the editor, the suggestions kept for the
 * text at the cursor, and the shift state the text before the cursor asks for.
 */
public final class SuggestionController {
    /** No recapitalization applies: the shift state follows the auto-caps flags alone. */
    public static final int CAPS_MODE_NONE = -1;
    public static final int CAPS_MODE_ORIGINAL_MIXED_CASE = 0;
    public static final int CAPS_MODE_ALL_LOWER = 1;
    public static final int CAPS_MODE_FIRST_WORD_UPPER = 2;
    public static final int CAPS_MODE_ALL_UPPER = 3;

    /** Characters read before the cursor to decide the auto-caps state. */
    private static final int CAPS_LOOKBACK = 64;
    /** Characters read on each side of the cursor for the text of the field. */
    private static final int TEXT_LOOKAROUND = 1024;

    public final KeyboardService keyboardService;
    public final InputConnectionProxy inputConnection;
    public final TextTracker textTracker = new TextTracker();
    /** Suggestions last set for the text at the cursor; EMPTY when there are none. */
    public CandidateList candidates = CandidateList.EMPTY;
    /** The keyboard's copy of the editor's selection and composing text. */
    public final ViewState viewState;
    /** The word being typed at the cursor, read from the editor before each lookup. */
    public final InputState inputState = new InputState();
    public final TextBuffer textBuffer = new TextBuffer();
    /** The input style of the word being typed: 4 is a gesture word, which only batch input gives. */
    public int inputMode;
    /** Set while the word's correction was reverted, so that it is not corrected again. */
    public boolean correctionSuppressed;
    public final SuggestionLoader loader;
    private int sequenceNumber;

    public SuggestionController(KeyboardService keyboardService) {
        this.keyboardService = keyboardService;
        this.inputConnection = new InputConnectionProxy(keyboardService);
        this.viewState = new ViewState(keyboardService);
        this.loader = new SuggestionLoader(this);
        EmojiSuggestionsMap.initializeIfRequired();
    }

    /**
     * Keeps the suggestions for the text at the cursor, then has the keyboard switcher refresh the
     * shift key from the text before the cursor, as a new list arrives after that text changed.
     */
    public final void setSuggestions(KeyboardSettings settings, CandidateList candidates,
            KeyboardSwitcher switcher) {
        this.candidates = candidates;
        switcher.requestAutoShift(createInputState(settings), getCurrentState());
    }

    /** Makes the suggestions again for the text at the cursor, after the keyboard moved it. */
    public final void updateSuggestions(KeyboardSettings settings, boolean force, KeyProximityLayout keyboard) {
        keyboardService.refreshSuggestions();
    }

    /**
     * Reads the word being typed before the cursor and starts the lookup of its suggestions (of the
     * next word after a space). The handwriting pad and the fields that take no suggestions fill
     * the strip otherwise.
     */
    public final void loadSuggestions() {
        KeyboardSettings settings = SettingsStore.instance.keyboardSettings;
        EditorInfo editorInfo = inputConnection.getEditorInfo();
        if (settings == null || textTracker.shouldHideSuggestions()
                || LanguageState.INSTANCE.getInputMode() == KeyboardLayout.HANDWRITING) {
            return;
        }
        String before = textBuffer.getTextBeforeCursor();
        int start = before.length();
        while (start > 0 && !settings.inputConfig.isWordSeparator(before.codePointBefore(start))) {
            start -= Character.charCount(before.codePointBefore(start));
        }
        textBuffer.committedText = before.substring(0, start);
        inputState.set(before.substring(start), keyboardService.mKeyboardSwitcher.shiftMode);
        SettingsStore.instance.values = new SettingsValues(settings, editorInfo);
        loader.startRequest(new SuggestionRequest.Params(++sequenceNumber));
    }

    /** Shows the list looked up for params, unless the text changed since it was asked for. */
    public final void onSuggestionsReady(CandidateList list, SuggestionRequest.Params params) {
        if (params.sequenceNumber != sequenceNumber) {
            return;
        }
        setSuggestions(SettingsStore.instance.keyboardSettings, list, keyboardService.mKeyboardSwitcher);
        keyboardService.showSuggestionStrip();
    }

    /**
     * The words before the one being typed, the nearest first: up to three, back to the start of
     * the sentence.
     */
    public final NgramContext getNgramContext(SymbolRules rules) {
        CharSequence text = textBuffer.committedText;
        ArrayList<NgramContext.WordInfo> words = new ArrayList<>();
        int end = text.length();
        while (end > 0 && words.size() < 3) {
            int start = end;
            while (start > 0 && !rules.isWordSeparator(text.charAt(start - 1))) {
                start--;
            }
            if (start < end) {
                words.add(new NgramContext.WordInfo(text.subSequence(start, end).toString()));
            }
            if (start == 0 || text.charAt(start - 1) == '\n' || rules.isSentenceTerminator(text.charAt(start - 1))) {
                break;
            }
            end = start - 1;
        }
        return new NgramContext(words.toArray(new NgramContext.WordInfo[0]));
    }

    /** The suggestion language of the input layout: ENGLISH, MANGLISH, AOSP_NATIVE_LAYOUT or HANDWRITING. */
    public static String getLanguageKey() {
        LanguageState state = LanguageState.INSTANCE;
        switch (state.getInputMode()) {
            case LATIN:
                return state.isManglishActive() ? "MANGLISH" : "ENGLISH";
            case NATIVE_LAYOUT:
                return "AOSP_NATIVE_LAYOUT";
            default:
                return "HANDWRITING";
        }
    }

    /** Whether the editor lets the keyboard correct words; a null editor sets no limit. */
    public static boolean isAutoCorrectAllowed(EditorInfo editorInfo) {
        return editorInfo == null || (editorInfo.inputType & InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS) == 0;
    }

    /** Takes the selection (start to end) that the keyboard moved the cursor to. */
    public final void onCursorMoved(int start, boolean moved, int end) {
        viewState.onSelectionUpdate(start, end);
        keyboardService.onSelectionUpdated();
    }

    /** Drops the suggestions. */
    public final void clearSuggestions() {
        candidates = CandidateList.EMPTY;
    }

    /** Commits the composing text as typed, so the editor holds no half-finished word. */
    public final void finishComposing() {
        inputConnection.finishComposingText();
    }

    /**
     * Used before the layout changes (handwriting, native letters, numpad): the word being typed is
     * kept as it is and the suggestions made for it are dropped.
     */
    public final void reset() {
        finishComposing();
        clearSuggestions();
    }

    /**
     * Writes text into the editor as it is (no auto-space), after any composing text. The
     * suggestions were for the text before it, so they are dropped.
     */
    public final void commitText(String text) {
        if (inputConnection.commitText(text)) {
            clearSuggestions();
        }
    }

    /**
     * Writes a candidate picked in the suggestion strip in place of the text it was made for: the
     * item's replaceLength characters before the cursor, or for a whole-word pick the word being
     * typed (nothing for a next-word prediction). A whole word is followed by a space. Returns
     * false when no editor is bound.
     */
    public final boolean commitCandidate(CandidateList.CandidateItem item) {
        android.view.inputmethod.InputConnection connection = inputConnection.get();
        if (connection == null) {
            return false;
        }
        CandidateList.CandidateItem.ItemScore itemScore = item.itemScore;
        int replace = itemScore.replaceLength;
        if (replace == 0 && itemScore.wholeWord && !item.isNextWord) {
            CharSequence before = inputConnection.getTextBeforeCursor(TEXT_LOOKAROUND);
            int start = before.length();
            while (start > 0 && !Character.isWhitespace(before.charAt(start - 1))) {
                start--;
            }
            replace = before.length() - start;
        }
        connection.beginBatchEdit();
        connection.finishComposingText();
        if (replace > 0) {
            connection.deleteSurroundingText(replace, 0);
        }
        connection.commitText(itemScore.wholeWord && !item.isClipboardItem() ? item.word + " " : item.word, 1);
        connection.endBatchEdit();
        clearSuggestions();
        return true;
    }

    /**
     * The auto-caps flags (TextUtils.CAP_MODE_*) for the text before the cursor: 0 when the user
     * turned auto-capitalization off or the editor asks for none. A sentence starts at the start of
     * the field, after a new line, or after a sentence terminator of settings.inputConfig and a
     * space; a word starts after a space.
     */
    public final int createInputState(KeyboardSettings settings) {
        if (!settings.autoCapitalize) {
            return 0;
        }
        EditorInfo editorInfo = inputConnection.getEditorInfo();
        if (editorInfo == null) {
            return 0;
        }
        int requested = editorInfo.inputType
                & (TextUtils.CAP_MODE_CHARACTERS | TextUtils.CAP_MODE_WORDS | TextUtils.CAP_MODE_SENTENCES);
        if (requested == 0 || (requested & TextUtils.CAP_MODE_CHARACTERS) != 0) {
            return requested;
        }
        CharSequence before = inputConnection.getTextBeforeCursor(CAPS_LOOKBACK);
        // Opening quotes and brackets are skipped: '("w' still starts a word.
        int end = before.length();
        while (end > 0 && isOpening(before.charAt(end - 1))) {
            end--;
        }
        if (end == 0) {
            return requested;
        }
        int caps = 0;
        if (Character.isWhitespace(before.charAt(end - 1))) {
            caps |= requested & TextUtils.CAP_MODE_WORDS;
        }
        if ((requested & TextUtils.CAP_MODE_SENTENCES) != 0
                && startsSentence(before, end, settings.inputConfig)) {
            caps |= TextUtils.CAP_MODE_SENTENCES;
        }
        return caps;
    }

    /**
     * The case of the selected text, one of the CAPS_MODE_* values, so the shift key shows it;
     * CAPS_MODE_NONE when nothing is selected.
     */
    public final int getCurrentState() {
        CharSequence selected = inputConnection.getSelectedText();
        if (selected.length() == 0) {
            return CAPS_MODE_NONE;
        }
        Locale locale = keyboardService.getResources().getConfiguration().locale;
        String text = selected.toString();
        String upper = text.toUpperCase(locale);
        String lower = text.toLowerCase(locale);
        if (upper.equals(lower)) {
            // No cased letters, for example digits or an Indic script.
            return CAPS_MODE_ORIGINAL_MIXED_CASE;
        }
        if (text.equals(upper)) {
            return CAPS_MODE_ALL_UPPER;
        }
        if (text.equals(lower)) {
            return CAPS_MODE_ALL_LOWER;
        }
        return isFirstWordUpper(text, locale) ? CAPS_MODE_FIRST_WORD_UPPER : CAPS_MODE_ORIGINAL_MIXED_CASE;
    }

    /** Whether every word starts with an upper-case letter and has no other upper-case letter. */
    private static boolean isFirstWordUpper(String text, Locale locale) {
        boolean wordStart = true;
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            if (Character.isLetter(codePoint)) {
                if (wordStart != Character.isUpperCase(codePoint)) {
                    return false;
                }
                wordStart = false;
            } else if (Character.isWhitespace(codePoint)) {
                wordStart = true;
            }
            i += Character.charCount(codePoint);
        }
        return true;
    }

    /**
     * Whether text[0, end) ends where a sentence starts: at least one space after a sentence
     * terminator (closing quotes and brackets between them are skipped), or a new line. "e.g. "
     * does not end a sentence: a terminator that is the abbreviation marker with another marker two
     * characters before it marks an abbreviation.
     */
    private static boolean startsSentence(CharSequence text, int end, SymbolRules rules) {
        int index = end;
        while (index > 0 && Character.isWhitespace(text.charAt(index - 1))) {
            if (text.charAt(index - 1) == '\n') {
                return true;
            }
            index--;
        }
        if (index == 0) {
            return true;
        }
        if (index == end) {
            return false;
        }
        while (index > 0 && isClosing(text.charAt(index - 1))) {
            index--;
        }
        if (index == 0) {
            return false;
        }
        int codePoint = Character.codePointBefore(text, index);
        if (!rules.isSentenceTerminator(codePoint)) {
            return false;
        }
        if (codePoint == rules.abbreviationMarker && index >= 3
                && text.charAt(index - 3) == rules.abbreviationMarker) {
            return false;
        }
        return true;
    }

    private static boolean isOpening(char c) {
        int type = Character.getType(c);
        return c == '"' || c == '\'' || type == Character.START_PUNCTUATION
                || type == Character.INITIAL_QUOTE_PUNCTUATION;
    }

    private static boolean isClosing(char c) {
        int type = Character.getType(c);
        return c == '"' || c == '\'' || type == Character.END_PUNCTUATION
                || type == Character.FINAL_QUOTE_PUNCTUATION;
    }

    /** The text before the cursor, split where the word being typed starts. */
    public final class TextBuffer {
        /** The text before the word being typed, as the last lookup read it. */
        public CharSequence committedText = "";

        public final String getTextBeforeCursor() {
            return inputConnection.getTextBeforeCursor(TEXT_LOOKAROUND).toString();
        }
    }

    /** Reads the text of the editor for features that work on what the user has written. */
    public final class TextTracker {
        /**
         * The text of the field around the cursor (up to TEXT_LOOKAROUND characters on each side),
         * selection included.
         */
        public final String getCurrentText() {
            return inputConnection.getTextBeforeCursor(TEXT_LOOKAROUND).toString()
                    + inputConnection.getSelectedText()
                    + inputConnection.getTextAfterCursor(TEXT_LOOKAROUND);
        }

        /**
         * True when suggestions made from the text must not be shown: no editor is bound, text is
         * selected, or the field holds a password, a number or a phone number.
         */
        public final boolean shouldHideSuggestions() {
            EditorInfo editorInfo = inputConnection.getEditorInfo();
            if (editorInfo == null || inputConnection.getSelectedText().length() > 0) {
                return true;
            }
            int inputType = editorInfo.inputType;
            int inputClass = inputType & InputType.TYPE_MASK_CLASS;
            if (inputClass == InputType.TYPE_CLASS_NUMBER || inputClass == InputType.TYPE_CLASS_PHONE) {
                return true;
            }
            int variation = inputType & InputType.TYPE_MASK_VARIATION;
            return inputClass == InputType.TYPE_CLASS_TEXT
                    && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                            || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                            || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD);
        }
    }
}
