/*
 * Collects small callbacks: a cast to `InlineSuggestion`, a helper that always throws, a toast on
 * request failure, and a result handler that only checks its argument.
 */
package app.autofill;

import android.view.inputmethod.InlineSuggestion;

import app.common2.Callback;


import requests.RequestTask;

import results.ResponseData;

import toast.ToastPresenter;

public final class FailureReporter implements Callback, RequestTask.Listener {
    public static InlineSuggestion toInlineSuggestion(Object value) {
        return (InlineSuggestion) value;
    }

    public static void failWith(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        String message = builder.toString();
        // Never returns normally; the message is the builder's existing text followed by both
        // values.
        throw new IllegalArgumentException(message.toString());
    }

    @Override
    public void onFailure() {
        ToastPresenter.showText("Failed, Try again later", 0);
    }

    @Override
    public void onResult(Object result) {
        ((ResponseData) result).getClass();
    }
}
