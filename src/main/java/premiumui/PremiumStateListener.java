package premiumui;

import android.view.View;

import com.ixtebex.premium.PremiumfeaturesActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Receives each premium state (a Boolean) of the premium screen and shows the premium section for
 * premium users and the unlock section for everyone else.
 */
public final class PremiumStateListener implements Function1<Object, Unit> {
    public final PremiumfeaturesActivity activity;

    public PremiumStateListener(PremiumfeaturesActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(Object state) {
        // A missing state counts as not premium, matching billing's "unpaid" default.
        boolean premium = Boolean.TRUE.equals(state);
        activity.binding.premiumUserLayout.setVisibility(premium ? View.VISIBLE : View.GONE);
        activity.binding.nonPremiumUserLayout.setVisibility(premium ? View.GONE : View.VISIBLE);
        return Unit.INSTANCE;
    }
}
