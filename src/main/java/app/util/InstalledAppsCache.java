/*
 * Static helpers build messages with StringBuilder and throw them, write an int preference, and
 * return the SRC_OVER blend mode. As a media3 Consumer, accept shuts down the ExecutorService it
 * is given.
 */
package app.util;

import android.content.SharedPreferences;
import android.graphics.BlendMode;

import java.io.InvalidObjectException;
import java.util.concurrent.ExecutorService;

/**
 * Helpers for building messages, throwing and storing preferences, and a consumer that shuts
 * down executor services.
 */
public final class InstalledAppsCache implements androidx.media3.common.util.Consumer {

  public static BlendMode srcOverBlendMode() {
    // BlendMode exists only on API 29 and later, so callers must check the SDK level first.
    return BlendMode.SRC_OVER;
  }

  public static String describe(String prefix, androidx.fragment.app.Fragment fragment, String suffix) {
    return new StringBuilder(prefix).append(fragment).append(suffix).toString();
  }

  public static void throwInvalidObject(int value, String prefix) throws InvalidObjectException {
    // The message ends with a period: prefix "Bad size " and value 3 give "Bad size 3.".
    throw new InvalidObjectException(new StringBuilder(prefix).append(value).append('.').toString());
  }

  public static void putInt(SharedPreferences preferences, String key, int value) {
    // apply makes the value visible in memory at once and writes it to disk in the background.
    preferences.edit().putInt(key, value).apply();
  }

  public static void throwRuntime(String prefix, Object value) {
    String message = new StringBuilder(prefix).append(value).toString();
    throw new RuntimeException(message);
  }

  public static void throwIllegalArgument(String prefix, Object first, Object second, Object third) {
    throw new IllegalArgumentException(
        new StringBuilder(prefix).append(first).append(second).append(third).toString());
  }

  public static void throwIllegalState(String prefix, Object first, Object second, Object third,
      Object fourth) {
    String message =
        new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString();
    throw new IllegalStateException(message.toString());
  }

  @Override
  public void accept(Object object) {
    final ExecutorService executorService = (ExecutorService) object;
    // shutdown lets already submitted tasks finish, accepts no new ones and does not wait for
    // them.
    executorService.shutdown();
  }
}
