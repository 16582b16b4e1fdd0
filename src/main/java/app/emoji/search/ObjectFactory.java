/*
 * Supplies a new SerializableStub on every invoke, so callers never share an instance.
 */
package app.emoji.search;

import app.mediasearch.SerializableStub;

import kotlin.jvm.functions.Function0;

public final class ObjectFactory implements Function0 {

    @Override
    public final Object invoke() {
        return new SerializableStub();
    }
}
