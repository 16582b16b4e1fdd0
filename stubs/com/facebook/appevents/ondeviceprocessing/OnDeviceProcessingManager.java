// Stand-in for the Facebook SDK (not served): owner of the on-device event processing; the install ping
// merged into app.clipboard.ClipboardTask is shielded under this class.
package com.facebook.appevents.ondeviceprocessing;

public final class OnDeviceProcessingManager {
    private OnDeviceProcessingManager() {
    }
}
