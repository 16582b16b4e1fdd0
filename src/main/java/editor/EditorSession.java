package editor;

/**
 * An open two-field editing session (for example a text and its shortcut). The caller submits the
 * two texts once and then closes the session.
 */
public interface EditorSession {
    /** Hands over the two edited texts, with the request's source and the edited item's position. */
    void submit(String first, String second, String source, int position);

    /** Ends the session; nothing is submitted after this. */
    void close();
}
