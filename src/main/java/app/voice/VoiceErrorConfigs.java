/*
 * Holds one shared JSON loader for maps from integer keys to voice error popup configs. The static
 * block builds a Moshi adapter for that generic map type from the shared Moshi instance and wraps
 * it in the loader, once, when the class is initialized.
 */
package app.voice;

import com.ixtebex.voice.VoiceErrorPopupConfig;

import java.util.Map;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi._MoshiKotlinExtensionsKt;

import common.JsonLoader;
import common.MoshiProvider;

import kotlin.jvm.internal.Reflection;

import kotlin.reflect.KTypeProjection;

/** Singleton holding the adapter key for {@link VoiceErrorPopupConfig} values keyed by integer. */
public final class VoiceErrorConfigs {
    public static final VoiceErrorConfigs instance = new VoiceErrorConfigs();
    public static final JsonLoader<Map<Integer, VoiceErrorPopupConfig>> configs;

    static {
        Moshi factory = MoshiProvider.moshi;
        // The type is built with Kotlin reflection so that Moshi sees the integer key and config
        // value types rather than a raw Map.
        JsonAdapter adapter =
                _MoshiKotlinExtensionsKt.adapter(
                        factory,
                        Reflection.typeOf(
                                Map.class,
                                KTypeProjection.Companion.invariant(Reflection.typeOf(int.class)),
                                KTypeProjection.Companion.invariant(
                                        Reflection.typeOf(VoiceErrorPopupConfig.class))));
        configs = new JsonLoader<>(adapter);
    }
}
