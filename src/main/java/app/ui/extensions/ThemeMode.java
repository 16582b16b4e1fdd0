/*
 * Lists the four theme choices. Moshi reads and writes each one by its @Json name rather than the
 * constant name, and each carries an int value equal to its declaration position, 0 to 3.
 */
package app.ui.extensions;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@JsonClass(generateAdapter = false)
public enum ThemeMode {
    @Json(name = "light")
    LIGHT(0),
    @Json(name = "dark")
    DARK(1),
    @Json(name = "follow_system")
    FOLLOW_SYSTEM(2),
    @Json(name = "follow_keyboard")
    FOLLOW_KEYBOARD(3);

    /**
     * Built once from values(), in declaration order, and returned by getEntries.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    public static final Companion Companion = new Companion();
    private final int value;

    public static final class Companion {
    }

    ThemeMode(int value) {
        this.value = value;
    }

    public static EnumEntries<ThemeMode> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return this.value;
    }
}
