package callback;

/**
 * Clicks on the writing assistant screen, passed on to its controller.
 */
public interface WritingAssistantCallback {
    /** The "see example" button was tapped; example is the id of the option whose example to show. */
    void onExampleClicked(String example);

    /** A suggestion's "use" button was tapped; index is its position in the list. */
    void onSuggestionsClicked(String suggestion, int index);

    /** "Get premium" was tapped. */
    void onGetPremiumSubscription();
}
