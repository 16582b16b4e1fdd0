package com.ixtebex.writingassistant;

/** A user action on the writing assistant screen, handed to WritingAssistantController.onEvent. */
public interface WritingAssistantEvent {

    /** The "see examples" button: shows one worked example per option. */
    final class SeeExamplesClicked implements WritingAssistantEvent {
        public static final SeeExamplesClicked INSTANCE = new SeeExamplesClicked();

        private SeeExamplesClicked() {
        }

        @Override
        public String toString() {
            return "SeeExamplesClicked";
        }
    }
}
