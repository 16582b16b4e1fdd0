package com.ixtebex.writingassistant;

/** What the writing assistant screen shows. */
public abstract class AssistantState {

    AssistantState() {
    }

    /** The options bar, waiting for the user to pick an option. */
    public static final class Idle extends AssistantState {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }

    /** The list of worked examples, one per option. */
    public static final class SeeExamples extends AssistantState {
        public static final SeeExamples INSTANCE = new SeeExamples();

        private SeeExamples() {
        }
    }

    /** One option's example (its before and after texts). */
    public static final class Example extends AssistantState {
        public final WritingAssistantOption option;

        public Example(WritingAssistantOption option) {
            this.option = option;
        }
    }

    /** The user was sent to the editor to type a text of their own. */
    public static final class TryExample extends AssistantState {
        public static final TryExample INSTANCE = new TryExample();

        private TryExample() {
        }
    }

    /** The editor's text is too short to improve. */
    public static final class TooShort extends AssistantState {
        public static final TooShort INSTANCE = new TooShort();

        private TooShort() {
        }
    }

    /** The editor's text is longer than the server accepts, so it was not sent. */
    public static final class TooLong extends AssistantState {
        public final SuggestionItem.Request request;

        public TooLong(SuggestionItem.Request request) {
            this.request = request;
        }
    }

    /** A request is loading, loaded or failed. */
    public static final class Suggestions extends AssistantState {
        public final SuggestionState suggestionState;

        public Suggestions(SuggestionState suggestionState) {
            this.suggestionState = suggestionState;
        }
    }
}
