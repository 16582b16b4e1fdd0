package app.remoteconfig;

import analytics.AnalyticsLogger;
import app.eventname.AnalyticsEvent;
import app.remoteconfig2.FetchContract;
import app.remoteconfig2.RemoteConfigFetcher;
import s0.o1_2;
import uw.i_2;

import java.util.List;

/**
 * Kind fixes the casts: 0 expects a Runnable target and a FetchResult, 1 an o1_2 and a List, any
 * other a RemoteConfigFetcher and an i_2.
 */
public final class ConfigCallback implements ou.l_2 {

    public final int kind;

    public final Object target;

    public ConfigCallback(
            int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object b(Object arg) {
        switch (this.kind) {
            case 0:
                Runnable runnable = (Runnable) this.target;
                FetchContract.FetchResult fetchResult = (FetchContract.FetchResult) arg;
                fetchResult.getClass();
                switch (fetchResult) {
                    case SUCCESS:
                        // Overrides are refreshed before the runnable runs; a null runnable is
                        // allowed and simply skipped.
                        AppConfigOverrides.refresh(false);
                        if (runnable != null) {
                            runnable.run();
                            break;
                        }
                        break;
                    case SKIPPED:
                        AnalyticsLogger.logEvent(AnalyticsEvent.DESH_REMOTE_CONFIG_FETCH_SKIPPED);
                        break;
                    case FAILED:
                        AnalyticsLogger.logEvent(AnalyticsEvent.DESH_REMOTE_CONFIG_FETCH_FAILED);
                        break;
                    default:
                        au.l_2.a();
                        return null;
                }
                return au.h0_2.a;
            case 1:
                o1_2 state = (o1_2) this.target;
                List lst = (List) arg;
                if (state != null) {
                    state.setValue(lst);
                }
                return au.h0_2.a;
            default:
                RemoteConfigFetcher remoteConfigFetcher = (RemoteConfigFetcher) this.target;
                i_2 source = (i_2) arg;
                source.getClass();
                // The body is read once and returned together with its parsed form, so both
                // describe the same response.
                String body = source.C0();
                return new au.q_2<>(
                        body,
                        remoteConfigFetcher.parseRemoteConfig(body));
        }
    }
}
