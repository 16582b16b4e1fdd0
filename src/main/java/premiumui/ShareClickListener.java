package premiumui;

import android.view.View;

import com.ixtebex.premium.PremiumfeaturesActivity;

/** The share row of the premium screen: shares the app through the activity. */
public final class ShareClickListener implements View.OnClickListener {
    /** Which screen set the listener; the premium screen passes 0. */
    public final int kind;
    public final PremiumfeaturesActivity activity;

    public ShareClickListener(int kind, PremiumfeaturesActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.share(view);
    }
}
