package serialization;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serializers registered by model class, so that a model's serializer is created once and shared.
 */
public final class SerializerRegistry {
    public static final SerializerRegistry INSTANCE = new SerializerRegistry();

    private final Map<Class<?>, Object> serializers = new ConcurrentHashMap<>();

    private SerializerRegistry() {
    }

    /** Registers the serializer of the given model class, replacing an earlier one. */
    public void register(Class<?> modelClass, Object serializer) {
        serializers.put(modelClass, serializer);
    }

    /** The serializer registered for the model class, or null. */
    public Object get(Class<?> modelClass) {
        return serializers.get(modelClass);
    }
}
