/*
 * Updates the premium screen from a Boolean result. true shows the active-premium view and, when
 * remote config supplies an invite group link, an invite item; false shows the purchase view.
 */
package app.ui.handlers;

import android.view.View;
import app.autofill.ClickHandler;

import app.common2.ProductHandler;

import app.remoteconfig.AppConfig;

import com.ixtebex.premium.PremiumfeaturesActivity;

public final class WhatsAppInviteCallback implements ProductHandler {

  public WhatsAppInviteCallback(PremiumfeaturesActivity activity) {
    this.activity = activity;
  }

    @Override
  public final void accept(Object obj) {
    Boolean result = (Boolean) obj;
    if (result.booleanValue()) {
      this.activity.binding.purchaseLayout.setVisibility(View.GONE);
      this.activity.binding.premiumActiveLayout.setVisibility(View.VISIBLE);
      // The link is read once and reused for the click handler; an empty string hides the invite
      // group row.
      String link = AppConfig.getString2("whatsapp_invite_group_link");
      if (!link.isEmpty()) {
        this.activity.binding.whatsappGroupLayout.setVisibility(View.VISIBLE);
        this.activity.binding.whatsappGroupItem.setSubTitle(AppConfig.getString2("whatsapp_invite_text"));
        this.activity.binding.whatsappGroupItem.setOnClickListener(new ClickHandler(this.activity, 1, link));
      } else {
        this.activity.binding.whatsappGroupLayout.setVisibility(View.GONE);
      }
    } else {
      // When the result is false, the invite row is hidden whatever the link is.
      this.activity.binding.purchaseLayout.setVisibility(View.VISIBLE);
      this.activity.binding.premiumActiveLayout.setVisibility(View.GONE);
      this.activity.binding.whatsappGroupLayout.setVisibility(View.GONE);
    }
  }
    public final PremiumfeaturesActivity activity;
}
