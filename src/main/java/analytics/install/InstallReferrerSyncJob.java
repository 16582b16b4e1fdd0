package analytics.install;

import android.content.Context;
import android.content.pm.PackageInfo;

import analytics2.AnalyticsParams;

import app.fonts.FontCallbacks;
import app.remoteconfig.AppConfig;
import app.request.InstanceHolder;
import app.request.JsonBodyRequest;
import app.request.NoRetryPolicy;
import app.ui.CallbackAdapter;

import au.h0_2;
import au.q_2;
import au.s_2;

import flow.util.a0_2;
import flow.util.j0_2;

import com.ixtebex.settings.SettingsStore;

import eu.f_2;

import gu.i_2;

import gv.e0_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import na.o_2;

import ou.p_2;

import referrer.PlayStoreCodes;
import referrer.PlayStoreConnection;
import referrer.PlayStoreData;

import social.SocialSource;

/**
 * Coroutine body that posts install and referrer details to the configured install analytics
 * endpoint.
 */
@gu.e_2(c = "com.ixtebex.analytics.install.InstallAnalytics$syncUtmReferrerApi$1", f = "InstallAnalytics.kt", l = {}, m = "invokeSuspend", v = 1)
final class InstallReferrerSyncJob extends i_2 implements p_2 {
    public final Context $appContext;

    public InstallReferrerSyncJob(Context context, f_2<? super InstallReferrerSyncJob> completion) {
        super(2, (f_2) completion);
        this.$appContext = context;
    }

    @Override
    public final Object l(Object scope, Object completion) {
        e0_2 coroutineScope = (e0_2) scope;
        // Builds a fresh copy through o and runs it, so each invocation keeps its own state.
        return ((InstallReferrerSyncJob) o((f_2) completion, coroutineScope)).q(h0_2.a);
    }

    @Override
    public final f_2 o(f_2 completion, Object value) {
        return new InstallReferrerSyncJob(this.$appContext, completion);
    }

    @Override
    public final Object q(Object result) {
        try {
            fu.a_2 suspended = fu.a_2.COROUTINE_SUSPENDED;
            s_2.b(result);
            Set<String> referrerKeys = PlayStoreConnection.keys;
            // This first lookup only feeds the log line. The parameters use the second lookup
            // below.
            PlayStoreConnection.Companion.getInstance();
            PlayStoreData b = PlayStoreConnection.getReferrerDetails();
            ww.a_2.a_3 logger = ww.a_2.a;
            logger.a("Referrer details  %s", b);
            Context context = this.$appContext;
            // Looks up this app's own package. The checked exception it can declare is rethrown by
            // the catch below.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            SettingsStore settings = SettingsStore.instance;
            // The default of 0 means that with no recorded first version code, is_first_install is
            // false.
            boolean isFirstInstall = settings.getFirstAppVersionCode(0) == 11771;
            cu.d_2 params = new cu.d_2<>();
            params.putAll(AnalyticsParams.getParams(context, false));
            params.put("is_first_install", isFirstInstall);
            long firstInstallTime = packageInfo.firstInstallTime;
            params.put("first_install_timestamp_ms", new Long(firstInstallTime));
            long firstAppOpenTime = settings.getFirstAppOpenTime();
            params.put("first_open_timestamp_ms", new Long(firstAppOpenTime));
            HashMap<Integer, String> installCodes = PlayStoreCodes.codes;
            PlayStoreConnection.Companion.getInstance();
            PlayStoreData details = PlayStoreConnection.getReferrerDetails();
            Map referrerParams;
            // With no Play referrer details, the fallback map a0_2.x is merged instead of the six
            // play_ keys. Any of the Long values may be null.
            if (details == null) {
                referrerParams = a0_2.x;
            } else {
                String installReferrer = details.installReferrer;
                q_2 referrerPair = new q_2<>("referrer_string", installReferrer);
                String installVersion = details.installVersion;
                q_2 versionPair = new q_2<>("play_install_version", installVersion);
                Long clickClientSeconds = details.referrerClickTimestampSeconds;
                q_2 clickClientPair = new q_2<>("play_referrer_click_time_client_seconds", clickClientSeconds);
                Long clickServerSeconds = details.referrerClickTimestampServerSeconds;
                q_2 clickServerPair = new q_2<>("play_referrer_click_time_server_seconds", clickServerSeconds);
                Long beginClientSeconds = details.installBeginTimestampSeconds;
                q_2 beginClientPair = new q_2<>("play_install_begin_time_client_seconds", beginClientSeconds);
                Long beginServerSeconds = details.installBeginTimestampServerSeconds;
                referrerParams = j0_2.h(referrerPair, versionPair, clickClientPair, clickServerPair, beginClientPair, new q_2<>("play_install_begin_time_server_seconds", beginServerSeconds));
            }
            params.putAll(referrerParams);
            // The three social referrer maps stay nested under their own keys and are not merged
            // into the top level.
            Map facebookReferrer = SocialSource.Companion.getInstallReferrer(SocialSource.Source.FACEBOOK);
            Map instagramReferrer = SocialSource.Companion.getInstallReferrer(SocialSource.Source.INSTAGRAM);
            Map facebookLiteReferrer = SocialSource.Companion.getInstallReferrer(SocialSource.Source.FACEBOOK_LITE);
            params.putAll(j0_2.h(new q_2<>("facebook_install_referrer", facebookReferrer), new q_2<>("instagram_install_referrer", instagramReferrer),
                    new q_2<>("facebook_lite_install_referrer", facebookLiteReferrer)));
            // The map built here is the request body. Nothing added to params after this point
            // would be sent.
            cu.d_2 b2 = params.b();
            FontCallbacks fontCallbacks = new FontCallbacks(1);
            // The error path goes through TooltipBinder.d to ConfigHandler id 0.
            ConfigHandler configHandler = new ConfigHandler(0);
            logger.a("Referrer api endpoint  %s", AppConfig.getString2("install_analytics_url"));
            o_2 jsonObjectRequest = new JsonBodyRequest(1, AppConfig.getString2("install_analytics_url"), b2, new CallbackAdapter(fontCallbacks), new TooltipBinder(configHandler), null, 96);
            // The timeout is 20000 ms, which is 20 seconds.
            jsonObjectRequest.N = new NoRetryPolicy(20000);
            InstanceHolder.FACTORY.getInstance().requestQueue.b(jsonObjectRequest);
            // Logged once the request is queued. The outcome only arrives through the callbacks.
            logger.a("SYNCING");
            return h0_2.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
