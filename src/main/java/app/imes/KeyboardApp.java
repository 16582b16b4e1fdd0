package app.imes;

import app.common2.ActivityUtils;

/** Other keyboard apps that setup points the user at, by their input method id. */
public enum KeyboardApp {
    GBOARD(ActivityUtils.GBOARD_PACKAGE, "com.android.inputmethod.latin.LatinIME");

    private final String packageName;
    private final String serviceName;

    KeyboardApp(String packageName, String serviceName) {
        this.packageName = packageName;
        this.serviceName = serviceName;
    }

    /** The "package/service" id that Android's input method settings use. */
    public String getComponentName() {
        return packageName + "/" + serviceName;
    }
}
