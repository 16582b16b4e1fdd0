package suggestions;

import com.ixtebex.writingassistant.WritingAssistantOption;

/**
 * One writing-assistant suggestion: the text offered for the user's input, the option that
 * produced it, and how it is shown.
 */
public final class WritingSuggestion {
    /** Where the request came from, as sent with the request. */
    public final String source;
    /** Experiment group the server answered with. */
    public final String group;
    /** The user's text the suggestion was made for. */
    public final String inputText;
    /** The suggested text. */
    public final String suggestionText;
    /** The option (proofread, rephrase, tone, ...) that produced the suggestion. */
    public final WritingAssistantOption result;
    /**
     * True for long texts (more than three line breaks or over 300 characters); a lone long
     * suggestion is shown at full height instead of in a capped scroll area.
     */
    public final boolean isExpanded;
    public final SuggestionType type;

    public WritingSuggestion(String source, String group, String inputText, String suggestionText,
            WritingAssistantOption result, boolean isExpanded, SuggestionType type) {
        this.source = source;
        this.group = group;
        this.inputText = inputText;
        this.suggestionText = suggestionText;
        this.result = result;
        this.isExpanded = isExpanded;
        this.type = type;
    }

    @Override
    public String toString() {
        return "WritingSuggestion(source=" + source + ", group=" + group + ", result=" + result
                + ", type=" + type + ", isExpanded=" + isExpanded + ")";
    }
}
