package unifiedmenu;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The unified-menu entry that turns on the live score banner: the quick message group it belongs
 * to and the version of its banner config. CricketScoreBannerController.onConfigUpdate reads both.
 */
public final class UnifiedMenuConfig {
    @SerializedName("group_id")
    private final String groupId;

    @SerializedName("version")
    private final long version;

    /** The link shares from the banner point to; may be null. */
    @SerializedName("share_link")
    private final String shareLink;

    public UnifiedMenuConfig(String groupId, long version, String shareLink) {
        this.groupId = groupId;
        this.version = version;
        this.shareLink = shareLink;
    }

    public final String getShareLink() {
        return this.shareLink;
    }

    public final String getGroupId() {
        return this.groupId;
    }

    public final long getVersion() {
        return this.version;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UnifiedMenuConfig)) {
            return false;
        }
        UnifiedMenuConfig config = (UnifiedMenuConfig) other;
        return version == config.version && Objects.equals(groupId, config.groupId)
                && Objects.equals(shareLink, config.shareLink);
    }

    @Override
    public int hashCode() {
        return Objects.hash(groupId, version, shareLink);
    }

    @Override
    public String toString() {
        return "UnifiedMenuConfig(groupId=" + groupId + ", version=" + version + ", shareLink=" + shareLink + ")";
    }
}
