/*
 * Fills the manage subscription screen from a SubscriptionState. Without an active subscription
 * and plan, it navigates back and shows a toast. Otherwise it writes the plan price, the plan name
 * and the billing date text into the fragment's binding. It then wires the change plan button with
 * the formatted end date.
 */
package app.billing.purchase;

import java.time.Instant;

import app.common2.CopyCallback;
import app.common2.ViewExtensions;

import toast.ToastPresenter;

import databinding.ManageSubscriptionBinding;

import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.format.TextStyle;
import java.time.temporal.ChronoField;
import java.util.Locale;





import kotlin.Unit;




import com.clusterdev.hindikeyboard.R;
import com.ixtebex.billing.ManageSubscriptionFragment;
import com.ixtebex.billing.Subscription;
import com.ixtebex.billing.SubscriptionPlanSet;
import com.ixtebex.billing.SubscriptionState;

public final class SubscriptionStateCallback implements CopyCallback {
    public final ManageSubscriptionFragment fragment;

    public SubscriptionStateCallback(ManageSubscriptionFragment manageSubscriptionFragment) {
        this.fragment = manageSubscriptionFragment;
    }

    @Override
    public final void accept(Object obj) {
        Subscription active_sub = ((SubscriptionState) obj).getActiveSubscription();
        SubscriptionPlanSet.SubscriptionPlan plan = null;
        if (active_sub != null) {
            plan = active_sub.getPlan();
        }
        ManageSubscriptionFragment fragment = this.fragment;
        if (active_sub == null || plan == null) {
            // Pops back to subscriptionFragment and keeps that destination, then shows the toast.
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack(R.id.subscriptionFragment, false);
            ToastPresenter.show("Couldn't find active subscription", 0);
            return;
        }
        ManageSubscriptionBinding k1 = fragment.binding;
        // Each binding read is followed by getClass, which throws NullPointerException if the
        // binding is null.
        k1.getClass();
        k1.planPriceText.setText(plan.getPriceText());
        k1 = fragment.binding;
        k1.getClass();
        k1.planNameText.setText("English Assistant - " + plan.getOptionName());
        String format = null;
        // With no end time, format stays null and the billing date text is set to null.
        Number c = active_sub.getEndTime();
        if (c != null) {
            long longValue = c.longValue();
            Instant a = Instant.ofEpochMilli(longValue);
            DateTimeFormatterBuilder builder = new DateTimeFormatterBuilder();
            // Pattern: two-digit day, slash, short month name, slash, four-digit year, always in
            // English whatever the device locale; day 5 is written as 05.
            builder.appendValue(ChronoField.DAY_OF_MONTH, 2);
            builder.appendLiteral('/');
            TextStyle names = TextStyle.SHORT;
            names.getClass();
            builder.appendText(ChronoField.MONTH_OF_YEAR, names);
            builder.appendLiteral('/');
            builder.appendValue(ChronoField.YEAR, 4);
            Unit unit = Unit.INSTANCE;
            DateTimeFormatter structure = builder.toFormatter(Locale.ENGLISH);
            ZoneId zone = ZoneId.systemDefault();
            a.getClass();
            zone.getClass();
            // The end time is read in the device's time zone and formatted into out.
            StringBuilder out = new StringBuilder();
            structure.formatTo(a.atZone(zone), out);
            format = out.toString();
        }
        k1 = fragment.binding;
        k1.getClass();
        // An expiring subscription gets "Expires on: ", any other gets "Next billing date: ".
        k1.billingDateText.setText(format != null ? active_sub.isExpiring() ? "Expires on: ".concat(format) : "Next billing date: ".concat(format) : null);
        k1 = fragment.binding;
        k1.getClass();
        // The listener receives format even when it is null.
        ViewExtensions.setClickListener(k1.changePlanButton, new CancelSubscriptionClickListener(fragment, format));
    }
}
