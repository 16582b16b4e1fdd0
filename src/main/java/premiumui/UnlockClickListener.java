package premiumui;

import android.view.View;

import app.ui.handlers.ReloadClickListener;

import com.ixtebex.premium.PremiumfeaturesActivity;

/**
 * The unlock button of the premium screen. Starts the premium purchase, which ReloadClickListener
 * kind 0 carries out for this activity (billing decides the outcome).
 */
public final class UnlockClickListener implements View.OnClickListener {
    /** Which screen set the listener; the premium screen passes 0. */
    public final int kind;
    public final PremiumfeaturesActivity activity;

    public UnlockClickListener(int kind, PremiumfeaturesActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new ReloadClickListener(0, activity).onClick(view);
    }
}
