/*
 * Two helpers: one always throws a `RuntimeException`, the other forwards a request to a
 * dispatcher with a fixed last argument of 0.
 */
package app.autofill;

import dispatch.Dispatcher;

import requests.Request;

public final class ErrorHelper {
    public static void throwWithMessage(String message, Object value, Throwable cause) {
        // The message is the prefix followed by the value's string form, and the given cause is
        // kept.
        throw new RuntimeException(new StringBuilder(message).append(value).toString(), cause);
    }

    public static void dispatch(Dispatcher dispatcher, Request request, int flags) {
        dispatcher.dispatch(request, flags, 0);
    }
}
