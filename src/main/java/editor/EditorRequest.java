package editor;

/** What opened an editing session: its source, passed on with the submitted texts. */
public final class EditorRequest {
    public final String source;

    public EditorRequest(String source) {
        this.source = source;
    }
}
