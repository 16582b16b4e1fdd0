package app.common2;

import java.lang.reflect.Method;

/** Reads Android system properties (the values shown by {@code getprop}). */
public final class ActivityUtilsHolder {

    private ActivityUtilsHolder() {
    }

    /**
     * Returns the value of the system property key through the hidden android.os.SystemProperties
     * class; an unset property gives an empty string, and null is returned if the lookup fails.
     */
    public static String getSystemProperty(String key) {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
