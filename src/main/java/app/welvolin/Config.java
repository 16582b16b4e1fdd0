/*
 * Immutable banner configuration: the asset URLs to load, the colour theme and the server time of
 * its last update. ConfigResponseListener compares lastUpdatedTime with the time in each match
 * response to decide whether to refetch. Equality covers all three fields.
 */
package app.welvolin;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Config {
    public final List<String> assetsUrls;
    public final BannerTheme theme;
    public final long lastUpdatedTime;

    public Config(List<String> list, BannerTheme bannerTheme, long updatedTime) {
        // A null list or theme throws NullPointerException here.
        list.getClass();
        bannerTheme.getClass();
        this.assetsUrls = list;
        this.theme = bannerTheme;
        this.lastUpdatedTime = updatedTime;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Config)) {
            return false;
        }
        Config config = (Config) other;

        if (!Intrinsics.areEqual(this.assetsUrls, config.assetsUrls)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.theme, config.theme)) {
            return false;
        }
        if (this.lastUpdatedTime != config.lastUpdatedTime) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int iHashCode = this.assetsUrls.hashCode();
        int iHashCode2 = this.theme.hashCode();
        // The long is folded into an int by XORing its high and low halves, as Long.hashCode does.
        // For example, 1 contributes 1, and 1L << 32 also contributes 1.
        return ((((iHashCode * 31) + iHashCode2) * 31) + ((int) (this.lastUpdatedTime ^ (this.lastUpdatedTime >>> 32))));
    }

    public final String toString() {
        List<String> list = this.assetsUrls;
        BannerTheme bannerTheme = this.theme;
        long updatedTime = this.lastUpdatedTime;
        StringBuilder builder = new StringBuilder("Config(assetsUrls=");
        builder.append(list);
        builder.append(", theme=");
        builder.append(bannerTheme);
        builder.append(", lastUpdatedTime=");
        return builder.append(updatedTime).append(")").toString();
    }
}
