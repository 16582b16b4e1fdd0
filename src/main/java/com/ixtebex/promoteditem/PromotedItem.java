package com.ixtebex.promoteditem;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

/**
 * One promoted item read from JSON (PromotedItemManager keeps a list of them through Gson), with
 * field names mapped through SerializedName. Colors are strings for Color.parseColor and may be
 * null. toString lists every field and is the key under which markShown records the item.
 */
public final class PromotedItem {
    @SerializedName("id")
    private String itemId;
    @SerializedName("title")
    private String title;
    @SerializedName("title_color")
    private String titleColor;
    @SerializedName("description")
    private String description;
    @SerializedName("description_centered")
    private boolean descriptionCentered;
    @SerializedName("action_text")
    private String actionText;
    @SerializedName("action_text_color")
    private String actionTextColor;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("center_crop")
    private boolean centerCrop;
    /** A video or animated media link; the card shows its media layout only when this is set. */
    @SerializedName("media_url")
    private String mediaUrl;
    @SerializedName("background_color")
    private String backgroundColor;
    @SerializedName("yes_button_text")
    private String yesButtonText;
    @SerializedName("yes_button_text_color")
    private String yesButtonTextColor;
    @SerializedName("yes_button_color")
    private String yesButtonColor;
    @SerializedName("no_button_text")
    private String noButtonText;
    @SerializedName("no_button_text_color")
    private String noButtonTextColor;
    @SerializedName("redirect_url")
    private String redirectUrl;
    @SerializedName("open_in_app")
    private boolean openInApp;
    /** Package name of the app to open, or to show in the store when it is not installed. */
    @SerializedName("app_link")
    private String appLinkTarget;
    /** Install referrer passed to the store listing along with appLinkTarget. */
    @SerializedName("app_link_extra")
    private String appLinkExtra;
    /** One of "themes", "settings", "premium" or "home"; see PromotedItemManager.handleClick. */
    @SerializedName("redirect_screen")
    private String redirectScreen;

    public String getItemId() {
        return this.itemId;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleColor() {
        return this.titleColor;
    }

    public String getDescription() {
        return this.description;
    }

    public boolean isDescriptionCentered() {
        return this.descriptionCentered;
    }

    public String getActionText() {
        return this.actionText;
    }

    public String getActionTextColor() {
        return this.actionTextColor;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public boolean isCenterCrop() {
        return this.centerCrop;
    }

    public boolean hasMedia() {
        return !TextUtils.isEmpty(this.mediaUrl);
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getYesButtonText() {
        return this.yesButtonText;
    }

    public String getYesButtonTextColor() {
        return this.yesButtonTextColor;
    }

    public String getYesButtonColor() {
        return this.yesButtonColor;
    }

    public String getNoButtonText() {
        return this.noButtonText;
    }

    public String getNoButtonTextColor() {
        return this.noButtonTextColor;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public boolean shouldOpenInApp() {
        return this.openInApp;
    }

    public boolean hasAppLink() {
        return !TextUtils.isEmpty(this.appLinkTarget);
    }

    public String getAppLinkTarget() {
        return this.appLinkTarget;
    }

    public String getAppLinkExtra() {
        return this.appLinkExtra;
    }

    public boolean hasRedirectScreen() {
        return !TextUtils.isEmpty(this.redirectScreen);
    }

    public String getRedirectScreen() {
        return this.redirectScreen;
    }

    @Override
    public String toString() {
        return "PromotedItem(itemId=" + itemId + ", title=" + title + ", titleColor=" + titleColor
                + ", description=" + description + ", descriptionCentered=" + descriptionCentered
                + ", actionText=" + actionText + ", actionTextColor=" + actionTextColor
                + ", imageUrl=" + imageUrl + ", centerCrop=" + centerCrop + ", mediaUrl=" + mediaUrl
                + ", backgroundColor=" + backgroundColor + ", yesButtonText=" + yesButtonText
                + ", yesButtonTextColor=" + yesButtonTextColor + ", yesButtonColor=" + yesButtonColor
                + ", noButtonText=" + noButtonText + ", noButtonTextColor=" + noButtonTextColor
                + ", redirectUrl=" + redirectUrl + ", openInApp=" + openInApp
                + ", appLinkTarget=" + appLinkTarget + ", appLinkExtra=" + appLinkExtra
                + ", redirectScreen=" + redirectScreen + ")";
    }
}
