// Stand-in for Firebase Remote Config (not served): registers the Remote Config component with Firebase's
// component runtime; the factory below builds it for a container.
package com.google.firebase.remoteconfig;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

import java.util.concurrent.ScheduledExecutorService;

public class RemoteConfigRegistrar {
    /** The component for one container. This stand-in's component holds no state, so nothing is read. */
    public static RemoteConfigComponent getRemoteConfigComponent(Qualified<ScheduledExecutorService> blockingExecutor,
            ComponentContainer container) {
        return new RemoteConfigComponent();
    }
}
