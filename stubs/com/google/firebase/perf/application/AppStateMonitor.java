// Stand-in for Firebase Performance Monitoring (not served): keeps the subscribers that want to hear
// about the app moving between foreground and background.
package com.google.firebase.perf.application;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AppStateMonitor {
    private static volatile AppStateMonitor instance;

    private final List<WeakReference<?>> subscribers = new ArrayList<>();

    public static AppStateMonitor getInstance() {
        if (instance == null) {
            synchronized (AppStateMonitor.class) {
                if (instance == null) {
                    instance = new AppStateMonitor();
                }
            }
        }
        return instance;
    }

    /** Adds a subscriber; the weak reference lets it be collected while still registered. */
    public void registerForAppState(WeakReference<?> subscriber) {
        synchronized (subscribers) {
            subscribers.add(subscriber);
        }
    }
}
