package com.ixtebex.writingassistant;

import java.util.List;

import suggestions.WritingSuggestion;

/** Progress of one suggestion request; each state keeps the request it belongs to. */
public abstract class SuggestionState {
    public final SuggestionItem.Request request;

    SuggestionState(SuggestionItem.Request request) {
        this.request = request;
    }

    /** The request is on its way to the server. */
    public static final class Loading extends SuggestionState {
        public Loading(SuggestionItem.Request request) {
            super(request);
        }
    }

    /** The server answered with suggestions; the list may be empty when nothing could be improved. */
    public static final class Loaded extends SuggestionState {
        public final List<WritingSuggestion> suggestions;

        public Loaded(SuggestionItem.Request request, List<WritingSuggestion> suggestions) {
            super(request);
            this.suggestions = suggestions;
        }
    }

    /** The server answered with a message (a link or the premium page) instead of suggestions. */
    public static final class Message extends SuggestionState {
        public final WritingAssistantApiResponse response;

        public Message(SuggestionItem.Request request, WritingAssistantApiResponse response) {
            super(request);
            this.response = response;
        }
    }

    /** The request failed; retrying submits the same request again. */
    public static final class Failed extends SuggestionState {
        public final Throwable error;

        public Failed(SuggestionItem.Request request, Throwable error) {
            super(request);
            this.error = error;
        }
    }
}
