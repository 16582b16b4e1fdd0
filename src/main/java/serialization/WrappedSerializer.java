package serialization;

/**
 * Wraps a model's serializer so that callers are handed one object that carries it (see
 * app.providers.ServiceProvider, kind 2).
 */
public final class WrappedSerializer<T> {
    public final T serializer;

    public WrappedSerializer(T serializer) {
        if (serializer == null) {
            throw new NullPointerException("serializer");
        }
        this.serializer = serializer;
    }

    public T getSerializer() {
        return serializer;
    }
}
