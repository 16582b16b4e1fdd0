package app.remoteconfig;

import analytics.AnalyticsLogger;
import app.eventname.AnalyticsEvent;
import app.remoteconfig2.FetchContract;
import app.remoteconfig2.RemoteConfigFetcher;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okio.BufferedSource;

/**
 * Kind fixes the casts: 0 expects a Runnable target and a FetchResult, 1 an o1_2 and a List, any
 * other a RemoteConfigFetcher and an i_2.
 */
public final class ConfigCallback implements Function1 {

    public final int kind;

    public final Object target;

    public ConfigCallback(
            int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object arg) {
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
                        throw new NoWhenBranchMatchedException();
                }
                return Unit.INSTANCE;
            case 1:
                MutableState state = (MutableState) this.target;
                List lst = (List) arg;
                if (state != null) {
                    state.setValue(lst);
                }
                return Unit.INSTANCE;
            default:
                RemoteConfigFetcher remoteConfigFetcher = (RemoteConfigFetcher) this.target;
                BufferedSource source = (BufferedSource) arg;
                source.getClass();
                // The body is read once and returned together with its parsed form, so both
                // describe the same response.
                String body = readBody(source);
                return new Pair<>(
                        body,
                        remoteConfigFetcher.parseRemoteConfig(body));
        }
    }

    /** Reads the whole response body; a read failure is passed on unchecked (invoke cannot throw it). */
    private static String readBody(BufferedSource source) {
        try {
            return source.readUtf8();
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }
}
