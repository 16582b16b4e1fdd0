package suggestions;

/**
 * How a writing-assistant suggestion is presented; WritingSuggestionAdapter picks its card layout
 * by this type.
 */
public enum SuggestionType {
    /** A rewrite from an option the user did not pick. */
    Normal,
    /** A rewrite from the option the user picked. */
    UserSelectedOptionSuggestion,
    /** The input needs no change; the card says the text already looks good. */
    LooksGoodSuggestion
}
