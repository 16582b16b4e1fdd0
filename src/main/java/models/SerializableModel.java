package models;

/**
 * A model that is stored through a serializer rather than by reflection. Its serializer is the
 * shared {@link Serializer#INSTANCE}, which app.providers.ServiceProvider (kind 2) wraps.
 */
public final class SerializableModel {

    /** The model's serializer; one shared instance. */
    public static final class Serializer {
        public static final Serializer INSTANCE = new Serializer();

        private Serializer() {
        }
    }
}
