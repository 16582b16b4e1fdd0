package app.welvolin;

import android.graphics.drawable.Drawable;

import app.module.AppModule;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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

    /** A collapsed ad takes the message row's place, so the play message is hidden. */
    @SerializedName("collapsed")
    private boolean collapsed;

    /** Set once load() has brought the image into Glide's caches; not read from the JSON. */
    private transient volatile boolean loaded;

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

    public final boolean isCollapsed() {
        return this.collapsed;
    }

    /** An ad without an image URL cannot be shown. */
    public final boolean isValid() {
        return this.url != null && !this.url.isEmpty();
    }

    /** True once load() has fetched the ad image, so showing the ad needs no network wait. */
    public final boolean isLoaded() {
        return this.loaded;
    }

    /**
     * Starts fetching the ad image into Glide's caches; isLoaded() turns true when it arrives. An ad
     * without a URL loads nothing.
     */
    public final void load() {
        if (!isValid()) {
            return;
        }
        Glide.with(AppModule.getAppContext()).load(this.url).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target,
                    boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                    DataSource dataSource, boolean isFirstResource) {
                loaded = true;
                return false;
            }
        }).preload();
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
                && Objects.equals(iconColor, ad.iconColor) && clickable == ad.clickable && hidden == ad.hidden
                && collapsed == ad.collapsed;
    }

    @Override
    public int hashCode() {
        return Objects.hash(url, background, iconColor, clickable, hidden, collapsed);
    }

    @Override
    public String toString() {
        return "AdInfo(url=" + url + ", background=" + background + ", iconColor=" + iconColor + ", clickable="
                + clickable + ", hidden=" + hidden + ", collapsed=" + collapsed + ")";
    }
}
