package zendator;

import functions.Function1;

import logging.AppLogger;

import runtime.Unit;

/**
 * Success callback for analytics posts; only logs a marker.
 */
public final class SuccessHandler implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        ((Unit) obj).getClass();
        AppLogger.Companion.log("SUCCESS");
        return Unit.INSTANCE;
    }
}
