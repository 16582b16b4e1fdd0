/*
 * Failure callback for a remote config request: it clears the fetcher's in-progress flag so later
 * fetches are not skipped, logs the network error and reports FAILED to the caller's continuation.
 */
package app.remoteconfig2;

import app.network.NetworkException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Handles a failed remote config fetch (classId 0, the only one that is created).
 */
public final class ConfigFetchFailureHandler implements Function1 {
    /**
     * The fetcher is in receiver and the continuation in argument; any classId but 0 throws when
     * invoked.
     */
    public final int classId;
    public final Object receiver;
    public final Object argument;

    public ConfigFetchFailureHandler(Object obj, int i, Object obj2) {
        this.classId = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        Object obj2 = this.receiver;
        Object obj3 = this.argument;
        switch (i) {
            case 0:
                RemoteConfigFetcher remoteConfigFetcher = (RemoteConfigFetcher) obj2;
                Function1 continuation = (Function1) obj3;
                NetworkException networkException = (NetworkException) obj;
                // A null error throws NullPointerException here, before refreshing is cleared.
                networkException.getClass();
                // Cleared before the continuation runs, so a fetch started from inside the
                // continuation is not answered with SKIPPED.
                remoteConfigFetcher.refreshing = false;
                timber.log.Timber.w(networkException, "Remote config fetch failed");
                continuation.invoke(FetchContract.FetchResult.FAILED);
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("classId " + i);
        }
    }
}
