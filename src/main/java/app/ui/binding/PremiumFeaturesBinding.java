/*
 * Holds the views of the premium features screen in final fields: the toolbar, the unlock and join
 * buttons, the layouts for premium and non-premium users, and the rate and share rows with their
 * heading text. The constructor stores every argument as given, with no lookups or null checks.
 * getRoot returns the ScrollView.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtebex.common.ui.toolbar.DeshToolbar;
import com.ixtebex.settings.ui.SettingsButtonItemView;
import com.ixtebex.settings.ui.SettingsSwitchItemView;

/**
 * Views of activity_premiumfeatures that PremiumfeaturesActivity uses after binding: the
 * toolbar, the unlock and WhatsApp buttons, the premium and non-premium sections and the rate and
 * share rows. Built by PremiumfeaturesActivity.
 */
public final class PremiumFeaturesBinding {
    public final ScrollView rootView;
    public final SettingsButtonItemView btnJoinWhatsapp;
    public final SettingsButtonItemView btnUnlock;
    public final LinearLayout joinWhatsAppLayout;
    /**
     * This layout and premiumUserLayout are separate sections, each for one kind of user.
     */
    public final LinearLayout nonPremiumUserLayout;
    public final LinearLayout premiumUserLayout;
    public final SettingsSwitchItemView rateItem;
    public final TextView rateShareTextView;
    public final SettingsSwitchItemView shareItem;
    public final DeshToolbar toolbar;

    /**
     * The arguments are taken as the caller found them, so any view that is missing stays null in
     * its field until it is used.
     */
    public PremiumFeaturesBinding(ScrollView rootView, SettingsButtonItemView btnJoinWhatsapp,
                                  SettingsButtonItemView btnUnlock, LinearLayout joinWhatsAppLayout,
                                  LinearLayout nonPremiumUserLayout, LinearLayout premiumUserLayout,
                                  SettingsSwitchItemView rateItem, TextView rateShareTextView,
                                  SettingsSwitchItemView shareItem, DeshToolbar toolbar) {
        this.rootView = rootView;
        this.btnJoinWhatsapp = btnJoinWhatsapp;
        this.btnUnlock = btnUnlock;
        this.joinWhatsAppLayout = joinWhatsAppLayout;
        this.nonPremiumUserLayout = nonPremiumUserLayout;
        this.premiumUserLayout = premiumUserLayout;
        this.rateItem = rateItem;
        this.rateShareTextView = rateShareTextView;
        this.shareItem = shareItem;
        this.toolbar = toolbar;
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
