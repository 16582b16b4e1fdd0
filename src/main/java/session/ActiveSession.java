package session;

/** The session of the keyboard's online features that is open now; null when none is. */
public final class ActiveSession {
    public static volatile ActiveSession current;
}
