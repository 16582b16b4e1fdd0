/*
 * Gson model of a match's share options: default and WhatsApp share texts, optional quick message
 * contents and a preview option string. BannerClickHandler resolves the contents into quick
 * message items. It matches the preview option against ShareDialogStyle strings to choose between
 * direct send and a sheet mode. Equality, hashing and the string form cover all four fields.
 */
package app.welvolin;

import java.util.List;

import quickmessage.QuickMessage;

public final class ShareOptions {

    /**
     * When null, a banner share skips item resolution and uses the controller's plain share.
     */
    @com.google.gson.annotations.SerializedName("contents")
    private final List<QuickMessage.Item> contents;

    /**
     * Compared for equality with each ShareDialogStyle string. When no entry matches, the style is
     * NORMAL_DIALOG.
     */
    @com.google.gson.annotations.SerializedName("content_preview_option")
    private final String contentPreviewOption;

    @com.google.gson.annotations.SerializedName("default_share_text")
    private final String defaultShareText;

    @com.google.gson.annotations.SerializedName("whatsapp_share_text")
    private final String whatsappShareText;

    /**
     * The constructor takes the two texts first and then contents and preview option, which
     * differs from the field declaration order.
     */
    public ShareOptions(String defaultShareText, String whatsappShareText, List<QuickMessage.Item> contents, String contentPreviewOption) {
        this.defaultShareText = defaultShareText;
        this.whatsappShareText = whatsappShareText;
        this.contents = contents;
        this.contentPreviewOption = contentPreviewOption;
    }

    public final List<QuickMessage.Item> getContents() {
        return this.contents;
    }

    public final String getContentPreviewOption() {
        return this.contentPreviewOption;
    }

    public final String getDefaultShareText() {
        return this.defaultShareText;
    }

    public final String getWhatsappShareText() {
        return this.whatsappShareText;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShareOptions)) {
            return false;
        }
        ShareOptions shareOptions = (ShareOptions) other;
        // Intrinsics.areEqual treats two nulls as equal, so a pair of null contents or preview
        // options still compares equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.defaultShareText, shareOptions.defaultShareText) && kotlin.jvm.internal.Intrinsics.areEqual(this.whatsappShareText, shareOptions.whatsappShareText) && kotlin.jvm.internal.Intrinsics.areEqual(this.contents, shareOptions.contents) && kotlin.jvm.internal.Intrinsics.areEqual(this.contentPreviewOption, shareOptions.contentPreviewOption);
    }

    @Override
    public int hashCode() {
        // Combines the four fields with the usual 31 multiplier in the order defaultShareText,
        // whatsappShareText, contents, contentPreviewOption. A null contents or preview option
        // contributes 0.
        int iHashCode = ((this.defaultShareText.hashCode() * 31) + this.whatsappShareText.hashCode()) * 31;
        List<QuickMessage.Item> list = this.contents;
        int iHashCode2 = (iHashCode + (list == null ? 0 : list.hashCode())) * 31;
        String str = this.contentPreviewOption;
        return iHashCode2 + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        String str = this.defaultShareText;
        String str2 = this.whatsappShareText;
        List<QuickMessage.Item> list = this.contents;
        String str3 = this.contentPreviewOption;
        return "ShareOptions(defaultShareText=" + str + ", whatsappShareText=" + str2 + ", contents=" + list + ", contentPreviewOption=" + str3 + ")";
    }
}
