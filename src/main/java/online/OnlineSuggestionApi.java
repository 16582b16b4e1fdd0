package online;

/** The online suggestion requests, queued under one tag so that a new lookup can cancel them. */
public final class OnlineSuggestionApi {
    public static final String requestTag = "ONLINE_SUGGESTIONS";

    private OnlineSuggestionApi() {
    }
}
