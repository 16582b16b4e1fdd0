/*
 * Forwards a click to a callback held in owner, passing a value taken from payload; kind picks
 * both types. Kind 0 passes the suggestion of a PromotedTileItem.App to a PromotedAppHolder's
 * onAppClick; any other kind calls a Function1 owner with a SettingsSwitchItemView.
 */
package app.ui.listeners;

import android.view.View;

import com.ixtebex.promotedtiles.PromotedTileItem;
import com.ixtebex.settings.ui.SettingsSwitchItemView;

import kotlin.jvm.functions.Function1;

/** Click listener whose {@code kind} selects the action and the types of {@code owner} and {@code payload}. */
public final class PromoClickListener implements View.OnClickListener {

    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * Takes owner before kind, unlike the other kind-switched listeners here, so callers must keep
     * this argument order.
     */
    public PromoClickListener(Object owner, int kind, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                PromotedAppHolder holder = (PromotedAppHolder) owner;
                PromotedTileItem.App appSuggestion = (PromotedTileItem.App) payload;
                holder.onAppClick.invoke(appSuggestion.suggestion);
                break;
            default:
                Function1 onChange = (Function1) owner;
                SettingsSwitchItemView settingsItem = (SettingsSwitchItemView) payload;
                onChange.invoke(settingsItem);
                break;
        }
    }
}
