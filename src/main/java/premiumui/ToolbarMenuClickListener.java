package premiumui;

import android.view.MenuItem;

import app.billing.purchase.PurchaseOrigin;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.premium.PremiumfeaturesActivity;

import kotlin.jvm.functions.Function1;

/**
 * Toolbar menu of the premium screen (menu_premium). "Restore purchase" asks billing again for the
 * premium purchase; the answer reaches the screen through the premium state flow.
 */
public final class ToolbarMenuClickListener implements Function1<MenuItem, Boolean> {
    /** Which screen set the listener; the premium screen passes 0. */
    public final int kind;
    public final PremiumfeaturesActivity activity;

    public ToolbarMenuClickListener(int kind, PremiumfeaturesActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public Boolean invoke(MenuItem item) {
        if (item.getItemId() == R.id.restorePurchase) {
            SubscriptionManager.checkPremiumAccess(PurchaseOrigin.PREMIUM_PAGE);
            return Boolean.TRUE;
        }
        // Items of other menus are not handled here.
        return Boolean.FALSE;
    }
}
