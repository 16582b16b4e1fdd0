package app.billing.purchase;

import androidx.lifecycle.j1_2;

import app.common2.CopyCallback;
import app.common2.ViewExtensions;

import toast.ToastPresenter;

import databinding.ManageSubscriptionBinding;

import datetime.DateComponents;
import datetime.DateFormatBuilder;
import datetime.DateFormatting;
import datetime.FieldDefaults;
import datetime.MonthNameField;
import datetime.MonthNames;

import dayformat.DayFormat;

import yearformat.YearFormat;

import formatparts.FormatParts;

import formatting.BasicFormat;
import formatting.FormatStructure;

import kotlin.Unit;

import tasks.IndexedAction;

import time.Timestamp;

import zones.Zone;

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
        // Without an active subscription or its plan, the fragment navigates away and shows a
        // toast; nothing is bound.
        if (active_sub == null || plan == null) {
            androidx.navigation.fragment.NavHostFragment.findNavController(fragment).popBackStack(R.id.subscriptionFragment, false);
            ToastPresenter.show("Couldn't find active subscription", 0);
            return;
        }
        ManageSubscriptionBinding k1 = fragment.binding;
        // binding must be set here; a null binding throws.
        k1.getClass();
        k1.planPriceText.setText(plan.getPriceText());
        k1 = fragment.binding;
        k1.getClass();
        k1.planNameText.setText("English Assistant - " + plan.getOptionName());
        String format = null;
        // With no end time, format stays null, which clears the billing date text and passes null
        // to the change-plan listener.
        Number c = active_sub.getEndTime();
        if (c != null) {
            long longValue = c.longValue();
            Timestamp defaultTimestamp = Timestamp.DEFAULT;
            Timestamp a = Timestamp.Factory.fromEpoch(longValue);
            DateComponents.Companion.getClass();
            // The pattern is day, '/', month name, '/', year.
            DateFormatBuilder builder = new DateFormatBuilder(new FormatParts());
            DayFormat.appendDay(builder);
            DateFormatting.appendChar(builder, '/');
            MonthNames names = MonthNames.DEFAULT_NAMES;
            names.getClass();
            builder.appendFormat(new BasicFormat<>(new MonthNameField(names)));
            DateFormatting.appendChar(builder, '/');
            YearFormat.appendYear(builder);
            Unit unit = Unit.INSTANCE;
            FormatStructure structure = j1_2.c(builder);
            Zone.Companion.getClass();
            Zone zone = Zone.DEFAULT;
            a.getClass();
            zone.getClass();
            IndexedAction action = new IndexedAction(a, 1, zone);
            int defaultValue = FieldDefaults.DEFAULT_VALUE;
            DateComponents components = new DateComponents(0);
            // The action writes into empty components; the text is formatted from what it writes.
            action.invoke(components);
            StringBuilder out = new StringBuilder();
            structure.formatter.format(components.contents, out, false);
            format = out.toString();
        }
        k1 = fragment.binding;
        k1.getClass();
        // isExpiring picks "Expires on: " over "Next billing date: ".
        k1.billingDateText.setText(format != null ? active_sub.isExpiring() ? "Expires on: ".concat(format) : "Next billing date: ".concat(format) : null);
        k1 = fragment.binding;
        k1.getClass();
        ViewExtensions.setClickListener(k1.changePlanButton, new SuggestionsAdapter(fragment, format));
    }
}
