package app.mediasearch;

import java.io.Serializable;

/** Empty serializable type. */
public final class SerializableStub implements Serializable {}
