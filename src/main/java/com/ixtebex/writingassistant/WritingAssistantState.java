package com.ixtebex.writingassistant;

import java.util.List;

import suggestions.WritingSuggestion;

/** States the writing assistant screen renders. */
public final class WritingAssistantState {

    private WritingAssistantState() {
    }

    /** What the suggestion list shows: the suggestions of the current request (null while there are none). */
    public static final class WritingAssistantUiState {
        public final AssistantState assistantState;
        public final List<WritingSuggestion> suggestions;

        public WritingAssistantUiState(AssistantState assistantState, List<WritingSuggestion> suggestions) {
            this.assistantState = assistantState;
            this.suggestions = suggestions;
        }
    }
}
