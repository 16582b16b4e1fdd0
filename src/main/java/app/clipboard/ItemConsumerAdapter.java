/*
 * Adapts a Kotlin one-argument function to CopyCallback, passing each accepted value through as a
 * ClipItem.
 */
package app.clipboard;

import app.common2.CopyCallback;

import clipdata.ClipItem;

public final class ItemConsumerAdapter implements CopyCallback {
    public final kotlin.jvm.functions.Function1 callback;

    public ItemConsumerAdapter(kotlin.jvm.functions.Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        // Values that are not ClipItems throw ClassCastException here.
        this.callback.invoke((ClipItem) obj);
    }
}
