package premiumui;

import android.view.View;

import com.ixtebex.premium.PremiumfeaturesActivity;

/** The rate row of the premium screen: opens the app's store listing through the activity. */
public final class RateClickListener implements View.OnClickListener {
    /** Which screen set the listener; the premium screen passes 0. */
    public final int kind;
    public final PremiumfeaturesActivity activity;

    public RateClickListener(int kind, PremiumfeaturesActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.rate(view);
    }
}
