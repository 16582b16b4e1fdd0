// Stand-in for the Facebook SDK (not served): drops app events and parameters that the app's fetched
// settings mark as deprecated. Without the SDK there are no fetched settings, so enabling loads no rules.
package com.facebook.appevents.eventdeactivation;

import android.util.Log;

public final class EventDeactivationManager {
    public static final EventDeactivationManager INSTANCE = new EventDeactivationManager();

    private static boolean enabled;

    private EventDeactivationManager() {
    }

    /** Turns event deactivation on; enabled stays true even if loading the rules fails. */
    public static void enable() {
        enabled = true;
        Log.d("EventDeactivationManager", "Event deactivation enabled; no fetched app settings to load rules from");
    }
}
