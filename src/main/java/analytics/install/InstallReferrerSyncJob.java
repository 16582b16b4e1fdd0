/*
 * Collects install and referrer data into one parameter map and posts it in a single request to
 * the install_analytics_url address from remote config. invokeSuspend works straight through with
 * no suspension point, and it returns Unit as soon as the request is queued. The map merges the
 * shared analytics params, first-install facts, Play referrer details and three social referrer
 * maps. Errors go through TooltipBinder to a handler that logs them and clears the
 * install_sync_ongoing_or_success flag.
 */
package analytics.install;

import android.content.Context;
import android.content.pm.PackageInfo;

import analytics2.AnalyticsParams;

import app.fonts.FontCallbacks;
import app.remoteconfig.AppConfig;
import app.request.InstanceHolder;
import app.request.JsonObjectRequest;
import app.request.NoRetryPolicy;
import app.ui.CallbackAdapter;

import com.android.volley.Request;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import com.ixtebex.settings.SettingsStore;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import referrer.PlayStoreCodes;
import referrer.PlayStoreConnection;
import referrer.PlayStoreData;

import analytics.social.SocialSource;

import timber.log.Timber;

@DebugMetadata(c = "com.ixtebex.analytics.install.InstallAnalytics$syncUtmReferrerApi$1", f = "InstallAnalytics.kt", l = {}, m = "invokeSuspend", v = 1)
final class InstallReferrerSyncJob extends SuspendLambda implements Function2<Object, Object, Object> {
    // Kept so that create can hand the same context to each new job. Its package name locates the
    // PackageInfo read in invokeSuspend.
    public final Context $appContext;

    public InstallReferrerSyncJob(Context context, Continuation<? super InstallReferrerSyncJob> completion) {
        super(2, (Continuation) completion);
        this.$appContext = context;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Builds a fresh copy through create and runs it, so each invocation keeps its own state.
        return ((InstallReferrerSyncJob) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new InstallReferrerSyncJob(this.$appContext, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows a failure carried in the resume value before any work starts.
            ResultKt.throwOnFailure(result);
            Set<String> referrerKeys = PlayStoreConnection.keys;
            PlayStoreConnection.Companion.getInstance();
            // Fetched only for the debug log. The details that are actually sent come from a
            // second getReferrerDetails call further down.
            PlayStoreData b = PlayStoreConnection.getReferrerDetails();
            Timber.Forest logger = Timber.Forest;
            logger.d("Referrer details  %s", b);
            Context context = this.$appContext;
            // getPackageInfo throws the checked NameNotFoundException when the package is not
            // found. The catch below rethrows it unchanged.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            SettingsStore settings = SettingsStore.instance;
            // is_first_install is true only when getFirstAppVersionCode(0) returns exactly 11771.
            // Any other code, lower or higher, gives false.
            boolean isFirstInstall = settings.getFirstAppVersionCode(0) == 11771;
            MapBuilder params = new MapBuilder<>();
            // The shared params go in first, so later puts overwrite any of them that use the same
            // key.
            params.putAll(AnalyticsParams.getParams(context, false));
            params.put("is_first_install", isFirstInstall);
            long firstInstallTime = packageInfo.firstInstallTime;
            // Both install-side times go under _ms keys, while the Play referrer times below go
            // under _seconds keys.
            params.put("first_install_timestamp_ms", new Long(firstInstallTime));
            long firstAppOpenTime = settings.getFirstAppOpenTime();
            params.put("first_open_timestamp_ms", new Long(firstAppOpenTime));
            HashMap<Integer, String> installCodes = PlayStoreCodes.codes;
            PlayStoreConnection.Companion.getInstance();
            PlayStoreData details = PlayStoreConnection.getReferrerDetails();
            Map referrerParams;
            // Without referrer details, neither referrer_string nor any play_ key is sent. With
            // details, all six keys are sent even when a field holds null.
            if (details == null) {
                referrerParams = MapsKt.emptyMap();
            } else {
                String installReferrer = details.installReferrer;
                Pair referrerPair = new Pair<>("referrer_string", installReferrer);
                String installVersion = details.installVersion;
                Pair versionPair = new Pair<>("play_install_version", installVersion);
                Long clickClientSeconds = details.referrerClickTimestampSeconds;
                Pair clickClientPair = new Pair<>("play_referrer_click_time_client_seconds", clickClientSeconds);
                Long clickServerSeconds = details.referrerClickTimestampServerSeconds;
                Pair clickServerPair = new Pair<>("play_referrer_click_time_server_seconds", clickServerSeconds);
                Long beginClientSeconds = details.installBeginTimestampSeconds;
                Pair beginClientPair = new Pair<>("play_install_begin_time_client_seconds", beginClientSeconds);
                Long beginServerSeconds = details.installBeginTimestampServerSeconds;
                referrerParams = MapsKt.mapOf(referrerPair, versionPair, clickClientPair, clickServerPair, beginClientPair, new Pair<>("play_install_begin_time_server_seconds", beginServerSeconds));
            }
            params.putAll(referrerParams);
            // Each social map is nested whole under its own key, not merged into params.
            Map facebookReferrer = SocialSource.Companion.getInstallReferrer(SocialSource.Platform.FACEBOOK);
            Map instagramReferrer = SocialSource.Companion.getInstallReferrer(SocialSource.Platform.INSTAGRAM);
            Map facebookLiteReferrer = SocialSource.Companion.getInstallReferrer(SocialSource.Platform.FACEBOOK_LITE);
            params.putAll(MapsKt.mapOf(new Pair<>("facebook_install_referrer", facebookReferrer), new Pair<>("instagram_install_referrer", instagramReferrer),
                    new Pair<>("facebook_lite_install_referrer", facebookLiteReferrer)));
            // build makes the map read-only, and this finished map is what the request receives.
            Map b2 = params.build();
            FontCallbacks fontCallbacks = new FontCallbacks(1);
            // The error path goes through TooltipBinder to this handler: it logs the failure and clears the sync flag.
            kotlin.jvm.functions.Function1 configHandler = error -> { logger.d("Sync FAILED"); logger.e((Throwable) error); SettingsStore.instance.cachePrefs.edit().putBoolean("install_sync_ongoing_or_success", false).apply(); return Unit.INSTANCE; };
            logger.d("Referrer api endpoint  %s", AppConfig.getString2("install_analytics_url"));
            // The URL is read from AppConfig again here, so the logged value and the used value
            // come from separate reads. TooltipBinder sits in the Volley error-listener place, so
            // its onErrorResponse passes the VolleyError to configHandler.
            Request jsonObjectRequest = new JsonObjectRequest(1, AppConfig.getString2("install_analytics_url"), b2, new CallbackAdapter(fontCallbacks), new TooltipBinder(configHandler), null, 96);
            // Replaces the queue's default retry policy for this one request.
            jsonObjectRequest.setRetryPolicy(new NoRetryPolicy(20000));
            // The queue sends the request asynchronously, so SYNCING is logged and the job returns
            // before any success or error callback runs.
            InstanceHolder.FACTORY.getInstance().requestQueue.add(jsonObjectRequest);
            logger.d("SYNCING");
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any exception, checked or not, goes through sneakyThrow, so the caller sees the
            // original exception type rather than a wrapper.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is. The
        // return type exists only so callers can write throw.
        throw (T) thrown;
    }
}
