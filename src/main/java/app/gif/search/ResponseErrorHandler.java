/*
 * Failure callback that ignores the Throwable itself. It flags the held request through its public
 * canceled field and returns Unit.
 */
package app.gif.search;

import app.network.Request;

import com.ixtebex.gifs.gifex.source.klipy.model.KlipyResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Marks the request as canceled once it fails.
public final class ResponseErrorHandler implements Function1<Throwable, Unit> {
    public final Request<KlipyResponse> request;

    public ResponseErrorHandler(Request<KlipyResponse> request) {
        this.request = request;
    }

    @Override
    public final Unit invoke(Throwable obj) {
        Request<KlipyResponse> request = this.request;
        // With no request held, the callback does nothing.
        if (request != null) {
            request.canceled = true;
        }
        return Unit.INSTANCE;
    }
}
