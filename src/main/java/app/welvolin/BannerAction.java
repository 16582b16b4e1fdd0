package app.welvolin;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * What tapping a banner does, read from the match JSON by Gson: tracking URLs to ping, then an app
 * link (opened in one of appPackages) or, failing that, a web link. URLs may hold placeholders that
 * CricketScoreBannerController.fillTemplate fills. Keys the JSON omits stay null.
 */
public final class BannerAction {
    @SerializedName("tracking_urls")
    private List<String> trackingUrls;

    @SerializedName("app_link")
    private String appLink;

    @SerializedName("app_packages")
    private List<String> appPackages;

    @SerializedName("web_link")
    private String webLink;

    public final List<String> getTrackingUrls() {
        return this.trackingUrls;
    }

    public final String getAppLink() {
        return this.appLink;
    }

    public final List<String> getAppPackages() {
        return this.appPackages;
    }

    public final String getWebLink() {
        return this.webLink;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BannerAction)) {
            return false;
        }
        BannerAction action = (BannerAction) other;
        return Objects.equals(trackingUrls, action.trackingUrls) && Objects.equals(appLink, action.appLink)
                && Objects.equals(appPackages, action.appPackages) && Objects.equals(webLink, action.webLink);
    }

    @Override
    public int hashCode() {
        return Objects.hash(trackingUrls, appLink, appPackages, webLink);
    }

    @Override
    public String toString() {
        return "BannerAction(trackingUrls=" + trackingUrls + ", appLink=" + appLink + ", appPackages=" + appPackages
                + ", webLink=" + webLink + ")";
    }
}
