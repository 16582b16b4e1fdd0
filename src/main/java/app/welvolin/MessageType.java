package app.welvolin;

import com.google.android.gms.internal.mlkit_vision_digital_ink.qb0;

import jsonmapping.JsonName;

/**
 * Message layout from the JSON "type" key. Stage updates accept only SINGLE_LINE, and BOWLING_INFO
 * is accepted only while the status is PLAY.
 */
public enum MessageType {
    @JsonName("multi_line")
    MULTI_LINE,
    @JsonName("single_line")
    SINGLE_LINE,
    @JsonName("bowling_info")
    BOWLING_INFO;

    private static final enums.EnumEntries $ENTRIES = qb0.f(values());

    public static enums.EnumEntries<MessageType> getEntries() {
        return $ENTRIES;
    }
}
