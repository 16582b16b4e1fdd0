/*
 * Holds the app-wide Context and the crash, performance, analytics and remote-config objects in
 * static fields. init fills them all at once. Each getter checks its field and, if init has not
 * run, throws IllegalStateException naming that field instead of returning null.
 */
package app.module;

import android.annotation.SuppressLint;
import android.content.Context;

import app.analytics.AnalyticsTracker;
import app.crashreport.CrashlyticsErrorLogger;
import logging.ErrorLogger;
import app.performance.PerformanceMonitor;
import com.google.firebase.perf.FirebasePerformance;
import app.remoteconfig.ConfigDefinitions;
import app.remoteconfig2.FetchContract;
import app.remoteconfig2.RemoteConfigFetcher;

/**
 * Lint's static-field-leak warning is silenced; the stored Context is the application context,
 * which lives as long as the process.
 */
@SuppressLint("StaticFieldLeak")
public final class AppModule {

  public static Context appContext;

  public static CrashlyticsErrorLogger firebaseCrashlytics;

  public static PerformanceMonitor firebasePerformance;

  public static AnalyticsTracker firebaseAnalytics;

  public static RemoteConfigFetcher remoteConfig;

  /** Fills every shared object; the Application calls it before anything reads them. */
  public static void init(Context context) {
    // Storing the application context rather than the caller's keeps an Activity from being held
    // by a static field; it is assigned first because AnalyticsTracker below is built from it.
    appContext = context.getApplicationContext();
    firebaseCrashlytics = new CrashlyticsErrorLogger();
    firebasePerformance = new PerformanceMonitor(FirebasePerformance.getInstance());
    firebaseAnalytics = new AnalyticsTracker(appContext);
    remoteConfig = new RemoteConfigFetcher(0);
    ConfigDefinitions.register();
  }

  public static Context getAppContext() {
    if (appContext == null) failUninitialized("appContext");
    return appContext;
  }

  public static AnalyticsTracker getFirebaseAnalytics() {
    if (AppModule.firebaseAnalytics == null) failUninitialized("firebaseAnalytics");
    return AppModule.firebaseAnalytics;
  }

  public static ErrorLogger getFirebaseCrashlytics() {
    if (firebaseCrashlytics == null) failUninitialized("firebaseCrashlytics");
    return firebaseCrashlytics;
  }

  public static PerformanceMonitor getFirebasePerformance() {
    if (firebasePerformance == null) failUninitialized("firebasePerformance");
    return firebasePerformance;
  }

  public static FetchContract getRemoteConfig() {
    if (AppModule.remoteConfig == null) failUninitialized("remoteConfig");
    return AppModule.remoteConfig;
  }

  /**
   * Always throws; the message names the field read too early, e.g. "AppModule.remoteConfig read
   * before AppModule.init".
   */
  public static void failUninitialized(String name) {
    throw new IllegalStateException("AppModule." + name + " read before AppModule.init");
  }
}
