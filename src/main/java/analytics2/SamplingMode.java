package analytics2;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Constant order matters, since SamplingFilter branches on ordinal 0 and 1. The Json names are the
 * serialized values.
 */
@JsonClass(generateAdapter = false)
public enum SamplingMode {
    /**
     * Sampling by a hash of the installation id, so an installation that is included stays
     * included on every check.
     */
    @Json(name = "user")
    USER,
    /**
     * Sampling at random on every check.
     */
    @Json(name = "session") SESSION;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<SamplingMode> getEntries() {
        return $ENTRIES;
    }
}
