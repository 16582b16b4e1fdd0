/*
 * One banner message as mapped by Gson: its text lines, type, loop flag, delay, minimum delay,
 * bowling figures and ad. The fields have no setters and are filled by Gson through reflection.
 * ConfigValidator reads the type, text and bowling figures, and equality covers all seven fields.
 */
package app.welvolin;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class Message2 {

    @SerializedName("text")
    private List<String> texts;

    @SerializedName("type")
    private MessageType type;

    @SerializedName("loop")
    private boolean loop;

    @SerializedName("delay")
    private long delay;

    @SerializedName("minDelay")
    private long minDelay;

    @SerializedName("bowlingInfo")
    private BowlingInfo bowlingInfo;

    @SerializedName("ad")
    private AdInfo ad;

    public final AdInfo getAd() {
        return this.ad;
    }

    public final BowlingInfo getBowlingInfo() {
        return this.bowlingInfo;
    }

    public final long getDelay() {
        return this.delay;
    }

    public final boolean isLoop() {
        return this.loop;
    }

    public final long getMinDelay() {
        return this.minDelay;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Message2)) {
            return false;
        }
        Message2 message = (Message2) other;


        if (!Intrinsics.areEqual(this.texts, message.texts)) {
            return false;
        }

        // Enum constants are singletons, so comparing identity is enough for the type.
        if (this.type != message.type) {
            return false;
        }

        if (this.loop != message.loop) {
            return false;
        }

        if (this.delay != message.delay) {
            return false;
        }

        if (this.minDelay != message.minDelay) {
            return false;
        }

        if (!Intrinsics.areEqual(this.bowlingInfo, message.bowlingInfo)) {
            return false;
        }
        // The ad is compared last and null-safely, so two messages without an ad are equal when
        // their other fields match.
        return Intrinsics.areEqual(this.ad, message.ad);
    }

    public final List<String> getText() {
        return this.texts;
    }

    public final MessageType getType() {
        return this.type;
    }

    public final int hashCode() {
        int iHashCode = this.texts.hashCode() * 31;
        // The loop flag contributes 1231 for true and 1237 for false, the same values
        // Boolean.hashCode uses, before the next multiply by 31.
        int length = ((this.type.hashCode() + iHashCode) * 31 + (this.loop ? 1231 : 1237)) * 31;
        long delayValue = this.delay;
        long minDelayValue = this.minDelay;
        // Each long is folded by XORing its high and low halves, so a delay of 5 contributes 5.
        // The bowlingInfo hash is added after both delays.
        int length2 = (this.bowlingInfo.hashCode() + ((length + ((int) (delayValue ^ (delayValue >>> 32)))) * 31 + ((int) (minDelayValue ^ (minDelayValue >>> 32)))) * 31) * 31;
        AdInfo adInfo = this.ad;
        // An absent ad adds 0.
        return length2 + (adInfo == null ? 0 : adInfo.hashCode());
    }

    public final String toString() {
        List<String> list = this.texts;
        MessageType messageType = this.type;
        boolean loopValue = this.loop;
        long delayValue = this.delay;
        long minDelayValue = this.minDelay;
        BowlingInfo bowlingInfo = this.bowlingInfo;
        AdInfo adInfo = this.ad;
        // The text starts with Message( rather than with the class name.
        StringBuilder builder = new StringBuilder("Message(text=");
        builder.append(list);
        builder.append(", type=");
        builder.append(messageType);
        builder.append(", loop=");
        builder.append(loopValue);
        builder.append(", delay=");
        builder.append(delayValue);
        builder.append(", minDelay=").append(minDelayValue).append(", bowlingInfo=");
        builder.append(bowlingInfo);
        builder.append(", ad=");
        builder.append(adInfo);
        builder.append(")");
        return builder.toString();
    }

}
