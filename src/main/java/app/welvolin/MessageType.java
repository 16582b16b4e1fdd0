/*
 * Message kinds read by Gson from their JSON strings. ConfigValidator requires non-empty text for
 * the two line kinds and full bowling figures for BOWLING_INFO.
 */
package app.welvolin;

import com.google.gson.annotations.SerializedName;

import kotlin.enums.EnumEntriesKt;

public enum MessageType {
    @SerializedName("multi_line")
    MULTI_LINE,
    @SerializedName("single_line")
    SINGLE_LINE,
    @SerializedName("bowling_info")
    BOWLING_INFO;

    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries<MessageType> getEntries() {
        return $ENTRIES;
    }
}
