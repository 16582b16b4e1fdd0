/*
 * Defines the two ways an overlay animation can be scaled to its window. Each constant carries the
 * string that Gson reads and writes through SerializedName. The static block fills map from the
 * entries in declaration order. OverlayAnimationLottieConfig uses map.get to turn a stored string
 * back into a constant, and gets null for any string not listed here.
 */
package keyboard.overlay;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.enums.EnumEntriesKt;

import kotlin.enums.EnumEntries;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public enum FitMode {
    @SerializedName("center_inside")
    CENTER_INSIDE("center_inside"),

    @SerializedName("center_crop")
    CENTER_CROP("center_crop");

    public static final Companion Companion = new Companion();
    private final String value;

    private static final EnumEntries<FitMode> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FitMode> getEntries() {
        return entries;
    }

    FitMode(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public static final class Companion {}
    static final Map<String, FitMode> map;
    static {
        // Lookup of a fit mode by its serialized value, at least 16 buckets.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(getEntries(), 10));
        Map<String, FitMode> linkedMap = new LinkedHashMap<String, FitMode>(capacity < 16 ? 16 : capacity);
        for (FitMode element : getEntries()) {
            // Keys are the same strings as the SerializedName values, so "center_crop" maps to
            // CENTER_CROP and each constant has one entry.
            linkedMap.put(element.value, element);
        }
        map = linkedMap;
    }
}
