/*
 * Collects install metadata and hands it to a follow-up referrer sync. Each sync call may log a
 * one-time INSTALL event. It then either only syncs the FCM token, when install sync is done, or
 * launches one background job, unless a previous one is still active. That job fetches the Play
 * Store referrer, three social sources and the advertising ID in parallel. If Play Store data is
 * available afterwards, it refreshes user IDs and starts InstallReferrerSyncJob in its own scope.
 */
package analytics.install

import analytics.AnalyticsLogger
import analytics.adid.AdvertisingIdProvider
import referrer.PlayStoreCodes
import referrer.PlayStoreConnection
import referrer.PlayStoreData
import analytics.playstore.PlayStoreListener
import analytics.social.SocialSource
import android.content.Context
import app.analytics2.KeyboardActiveAnalytics
import app.eventname.AnalyticsEvent
import app.module.AppModule
import app.user.UserIds
import com.android.installreferrer.api.InstallReferrerClient
import com.ixtebex.settings.SettingsStore
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * This class syncs the install analytics for a keyboard. Install metadata (Play Store referrer,
 * social app data and advertising ID) is collected and synced once.
 */
object InstallAnalytics {
  private var syncJob: Job? = null

  @JvmStatic
  fun sync(context: Context) {
    val settings = SettingsStore.instance

    // The flag is set before the event is logged, so INSTALL is logged at most once, and only for
    // installs whose first app version code is 11771.
    if (!settings.cachePrefs.getBoolean("firebase_install_marked", false) &&
      settings.getFirstAppVersionCode(-1) == 11771
    ) {
      settings.cachePrefs.edit().putBoolean("firebase_install_marked", true).apply()
      AnalyticsLogger.logEvent(AnalyticsEvent.INSTALL)
    }

    // Once install sync is done, every call just syncs the FCM token and starts nothing else.
    if (settings.isInstallSyncDone) {
      KeyboardActiveAnalytics.syncFcmToken()
      return
    }

    // A finished or cancelled earlier job does not block a new run; only an active one does.
    syncJob?.let {
      if (it.isActive) {
        Timber.d("Syncing already in progress")
        return
      }
    }

    Timber.d("Syncing started")
    syncJob =
      CoroutineScope(Dispatchers.Default).launch {
        val jobs =
          listOf(
            async {
              // Reuses referrer data already held by PlayStoreConnection; otherwise suspends until
              // the continuation given to PlayStoreListener is resumed.
              val playStoreData =
                if (PlayStoreConnection.getInstance().isDataAvailable()) {
                  PlayStoreConnection.getInstance().getData()
                } else {
                  suspendCancellableCoroutine {
                      continuation: CancellableContinuation<PlayStoreData?> ->
                    val installReferrerClient = InstallReferrerClient.newBuilder(context).build()
                    val playStoreListener = PlayStoreListener(installReferrerClient, continuation)
                    try {
                      installReferrerClient.startConnection(playStoreListener)
                    } catch (e: Exception) {
                      Timber.e(e)
                      AppModule.getFirebaseCrashlytics().logException(e)
                      // A failed startConnection is mapped to an error code; a non-null result is
                      // stored and resumes the wait, otherwise it resumes with null, so the
                      // coroutine does not stay suspended.
                      val playStoreData = PlayStoreCodes.fromError("START_CONNECTION_ERROR")
                      if (playStoreData != null) {
                        PlayStoreCodes.store(playStoreData)
                        PlayStoreCodes.resume(continuation, playStoreData)
                      } else {
                        PlayStoreCodes.resume(continuation, null)
                      }
                    }
                  }
                }

              Timber.d("Completed Playstore data: %s", playStoreData)

              if (playStoreData == null) {
                cancel()
              }
            },
            async {
              val facebookSource = SocialSource(SocialSource.Platform.FACEBOOK)
              // On timeout the value is null and is only logged; the three social fetches run
              // concurrently, so together they wait at most about five seconds.
              val facebookData =
                withTimeoutOrNull(5000L) { facebookSource.fetch(context) }
              Timber.d("Completed Facebook data: %s", facebookData)
            },
            async {
              val instagramSource = SocialSource(SocialSource.Platform.INSTAGRAM)
              val instagramData =
                withTimeoutOrNull(5000L) { instagramSource.fetch(context) }
              Timber.d("Completed Instagram data: %s", instagramData)
            },
            async {
              val facebookLiteSource = SocialSource(SocialSource.Platform.FACEBOOK_LITE)
              val facebookLiteData =
                withTimeoutOrNull(5000L) { facebookLiteSource.fetch(context) }
              Timber.d("Completed Facebook Lite data: %s", facebookLiteData)
            },
            async {
              AdvertisingIdProvider.load(context)
              Timber.d("Completed Advertising ID")
            },
          )
        Timber.d("Waiting for all jobs to complete")
        jobs.joinAll()
        Timber.d("All jobs completed")

        // Success is judged only by Play Store data; without it this run sets no flag, so a later
        // sync call starts the fetches again.
        if (PlayStoreConnection.getInstance().isDataAvailable()) {
          UserIds.refresh()
          if (!settings.isInstallSyncDone) {
            settings.cachePrefs.edit().putBoolean("install_sync_ongoing_or_success", true).apply()
            // Runs in its own scope, so syncJob completes without waiting for it.
            // InstallReferrerSyncJob is the compiled body of that coroutine.
            @Suppress("UNCHECKED_CAST")
            CoroutineScope(Dispatchers.Default)
              .launch(block = InstallReferrerSyncJob(context, null) as suspend CoroutineScope.() -> Unit)
          }
        }
      }
  }
}
