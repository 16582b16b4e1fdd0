/*
 * Holds three deferred tasks behind one Runnable, picking the body by caseId and casting captured
 * to that body's type. Case 0 performs a scroll-to-start action, and case 1 copies the app's
 * stored locale to the Android system locale service. Any other caseId logs a warning for a
 * messaging request that took too long and completes its task.
 */
package app.callbacks;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;

import app.compat.LocaleDelegate;
import app.locale.LocaleListHolder;
import app.locale.PlatformLocaleList;
import app.messaging.MessagingConnection;
import app.prefs.LocaleStore;
import app.sets.CompactSet;
import app.sets.IndexIterator;

import java.lang.ref.WeakReference;

/**
 * Shared runnable body; {@code caseId} selects which behaviour runs.
 */
public final class MultiCaseRunnable implements Runnable {
  public final int caseId;
  public final Object captured;

  public MultiCaseRunnable(int caseId, Object captured) {
    this.caseId = caseId;
    this.captured = captured;
  }

  @Override
  public final void run() {
    switch (caseId) {
      case 0:
        ((ScrollToStartAction) captured).perform();
        return;
      case 1:
        {
          // On API 33+, pushes the stored app locales to the system locale
          // service once, then enables the metadata holder component.
          Context base = (Context) captured;
          int sdkInt = Build.VERSION.SDK_INT;
          if (sdkInt >= 33) {
            ComponentName componentName = new ComponentName(base,
                "androidx.appcompat.app.AppLocalesMetadataHolderService");
            // 1 is COMPONENT_ENABLED_STATE_ENABLED. Because the holder component is enabled at the
            // end of this block, later runs skip the whole sync.
            if (base.getPackageManager().getComponentEnabledSetting(componentName) != 1) {
              LocaleListHolder locales;
              resolve:
              {
                if (sdkInt >= 33) {
                  CompactSet<WeakReference<LocaleDelegate>> registry = LocaleDelegate.activeDelegates;
                  IndexIterator iterator = registry.new SetIterator();
                  // Walks the registered delegates through their weak references, skipping any
                  // already collected or without a context. The first delegate with a context
                  // supplies the locale manager. If that manager is null, or no delegate
                  // qualifies, the locales count as empty.
                  while (true) {
                    Object localeManager;
                    if (iterator.hasNext()) {
                      LocaleDelegate delegate = (LocaleDelegate) ((WeakReference) iterator.next()).get();
                      if (delegate == null) {
                        continue;
                      }
                      Context baseContext = delegate.getContext();
                      if (baseContext == null) {
                        continue;
                      }
                      localeManager = baseContext.getSystemService("locale");
                    } else {
                      localeManager = null;
                    }
                    if (localeManager != null) {
                      LocaleList localeList = LocaleDelegate.LocaleService.getLocales(localeManager);
                      locales = new LocaleListHolder(new PlatformLocaleList(localeList));
                      break resolve;
                    }
                    break;
                  }
                  locales = LocaleListHolder.EMPTY;
                } else {
                  locales = LocaleDelegate.requestedLocales;
                  if (locales == null) {
                    locales = LocaleListHolder.EMPTY;
                  }
                }
              }

              // The stored language tag is pushed only when the system holds no locales for the
              // app, so a locale already set through the system is kept.
              if (locales.list.isEmpty()) {
                String languageTag = LocaleStore.read(base);
                Object systemService = base.getSystemService("locale");
                if (systemService != null) {
                  LocaleDelegate.LocaleService.setLocales(systemService,
                      LocaleDelegate.LocaleLists.fromTags(languageTag));
                }
              }
              // The flags are COMPONENT_ENABLED_STATE_ENABLED and DONT_KILL_APP, so the process
              // keeps running after the change.
              base.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
            }
          }
          // Set on every path, including below API 33 and when the component was already enabled.
          LocaleDelegate.localesSynced = true;
          return;
        }
      default:
        final MessagingConnection.Request request = (MessagingConnection.Request) captured;
        String action = request.intent.getAction();
        Log.w(
            "FirebaseMessaging",
            "Service took too long to process intent: " + action + " finishing.");
        // The warning is logged first; the task is then resolved with null so anything waiting on
        // it can proceed.
        request.task.setResult(null);
    }
  }
}
