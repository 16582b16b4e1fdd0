package translation;

/** The state of a translation session: the language typed text is translated from. */
public final class SessionResult {
    /** Null while no language is chosen. */
    public final LanguageInfo info;

    public SessionResult(LanguageInfo info) {
        this.info = info;
    }

    @Override
    public String toString() {
        return "SessionResult(info=" + info + ")";
    }
}
