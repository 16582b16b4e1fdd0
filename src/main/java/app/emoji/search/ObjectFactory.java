package app.emoji.search;

import app.mediasearch.SerializableStub;

import ou.a_2;

public final class ObjectFactory implements a_2 {

    @Override
    public final Object a() {
        // Returns a new instance on every call; nothing is cached.
        return new SerializableStub();
    }
}
