// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served): the
// messaging entry point of one Firebase app. This build sends and receives no messages.
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;
import com.google.firebase.inject.Provider;

public class FirebaseMessaging {
    private final FirebaseApp app;
    private final Provider<?> transportFactory;

    FirebaseMessaging(FirebaseApp app, Provider<?> transportFactory) {
        this.app = app;
        this.transportFactory = transportFactory;
    }

    @Override
    public String toString() {
        return "FirebaseMessaging(" + app.getName() + ")";
    }
}
