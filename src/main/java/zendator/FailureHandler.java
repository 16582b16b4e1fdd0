package zendator;

import functions.Function1;

import logging.AppLogger;

import app.network.NetworkException;

import runtime.Unit;

/**
 * Failure callback for analytics posts: logs a marker line, then the NetworkException itself.
 */
public final class FailureHandler implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        NetworkException networkException = (NetworkException) obj;
        networkException.getClass();
        AppLogger.Companion logger = AppLogger.Companion;
        logger.log("FAILED");
        logger.logError(networkException);
        return Unit.INSTANCE;
    }
}
