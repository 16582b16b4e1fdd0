/*
 * Immutable suggestion record that Gson reads from JSON, with SerializedName mapping the
 * snake_case keys. text, url and webViewTitle may carry placeholders, which the controller fills
 * before passing a copyWithTexts copy to the adapter. equals and hashCode cover all ten fields, so
 * two copies with the same filled texts compare equal.
 */
package affiliate.suggestions;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class AffiliateLinkItem {
   @SerializedName("apps")
   private final List<String> apps;
   @SerializedName("button_text")
   private final String buttonText;
   @SerializedName("hide_online")
   private final boolean hideOnline;
   @SerializedName("id")
   private final String affiliateId;
   @SerializedName("open_in_browser")
   private final boolean openInBrowser;
   @SerializedName("open_in_custom_tab")
   private final boolean openInCustomTab;
   @SerializedName("text")
   private final String text;
   /**
    * Groups of keywords. In a group with several entries the controller uses the first as a label;
    * a one-entry group is itself the term. May be null, which the controller and hashCode both
    * allow.
    */
   @SerializedName("keywords")
   private final List<List<String>> keywords;

   @SerializedName("webview_title")
   private final String webViewTitle;

   @SerializedName("url")
   private final String url;

   public AffiliateLinkItem(String affiliateId, List<? extends List<String>> keywords, String text, String buttonText, String url, List<String> apps, String webViewTitle, boolean openInCustomTab, boolean openInBrowser, boolean hideOnline) {
      this.affiliateId = affiliateId;
      // Unchecked cast through the raw List to widen the wildcard type; no copy is made.
      this.keywords = (List<List<String>>) (List) keywords;
      this.text = text;
      this.buttonText = buttonText;
      this.url = url;
      this.apps = apps;
      this.webViewTitle = webViewTitle;
      this.openInCustomTab = openInCustomTab;
      this.openInBrowser = openInBrowser;
      this.hideOnline = hideOnline;
   }

   /**
    * Returns a new item with text, url and webViewTitle replaced; the other seven fields, lists
    * included, are shared with item rather than copied.
    */
   public static AffiliateLinkItem copyWithTexts(AffiliateLinkItem item, String text, String url, String webViewTitle) {
      String affiliateId = item.affiliateId;
      List<List<String>> keywords = item.keywords;

      String buttonText = item.buttonText;
      List<String> apps = item.apps;
      boolean openInCustomTab = item.openInCustomTab;
      boolean openInBrowser = item.openInBrowser;
      boolean hideOnline = item.hideOnline;
      return new AffiliateLinkItem(affiliateId, keywords, text, buttonText, url, apps, webViewTitle, openInCustomTab, openInBrowser, hideOnline);
   }

   public String getAffiliateId() {
      return this.affiliateId;
   }

   public String getUrl() {
      return this.url;
   }

   public List<String> getApps() {
      return this.apps;
   }

   public String getButtonText() {
      return this.buttonText;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AffiliateLinkItem)) {
         return false;
      } else {
         AffiliateLinkItem item = (AffiliateLinkItem) other;
         // Intrinsics.areEqual allows null on either side, so two null keywords or titles count as
         // equal.
         if (!Intrinsics.areEqual(this.affiliateId, item.affiliateId)) {
            return false;
         } else if (!Intrinsics.areEqual(this.keywords, item.keywords)) {
            return false;
         } else if (!Intrinsics.areEqual(this.text, item.text)) {
            return false;
         } else if (!Intrinsics.areEqual(this.buttonText, item.buttonText)) {
            return false;
         } else if (!Intrinsics.areEqual(this.url, item.url)) {
            return false;
         } else if (!Intrinsics.areEqual(this.apps, item.apps)) {
            return false;
         } else if (!Intrinsics.areEqual(this.webViewTitle, item.webViewTitle)) {
            return false;
         } else if (this.openInCustomTab != item.openInCustomTab) {
            return false;
         } else if (this.openInBrowser != item.openInBrowser) {
            return false;
         } else {
            return this.hideOnline == item.hideOnline;
         }
      }
   }

   public boolean getHideOnline() {
      return this.hideOnline;
   }

   public List<List<String>> getKeywords() {
      return this.keywords;
   }

   public boolean getOpenInBrowser() {
      return this.openInBrowser;
   }

   public int hashCode() {
      // Standard 31-multiplier combination in field order. keywords and webViewTitle add 0 when
      // null, while the other reference fields call hashCode directly.
      int result = this.affiliateId.hashCode() * 31;
      int combined = (((((result + (this.keywords == null ? 0 : this.keywords.hashCode())) * 31 + this.text.hashCode()) * 31
              + this.buttonText.hashCode()) * 31 + this.url.hashCode()) * 31 + this.apps.hashCode()) * 31;
      // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
      return (((combined + (this.webViewTitle != null ? this.webViewTitle.hashCode() : 0)) * 31 + (this.openInCustomTab ? 1231 : 1237)) * 31
              + (this.openInBrowser ? 1231 : 1237)) * 31 + (this.hideOnline ? 1231 : 1237);
   }

   public boolean getOpenInCustomTab() {
      return this.openInCustomTab;
   }

   public String getText() {
      return this.text;
   }

   public String getWebViewTitle() {
      return this.webViewTitle;
   }

   /**
    * affiliateUrl is the label printed for the url field.
    */
   public String toString() {
      return "AffiliateLinkItem(affiliateId=" + this.affiliateId + ", keywords=" + this.keywords + ", text=" + this.text + ", buttonText=" + this.buttonText + ", affiliateUrl=" + this.url + ", apps=" + this.apps + ", webViewTitle=" + this.webViewTitle + ", openInCustomTab=" + this.openInCustomTab + ", openInBrowser=" + this.openInBrowser + ", hideOnline=" + this.hideOnline + ")";
   }
}
