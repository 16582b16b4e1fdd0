package app.welvolin;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The ad a banner message may carry, read from the match JSON by Gson: an image URL, an optional
 * background and icon colour, and whether the ad is clickable or hidden. Keys the JSON omits keep
 * the Java default (null or false).
 */
public final class AdInfo {
    @SerializedName("url")
    private String url;

    @SerializedName("background")
    private String background;

    @SerializedName("iconColor")
    private String iconColor;

    @SerializedName("clickable")
    private boolean clickable;

    @SerializedName("hidden")
    private boolean hidden;

    public final String getUrl() {
        return this.url;
    }

    public final String getBackground() {
        return this.background;
    }

    public final String getIconColor() {
        return this.iconColor;
    }

    public final boolean isClickable() {
        return this.clickable;
    }

    public final boolean isHidden() {
        return this.hidden;
    }

    /** An ad without an image URL cannot be shown. */
    public final boolean isValid() {
        return this.url != null && !this.url.isEmpty();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdInfo)) {
            return false;
        }
        AdInfo ad = (AdInfo) other;
        return Objects.equals(url, ad.url) && Objects.equals(background, ad.background)
                && Objects.equals(iconColor, ad.iconColor) && clickable == ad.clickable && hidden == ad.hidden;
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, background, iconColor, clickable, hidden);
    }

    @Override
    public String toString() {
        return "AdInfo(url=" + url + ", background=" + background + ", iconColor=" + iconColor + ", clickable="
                + clickable + ", hidden=" + hidden + ")";
    }
}
