// Stand-in for Firebase Sessions (not served): the session data kept in the SDK's DataStore.
package com.google.firebase.sessions;

public final class SessionData {
    /** Id of the current session, or null before the first session starts. */
    public final String sessionId;

    public SessionData(String sessionId) {
        this.sessionId = sessionId;
    }

}
