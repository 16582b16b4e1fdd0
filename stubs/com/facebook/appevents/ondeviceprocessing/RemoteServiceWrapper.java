// Stand-in for the Facebook SDK (not served): sends app events to the Facebook app's on-device service.
// The service is reached only through the SDK, so here every call reports it as not available.
package com.facebook.appevents.ondeviceprocessing;

import android.util.Log;

public final class RemoteServiceWrapper {
    public static final RemoteServiceWrapper INSTANCE = new RemoteServiceWrapper();

    public enum ServiceResult {
        OPERATION_SUCCESS,
        SERVICE_NOT_AVAILABLE,
        SERVICE_ERROR
    }

    private RemoteServiceWrapper() {
    }

    /** Sends the install event of the given application id to the on-device service. */
    public static ServiceResult sendInstallEvent(String applicationId) {
        Log.d("RemoteServiceWrapper", "On-device service not available; install event of " + applicationId + " not sent");
        return ServiceResult.SERVICE_NOT_AVAILABLE;
    }
}
