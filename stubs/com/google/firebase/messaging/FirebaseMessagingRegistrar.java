// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging, not served): the
// registrar's component factory, which R8 merged into an app class; it builds the messaging entry
// point from the Firebase component container.
package com.google.firebase.messaging;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

public class FirebaseMessagingRegistrar {
    /** Builds FirebaseMessaging for the container's app; transportFactory names its transport. */
    public static FirebaseMessaging lambda$getComponents$0(Qualified<?> transportFactory, ComponentContainer container) {
        return new FirebaseMessaging(container.get(FirebaseApp.class), container.getProvider(transportFactory));
    }
}
