package settings;

import app.keyboard.state.SymbolRules;

/**
 * What the suggestion code needs to know about the current input when it fills the candidate
 * strip: whether emoji suggestions are on, how the word was entered and the text around the cursor.
 */
public final class SuggestionSettings {
    public final boolean emojiSuggestionsEnabled;
    /** The word came from a gesture (swipe) rather than taps. */
    public final boolean isGesture;
    public final String textBeforeCursor;
    /** A space follows the cursor, so committing the typed word adds none. */
    public final boolean hasSpaceAfter;
    public final SymbolRules symbols;
    /** The typed text candidates are built for; emoji candidates record it as their source. */
    public final String context;

    public SuggestionSettings(boolean emojiSuggestionsEnabled, boolean isGesture, String textBeforeCursor,
                              boolean hasSpaceAfter, SymbolRules symbols, String context) {
        textBeforeCursor.getClass();
        symbols.getClass();
        this.emojiSuggestionsEnabled = emojiSuggestionsEnabled;
        this.isGesture = isGesture;
        this.textBeforeCursor = textBeforeCursor;
        this.hasSpaceAfter = hasSpaceAfter;
        this.symbols = symbols;
        this.context = context == null ? "" : context;
    }

    @Override
    public String toString() {
        return "SuggestionSettings(emojiSuggestionsEnabled=" + emojiSuggestionsEnabled + ", isGesture=" + isGesture
                + ", hasSpaceAfter=" + hasSpaceAfter + ", context=" + context + ")";
    }
}
