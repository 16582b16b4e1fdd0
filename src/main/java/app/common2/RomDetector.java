/*
 * Builds a name-and-version string for the device's vendor ROM. romRules maps each Manufacturer to
 * an ordered list of CustomRom rules. getVersion walks the current manufacturer's list, skips
 * rules whose minSdk is above the running SDK, and reads each rule's system property. It returns
 * the first non-blank value prefixed by that rule's name. A manufacturer with no entry, or one
 * whose properties are all missing or blank, yields an empty string.
 */
package app.common2;

import android.os.Build;

import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Detects the custom ROM name for the running Android device.
 * Uses manufacturer-specific system property lookups to identify
 * ROMs like OriginOS, ColorOS, MIUI/HyperOS, One UI, EMUI, and others.
 */
public final class RomDetector {

    /**
     * List order is priority: Xiaomi tries HyperOS before MIUI, so on SDK 32 or higher a device
     * reporting both gets HyperOS, and below 32 only MIUI is tried. A minSdk of 0 matches every
     * SDK. Infinix, Tecno and Itel read the same ro.tranos.version property, so the manufacturer
     * alone picks XOS, HiOS or itelOS.
     */
    public static final Map<Manufacturer, List<CustomRom>> romRules =
            MapsKt.mapOf(
                    new Pair<>(Manufacturer.VIVO,
                            CollectionsKt.listOf(new CustomRom("ro.vivo.os.build.display.id",
                                    0, "OriginOS"))),
                    new Pair<>(Manufacturer.SAMSUNG,
                            CollectionsKt.listOf(new CustomRom("ro.build.version.oneui",
                                    28, "One UI"))),
                    new Pair<>(Manufacturer.XIAOMI,
                            CollectionsKt.listOf(new CustomRom[]{
                            new CustomRom("ro.mi.os.version.name",
                                    32, "HyperOS"),
                            new CustomRom("ro.miui.ui.version.name",
                                    0, "MIUI"),
                    })),
                    new Pair<>(Manufacturer.OPPO,
                            CollectionsKt.listOf(new CustomRom[]{
                            new CustomRom("ro.build.version.oplusrom.display",
                                    0, "ColorOS"),
                            new CustomRom("ro.build.version.opporom",
                                    0, "ColorOS"),
                    })),
                    new Pair<>(Manufacturer.REALME,
                            CollectionsKt.listOf(new CustomRom[]{
                            new CustomRom("ro.build.version.realmeui",
                                    29, "Realme UI"),
                            new CustomRom("ro.build.version.oplusrom.display",
                                    0, "ColorOS"),
                    })),
                    new Pair<>(Manufacturer.ONE_PLUS,
                            CollectionsKt.listOf(new CustomRom[]{
                            new CustomRom("ro.build.version.oplusrom.display",
                                    0, "ColorOS"),
                            new CustomRom("ro.rom.version",
                                    0, "OxygenOS"),
                    })),
                    new Pair<>(Manufacturer.INFINIX,
                            CollectionsKt.listOf(new CustomRom("ro.tranos.version",
                                    0, "XOS"))),
                    new Pair<>(Manufacturer.TECNO,
                            CollectionsKt.listOf(new CustomRom("ro.tranos.version",
                                    0, "HiOS"))),
                    new Pair<>(Manufacturer.HONOR,
                            CollectionsKt.listOf(new CustomRom[]{
                            new CustomRom("msc.config.magic.version",
                                    29, "MagicOS"),
                            new CustomRom("ro.build.version.magic",
                                    29, "MagicOS"),
                    })),
                    new Pair<>(Manufacturer.ITEL,
                            CollectionsKt.listOf(new CustomRom("ro.tranos.version",
                                    0, "itelOS"))),
                    new Pair<>(Manufacturer.HUAWEI,
                            CollectionsKt.listOf(new CustomRom("ro.build.version.emui",
                                    0, "EMUI"))),
                    new Pair<>(Manufacturer.NOTHING,
                            CollectionsKt.listOf(new CustomRom("ro.nothing.version.id",
                                    0, "Nothing OS"))),
                    new Pair<>(Manufacturer.ZTE,
                            CollectionsKt.listOf(new CustomRom("ro.build.MiFavor_version",
                                    0, "MiFavor"))),
                    new Pair<>(Manufacturer.NUBIA,
                            CollectionsKt.listOf(new CustomRom("ro.build.rom.id",
                                    0, "Nubia UI"))),
                    new Pair<>(Manufacturer.LE,
                            CollectionsKt.listOf(new CustomRom("ro.letv.release.version",
                                    0, "EUI"))),
                    new Pair<>(Manufacturer.QIKU,
                            CollectionsKt.listOf(new CustomRom("ro.build.uiversion",
                                    0, "360 OS"))),
                    new Pair<>(Manufacturer.SMARTISAN,
                            CollectionsKt.listOf(new CustomRom("ro.smartisan.version",
                                    0, "Smartisan OS")))
            );

    /**
     * A single rule: look up {@code property} to detect the ROM
     * as {@code name <versionValue>}, but only when {@code Build.VERSION.SDK_INT >= minSdk}.
     */
    public static final class CustomRom {

        public final String property;
        public final String name;
        public final int minSdk;

        /**
         * The parameter order is property, minSdk, name, unlike the field order, so the entries
         * above pass the minimum SDK second.
         */
        public CustomRom(String property, int minSdk, String name) {
            this.property = property;
            this.name = name;
            this.minSdk = minSdk;
        }

        /**
         * Equality covers all three fields, and hashCode combines the same three, so equal rules
         * hash alike.
         */
        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof CustomRom)) {
                return false;
            }
            CustomRom other = (CustomRom) o;
            return Intrinsics.areEqual(property, other.property)
                    && Intrinsics.areEqual(name, other.name)
                    && minSdk == other.minSdk;
        }

        @Override
        public final int hashCode() {
            return (property.hashCode() * 31 + name.hashCode()) * 31 + minSdk;
        }

        @Override
        public final String toString() {
            return "CustomRom(property=" + property + ", name=" + name + ", minSdk=" + minSdk + ")";
        }
    }

    /**
     * Returns the ROM name for the current device, or an empty string
     * if the ROM cannot be identified.
     */
    public static final String getVersion() {
        Map<Manufacturer, List<CustomRom>> result = romRules;
        // A manufacturer with no entry in romRules gets null here and falls through to the empty
        // result.
        List<CustomRom> roms = result.get(Manufacturer.Companion.getCurrent());
        if (roms != null) {
            for (CustomRom rom : roms) {
                // A Samsung device on SDK 27 skips its only rule (minSdk 28) and gets "".
                if (Build.VERSION.SDK_INT >= rom.minSdk) {
                    String raw = ActivityUtilsHolder.getSystemProperty(rom.property);
                    // Trimming makes a whitespace-only property count as missing, so the next rule
                    // is tried.
                    String version = raw != null ? kotlin.text.StringsKt.trim((CharSequence) raw)
                            .toString() : null;
                    if (version != null && !version.isEmpty()) {
                        // If ro.miui.ui.version.name holds " V14 ", the result is "MIUI V14".
                        return rom.name + " " + version;
                    }
                }
            }
        }
        return "";
    }
}
