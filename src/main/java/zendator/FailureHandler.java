/*
 * Acts as the failure callback for network requests such as the analytics POST. It casts the
 * argument to NetworkException, so a null throws NullPointerException and any other type throws
 * ClassCastException, then logs a debug marker and the exception through Timber and returns Unit.
 */
package zendator;

import kotlin.jvm.functions.Function1;

import timber.log.Timber;

import app.network.NetworkException;

import kotlin.Unit;

public final class FailureHandler implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        NetworkException networkException = (NetworkException) obj;
        networkException.getClass();
        Timber.Forest logger = Timber.Forest;
        logger.d("FAILED");
        logger.e(networkException);
        return Unit.INSTANCE;
    }
}
