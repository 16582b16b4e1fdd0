/*
 * Runs one of three unrelated jobs chosen by kind, with target and payload cast to the types that
 * job needs. Kind 0 finishes a billing connection attempt: it sets the manager's connection state
 * from the result's response code, then answers and clears every pending connection request. Kind
 * 1 uploads the usage sessions recorded since a date and trims the session table, or records the
 * date as the last send time when there is nothing to upload. Any other kind, which the
 * four-argument constructor always selects, reads the fragments of two fragment operations and
 * only null-checks them.
 */
package app.billing.purchase;

import android.os.Build;

import analytics.adid.AdvertisingIdProvider;

import com.ixtebex.analytics.usage.SessionDatabase;
import com.ixtebex.billing.BillingManager;
import com.ixtebex.settings.SettingsStore;

import app.remoteconfig.AppConfig;
import app.eventname.AnalyticsEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import sessions.AggregateUploadCallback;
import app.usage.AnalyticsManager;
import app.usage.SessionDao;
import app.usage.SessionEntity;
import app.usage.UploadRequest;
import app.common2.ResultCallback;
import androidx.fragment.app.SpecialEffectsController;

public final class BillingResultRunnable implements Runnable {
    /**
     * Selects the branch in run(); 0 and 1 have fixed meanings and every other value falls to the
     * operation branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Callers must pair kind with matching types: kind 0 needs a BillingResult target and a
     * BillingManager payload, kind 1 an AnalyticsManager target and a Date payload. A mismatch
     * fails with ClassCastException only when run() executes, not here.
     */
    public BillingResultRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind to 2 and keeps only the two operations; isPop and namedViews are accepted but not
     * stored.
     */
    public BillingResultRunnable(SpecialEffectsController.Operation firstInfo, SpecialEffectsController.Operation secondInfo, boolean isPop, androidx.collection.ArrayMap namedViews) {
        this.kind = 2;
        this.target = firstInfo;
        this.payload = secondInfo;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object payload = this.payload;
        Object target = this.target;
        // Starts true so kind 0 reports connected unless the response code says otherwise.
        boolean connected = true;
        switch (kind) {
            case 0:
                com.android.billingclient.api.BillingResult billingResult = (com.android.billingclient.api.BillingResult) target;
                BillingManager billingManager = (BillingManager) payload;
                // Only response code 0 counts as connected; for example, a code of 3 leaves
                // connected false and stores DISCONNECTED.
                if (billingResult.getResponseCode() != 0) {
                    connected = false;
                }
                billingManager.setConnectionStatus(connected ? BillingManager.ConnectionState.CONNECTED : BillingManager.ConnectionState.DISCONNECTED);
                // Every waiting caller gets the same Boolean outcome, in the map's iteration
                // order.
                Collection<ResultCallback<Boolean>> collectionValues = billingManager.getPendingRequests().values();
                collectionValues.getClass();
                Iterator<ResultCallback<Boolean>> it = collectionValues.iterator();
                while (it.hasNext()) {
                    it.next().onResult(Boolean.valueOf(connected));
                }
                // Clearing after notifying keeps each callback from being answered again by a
                // later connection result.
                billingManager.getPendingRequests().clear();
                return;
            case 1:
                AnalyticsManager analyticsManager = (AnalyticsManager) target;
                Date date = (Date) payload;
                // The query runs before the delete below, so the trimming does not change the list
                // that gets uploaded.
                List<SessionEntity> sessionsSince = SessionDatabase.getInstance().sessionDao().getSessionsSince(date);
                SessionDao sessionDao = SessionDatabase.getInstance().sessionDao();
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Field 5 is Calendar.DATE, so this moves the copy back seven days; for a date on
                // day 15 of a month, the second bound falls on day 8.
                calendar.add(5, -7);
                // Receives the date and the point seven days earlier; which rows fall outside that
                // range is decided inside the DAO.
                sessionDao.deleteOutsideRange(date, calendar.getTime());
                // In this branch the last-sent timestamp is not written here;
                // AggregateUploadCallback receives the analytics manager and the same date
                // instead.
                if (sessionsSince.size() > 0) {
                    // Advertising id and limit-ad-tracking flag are fetched synchronously on the
                    // thread running this task.
                    AdvertisingIdProvider.AdInfo adInfo = AdvertisingIdProvider.getAdInfo();
                    SettingsStore settingsStore;
                    // Only the third list carries data and the other three are empty. One
                    // SettingsStore instance supplies both the consent state and the installation
                    // id, and four remote-config group strings travel with the device details.
                    // SESSION_AGGREGATED_API_CALL_FAILED is the event passed along with the
                    // request.
                    AnalyticsManager.sendAggregatedSessions(
                            new UploadRequest(
                                    new ArrayList(),
                                    new ArrayList(),
                                    sessionsSince,
                                    new ArrayList(),
                                    adInfo.advertisingId,
                                    adInfo.limitAdTracking,
                                    AnalyticsManager.appVersionName,
                                    AnalyticsManager.appVersionCode,
                                    analyticsManager.userId,
                                    TimeZone.getDefault().getID(),
                                    AnalyticsManager.getDeviceModel(),
                                    Build.VERSION.SDK_INT,
                                    (settingsStore = SettingsStore.instance).getConsentState(),
                                    AppConfig.getString2("group"),
                                    AppConfig.getString2("exp2_group"),
                                    AppConfig.getString2("exp3_group"),
                                    AppConfig.getString2("exp4_group"),
                                    settingsStore.getInstallationId()),
                            AnalyticsEvent.SESSION_AGGREGATED_API_CALL_FAILED,
                            new AggregateUploadCallback(analyticsManager, date));
                } else {
                    // With no sessions, the date is still stored in milliseconds under
                    // session_aggregate_data_last_sent_at; apply() writes asynchronously.
                    SettingsStore.instance.prefs.edit().putLong("session_aggregate_data_last_sent_at", date.getTime()).apply();
                }
                return;
            default:
                SpecialEffectsController.Operation firstInfo = (SpecialEffectsController.Operation) target;
                SpecialEffectsController.Operation secondInfo = (SpecialEffectsController.Operation) payload;
                androidx.fragment.app.Fragment firstFragment = firstInfo.getFragment();
                androidx.fragment.app.Fragment secondFragment = secondInfo.getFragment();
                androidx.fragment.app.FragmentTransitionImpl platformImpl = androidx.fragment.app.FragmentTransition.PLATFORM_IMPL;
                // Throws NullPointerException if either operation returns a null fragment.
                firstFragment.getClass();
                secondFragment.getClass();
                return;
        }
    }
}
