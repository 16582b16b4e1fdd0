package app.welvolin;

import com.google.android.gms.internal.mlkit_vision_digital_ink.qb0;

import jsonmapping.JsonName;

/**
 * Match status from the JSON. NO_CHANGE keeps the banner as shown and only refreshes its
 * timestamp.
 */
public enum MatchUpdateType {
    @JsonName("stages")
    STAGES,
    @JsonName("break")
    BREAK,
    @JsonName("play")
    PLAY,
    @JsonName("no_change")
    NO_CHANGE;

    private static final enums.EnumEntries $ENTRIES = qb0.f(values());

    public static enums.EnumEntries<MatchUpdateType> getEntries() {
        return $ENTRIES;
    }

    public final boolean isPlay$app_hindiRelease() {
        return this == PLAY;
    }
}
