/*
 * Decides whether a voice feature is available by switching on the VoiceFeature constant. Several
 * cases call isSupported on a lower feature, forming two chains: ANY_VOICE_TYPING, then
 * NATIVE_VOICE_TYPING, then ROMANIZED_VOICE_TYPING; and NATIVE_LAYOUT, then NATIVE_LAYOUT_ALT_1.
 * Each result is worked out again on every call from the app flavor and remote config booleans,
 * with nothing cached.
 */
package app.feature;

import com.ixtebex.settings.SettingsStore;
import kotlin.enums.EnumEntriesKt;

import app.common2.AppFlavor;

import kotlin.NoWhenBranchMatchedException;

import kotlin.enums.EnumEntries;

import app.remoteconfig.AppConfig;

import app.voice.VoiceLanguage;

public final class VoiceFeatureFlags {

    public static final boolean isSupported(VoiceFeature feature) {
        switch (feature) {
            // Always true, so NATIVE_VOICE_TYPING, which checks only this case, is also always
            // true.
            case ANY_VOICE_TYPING:
                SettingsStore settingsStore = SettingsStore.instance;
                return true;
            case NATIVE_VOICE_TYPING:
                if (isSupported(VoiceFeature.ANY_VOICE_TYPING)) {
                    return true;
                }
                return false;
            // True only when native voice typing holds and the flavor is HINDI; a BANGLA build
            // gets false here.
            case ROMANIZED_VOICE_TYPING:
                if (isSupported(VoiceFeature.NATIVE_VOICE_TYPING)) {
                    VoiceLanguage.Companion.getClass();
                    AppFlavor.Companion.getClass();
                    if (AppFlavor.CURRENT_FLAVOR == AppFlavor.HINDI) {
                        return true;
                    }
                    return false;
                }
                return false;
            case NATIVE_LAYOUT:
                boolean z = AppConfig.getBoolean("native_layout_supported");
                return z;
            // Needs the BANGLA flavor, native layout support from config and the
            // enable_native_layout_alt_1 flag. The && chain stops at the first false, so other
            // flavors never read either config value.
            case NATIVE_LAYOUT_ALT_1:
                AppFlavor.Companion.getClass();
                if (AppFlavor.CURRENT_FLAVOR == AppFlavor.BANGLA && isSupported(VoiceFeature.NATIVE_LAYOUT) && AppConfig.getBoolean("enable_native_layout_alt_1")) {
                    return true;
                }
                return false;
            // Reached only for a constant that has no case above; all five current constants are
            // handled.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public enum VoiceFeature {
        ANY_VOICE_TYPING,
        NATIVE_VOICE_TYPING,
        ROMANIZED_VOICE_TYPING,
        NATIVE_LAYOUT,
        NATIVE_LAYOUT_ALT_1;

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<VoiceFeature> getEntries() {
            return $ENTRIES;
        }
    }
}
