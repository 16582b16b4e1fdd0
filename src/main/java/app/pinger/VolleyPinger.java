/*
 * Pinger that sends a ping without waiting for it. ping launches a PingLambda coroutine on
 * Dispatchers.Default and returns at once, and the URL and parameters are read from the two
 * functions when the coroutine runs.
 */
package app.pinger;

import dailypinger.PingCallback;
import dailypinger.Pinger;

import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import photothemeupload.UploadFailureLogger;

public final class VolleyPinger implements Pinger {

    /**
     * Maps a ping id to the request parameters; the constructor's cast only drops the wildcard
     * bounds.
     */
    public final Function1<Long, Map<String, Object>> paramsProvider;
    public final Function0<String> urlSupplier;

    public VolleyPinger(
            Function0<String> urlSupplier, Function1<? super Long, ? extends Map<String, ? extends Object>> paramsProvider) {
        this.urlSupplier = urlSupplier;
        this.paramsProvider = (Function1<Long, Map<String, Object>>) (Function1) paramsProvider;
    }

    @Override
    public final void ping(
            final long pingId, final UploadFailureLogger responseSink, final PingCallback errorSink) {
        // A new CoroutineScope is built for each call and not kept, so nothing here can cancel or
        // await the launched job.
        BuildersKt.launch(
                CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()),
                EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT,
                new PingLambda(this, pingId, responseSink, errorSink, null));
    }
}
