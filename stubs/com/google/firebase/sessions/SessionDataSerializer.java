// Stand-in for Firebase Sessions (not served): the DataStore serializer of SessionData; its default
// value replaces corrupted data.
package com.google.firebase.sessions;

public final class SessionDataSerializer {
    public static final SessionDataSerializer INSTANCE = new SessionDataSerializer();

    /** Data of a store that holds no session yet. */
    public SessionData getDefaultValue() {
        return new SessionData(null);
    }
}
