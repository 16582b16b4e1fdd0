/*
 * Match response statuses, each read by Gson from the lower-case JSON string on its constant.
 * isPlay is true only for PLAY, and ConfigValidator uses it to gate bowling-info messages.
 */
package app.welvolin;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

public enum MatchUpdateType {
    @SerializedName("stages")
    STAGES,
    @SerializedName("break")
    BREAK,
    @SerializedName("play")
    PLAY,
    @SerializedName("no_change")
    NO_CHANGE;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<MatchUpdateType> getEntries() {
        return $ENTRIES;
    }

    public final boolean isPlay$app_hindiRelease() {
        return this == PLAY;
    }
}
