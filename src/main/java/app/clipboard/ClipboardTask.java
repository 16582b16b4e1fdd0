/*
 * Runs one of three jobs picked by taskType, casting target and extra to the types that job needs.
 * Case 0 deletes each file in clipboard_media whose absolute path is missing from the keep set;
 * case 1 sends an install event at most once per application id and records when; any other value
 * applies extra as a KeyboardConfig.
 */
package app.clipboard;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper;

import app.keyboard.input.KeyboardConfig;
import keyboardconfig.KeyboardConfigUpdater;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ClipboardTask implements Runnable {

  /**
   * 0 and 1 select the first two cases and any other value the config update; target and extra
   * must match that case's casts, or run throws ClassCastException.
   */
  public final int taskType;
  public final Object target;
  public final Object extra;

  public ClipboardTask(Object target, int taskType, Object extra) {
    this.taskType = taskType;
    this.target = target;
    this.extra = extra;
  }

  @Override
  public final void run() {
    switch (taskType) {
      case 0:
        {
          // Delete media files that are no longer referenced.
          ClipboardHistory clipboardHistory = (ClipboardHistory) target;
          Set<String> keep = (LinkedHashSet<String>) extra;
          File dir = new File(clipboardHistory.context.getFilesDir(), "clipboard_media");
          // listFiles gives null for a missing or unreadable directory, and then nothing is
          // deleted. Paths are compared in absolute form, so keep must hold absolute paths.
          File[] files = dir.listFiles();
          if (files != null) {
            for (File file : files) {
              if (!keep.contains(file.getAbsolutePath())) {
                // A failed delete is ignored; that file stays until a later run.
                file.delete();
              }
            }
          }
          break;
        }
      case 1:
        {
          Context context = (Context) target;
          String applicationId = (String) extra;
          if (CrashShieldHandler.isObjectCrashing(OnDeviceProcessingManager.class)) {
            break;
          }
          try {
            SharedPreferences sharedPreferences =
                context.getSharedPreferences("com.facebook.sdk.attributionTracking", 0);
            String pingForOnDevice = applicationId.concat("pingForOnDevice");
            long lastPing = sharedPreferences.getLong(pingForOnDevice, 0L);
            // A stored 0 means no ping yet; the current time is written after the attempt even
            // when sending fails or is skipped, so later runs do nothing for this id.
            if (lastPing == 0) {
              RemoteServiceWrapper logger = RemoteServiceWrapper.INSTANCE;
              Class clazz = RemoteServiceWrapper.class;
              if (!CrashShieldHandler.isObjectCrashing(RemoteServiceWrapper.class)) {
                try {
                  RemoteServiceWrapper.sendInstallEvent(
                      applicationId);
                } catch (Throwable throwable) {
                  CrashShieldHandler.handleThrowable(throwable, clazz);
                }
              }
              SharedPreferences.Editor editor = sharedPreferences.edit();
              long now = System.currentTimeMillis();
              editor.putLong(pingForOnDevice, now);
              editor.apply();
            }
          } catch (Throwable throwable) {
            // Anything else thrown in this case is reported against OnDeviceProcessingManager, and
            // the task ends.
            CrashShieldHandler.handleThrowable(throwable, OnDeviceProcessingManager.class);
          }
          break;
        }
      default:
        {
          KeyboardConfig config = (KeyboardConfig) extra;
          KeyboardConfigUpdater.apply(config);
        }
    }
  }
}
