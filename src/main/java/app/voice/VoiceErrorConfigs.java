package app.voice;

import com.ixtebex.voice.VoiceErrorPopupConfig;

import java.util.Map;

import adapters.AdapterFactories;
import adapters.AdapterFactory;
import adapters.TypeAdapter;

import common.TypeClassifiers;
import common.TypeKey;

import internal.Reflection;

import reflect.TypeProjection;

/** Singleton holding the adapter key for {@link VoiceErrorPopupConfig} values keyed by integer. */
public final class VoiceErrorConfigs {
    public static final VoiceErrorConfigs instance = new VoiceErrorConfigs();
    public static final TypeKey<Map<Integer, VoiceErrorPopupConfig>> configs;

    static {
        // Both the key and the value type are invariant projections. The key is given as int.class
        // to match the Integer keys of the declared TypeKey.
        AdapterFactory factory = TypeClassifiers.factory;
        int stable = TypeProjection.stable;
        TypeAdapter adapter =
                AdapterFactories.adapterFor(
                        factory,
                        Reflection.typeOf(
                                Map.class,
                                TypeProjection.Factory.invariant(Reflection.typeOf(int.class)),
                                TypeProjection.Factory.invariant(
                                        Reflection.typeOf(VoiceErrorPopupConfig.class))));
        // Assigned once in the static initializer, so every user shares this one adapter.
        configs = new TypeKey<>(adapter);
    }
}
