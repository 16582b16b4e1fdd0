/*
 * Renders a subscription page in one of three states: no subscription (free-trial text and plan
 * selector), an expiring subscription (countdown text and plan selector) or an active one (tick
 * mark and manage button). onCreateView looks up each required child view, fails loudly if any is
 * absent, and stores the views in the shared binding field, which onDestroyView clears.
 * onViewCreated first draws the no-subscription state, then starts a lifecycle-scoped coroutine
 * with the subscription state flow and wires the manage and subscribe buttons. Each state ends in
 * showPlanDetails, which writes the billing note with a Terms of Service link, highlights the
 * chosen plan and sets the option listeners.
 */
package com.ixtebex.billing;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;

import app.ui.binding.FragmentSubscriptionBinding;
import app.ui.binding.LabelSubtitleBinding;
import app.ui.binding.ManageSubscribeBinding;
import app.ui.binding.PlanSubscribeBinding;

import duration.DurationFactory;

import app.ui.extensions.ObserveFlowBindLambda;

import app.billing.purchase.ClickHandler;
import app.billing.purchase.FavouriteStickerClickListener;
import app.billing.purchase.MultiCaseClickListener;
import app.billing.purchase.PurchaseClickListener;
import app.billing.purchase.PurchaseOrigin;
import app.billing.purchase.SubscriptionStateConsumer;
import app.billing.purchase.TermsLinkSpan;

import app.remoteconfig.AppConfig;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.StateFlow;

import time.Durations;
import time.TimeUnitKind;
import time.Timestamp;
import time.WallClock;

import app.common2.ViewExtensions;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class SubscriptionFragment extends Fragment {

    /**
     * Non-null only between a successful onCreateView and onDestroyView; updateSubscriptionState,
     * showPlanDetails and onViewCreated dereference it without a check, so they must run inside
     * that window.
     */
    public FragmentSubscriptionBinding binding;

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_subscription, container, false);
        // Always holds the ID being looked up, so the exception after the block can name the view
        // that was missing.
        int id;
        // Any break from this block skips the return and falls to the throw after it; the only
        // successful exit is the return inside the nested block.
        missingView:
        {
            id = R.id.bottomGradient;
            View bottomGradient = ViewBindings.findChildViewById(root, id);
            if (bottomGradient == null) {
                break missingView;
            }
            id = R.id.bottomLayoutTop;
            // Some views are only checked for presence and are not kept in the binding.
            if ((Barrier) ViewBindings.findChildViewById(root, id) == null) {
                break missingView;
            }
            id = R.id.bottomSpace;
            if ((Space) ViewBindings.findChildViewById(root, id) == null) {
                break missingView;
            }
            id = R.id.cardWhatsIncluded;
            if ((LinearLayout) ViewBindings.findChildViewById(root, id) == null) {
                break missingView;
            }
            id = R.id.halfHeightGuideline;
            if ((Guideline) ViewBindings.findChildViewById(root, id) == null) {
                break missingView;
            }
            id = R.id.labelWhatsIncluded;
            TextView labelWhatsIncluded = (TextView) ViewBindings.findChildViewById(root, id);
            if (labelWhatsIncluded == null) {
                break missingView;
            }
            id = R.id.manageSubscribeLayout;
            View manageSubscribeView = ViewBindings.findChildViewById(root, id);
            if (manageSubscribeView == null) {
                break missingView;
            }
            // The manageSubscribeLayout view is itself cast to a Button, which serves as both root
            // and button of its binding.
            Button manageButton = (Button) manageSubscribeView;
            ManageSubscribeBinding manageSubscribe = new ManageSubscribeBinding(manageButton, manageButton);
            id = R.id.noteBilling;
            TextView noteBilling = (TextView) ViewBindings.findChildViewById(root, id);
            if (noteBilling == null) {
                break missingView;
            }
            id = R.id.planSubscribeLayout;
            View planSubscribeView = ViewBindings.findChildViewById(root, id);
            if (planSubscribeView == null) {
                break missingView;
            }

            // Views inside the plan selector are looked up in, and reported from, its own layout
            int planId;
            // Breaks from this inner block report the missing ID through planId, resolved against
            // the plan selector's resources.
            missingPlanView:
            {
                planId = R.id.btnMonthly;
                View monthlyView = ViewBindings.findChildViewById(planSubscribeView, planId);
                if (monthlyView == null) {
                    break missingPlanView;
                }
                LabelSubtitleBinding monthly = LabelSubtitleBinding.bind(monthlyView);
                planId = R.id.btnSubscribe;
                Button subscribeButton = (Button) ViewBindings.findChildViewById(planSubscribeView, planId);
                if (subscribeButton == null) {
                    break missingPlanView;
                }
                planId = R.id.btnYearly;
                View yearlyView = ViewBindings.findChildViewById(planSubscribeView, planId);
                if (yearlyView == null) {
                    break missingPlanView;
                }
                LabelSubtitleBinding yearly = LabelSubtitleBinding.bind(yearlyView);
                planId = R.id.guidelineYearlyPlanStart;
                if ((Guideline) ViewBindings.findChildViewById(planSubscribeView, planId) == null) {
                    break missingPlanView;
                }
                planId = R.id.guidelineYearlyPlanTop;
                if ((Space) ViewBindings.findChildViewById(planSubscribeView, planId) == null) {
                    break missingPlanView;
                }
                planId = R.id.planSelector;
                if ((LinearLayout) ViewBindings.findChildViewById(planSubscribeView, planId) == null) {
                    break missingPlanView;
                }
                planId = R.id.tvSavings;
                TextView savings = (TextView) ViewBindings.findChildViewById(planSubscribeView, planId);
                if (savings == null) {
                    break missingPlanView;
                }
                PlanSubscribeBinding planSubscribe = new PlanSubscribeBinding(
                        (ConstraintLayout) planSubscribeView, monthly, subscribeButton, yearly, savings);

                // Lookups return to the root view here, and their failures break to the outer
                // block so they are reported through id.
                id = R.id.subtitleWritingAssistant;
                TextView subtitleWritingAssistant = (TextView) ViewBindings.findChildViewById(root, id);
                if (subtitleWritingAssistant == null) {
                    break missingView;
                }
                id = R.id.titleWritingAssistant;
                if ((TextView) ViewBindings.findChildViewById(root, id) == null) {
                    break missingView;
                }
                id = R.id.tvSubscriptionActivated;
                TextView tvSubscriptionActivated = (TextView) ViewBindings.findChildViewById(root, id);
                if (tvSubscriptionActivated == null) {
                    break missingView;
                }
                id = R.id.tvSubscriptionFree;
                TextView tvSubscriptionFree = (TextView) ViewBindings.findChildViewById(root, id);
                if (tvSubscriptionFree == null) {
                    break missingView;
                }

                // The cast assumes the inflated layout's root is a ConstraintLayout.
                ConstraintLayout layout = (ConstraintLayout) root;
                binding = new FragmentSubscriptionBinding(layout, bottomGradient, labelWhatsIncluded,
                        manageSubscribe, noteBilling, planSubscribe, subtitleWritingAssistant,
                        tvSubscriptionActivated, tvSubscriptionFree);
                return layout;
            }
            // Reached only when a child of the plan selector is missing.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(planSubscribeView.getResources().getResourceName(planId)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Releases the views once they are destroyed; any later call that touches binding throws a
        // NullPointerException.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Re-checks premium access every time the fragment resumes, tagged with the premium page
        // as origin.
        SubscriptionManager.checkPremiumAccess(PurchaseOrigin.PREMIUM_PAGE);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Draws the no-subscription state before the flow delivers anything; with 20 tries left
        // the text reads "Free trial ends after 20 tries".
        updateSubscriptionState(null, 20);

        StateFlow subscriptionStateFlow = SubscriptionManager.subscriptionState;

        SubscriptionStateConsumer subscriptionStateConsumer = new SubscriptionStateConsumer(this);

        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed, not when only its view is.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ObserveFlowBindLambda(this, subscriptionStateFlow, subscriptionStateConsumer));

        ViewExtensions.setClickListener((Button) binding.manageSubscribe.button, new MultiCaseClickListener(0, this));

        ViewExtensions.setClickListener(binding.planSubscribe.subscribe, new PurchaseClickListener(this));
    }

    /**
     * Picks one of three branches: null subscription, expiring subscription, or active; triesLeft
     * is read only in the null branch.
     */
    public final void updateSubscriptionState(Subscription subscription, int triesLeft) {
        final boolean hasSubscription = subscription != null;
        // Short-circuits so isExpiring is never called on a null subscription.
        final boolean isExpiring = hasSubscription && subscription.isExpiring();

        if (!hasSubscription) {
            binding.tvSubscriptionActivated.setVisibility(View.GONE);
            binding.tvSubscriptionFree.setVisibility(View.VISIBLE);

            // For example triesLeft 3 gives "Free trial ends after 3 tries", while 0 or any
            // negative value gives "Free trial ended".
            String desc = triesLeft > 0 ? "ends after " + triesLeft + " tries" : "ended";
            binding.tvSubscriptionFree.setText("Free trial " + desc);
            binding.subtitleWritingAssistant.setText(R.string.writing_assistant_subtitle_unactivated);
            binding.subtitleWritingAssistant.setVisibility(View.VISIBLE);
            binding.labelWhatsIncluded.setText(R.string.writing_assistant_features_unactivated);
            binding.planSubscribe.root.setVisibility(View.VISIBLE);
            ((Button) binding.manageSubscribe.root).setVisibility(View.GONE);

            // Plan sets come from a remote config string; if the parser returns null the built-in
            // defaults are used instead.
            String featureConfigOverride = AppConfig.getString2("subscription_plan_sets");
            Map<String, SubscriptionPlanSet> planSets =
                    SubscriptionPlanConfig.planSetsLoader.parse(featureConfigOverride);
            if (planSets == null) {
                planSets = SubscriptionPlanConfig.defaultPlanSets;
            }

            String planSetName = AppConfig.getString2("current_subscription_plan_set");

            // An unknown or absent set name yields null, and showPlanDetails(null) returns without
            // changing the plan views.
            SubscriptionPlanSet currentPlanSet = planSets.get(planSetName);

            showPlanDetails(currentPlanSet != null ? currentPlanSet.getMonthlyPlan() : null);
        } else if (isExpiring) {
            binding.tvSubscriptionActivated.setVisibility(View.VISIBLE);
            binding.tvSubscriptionFree.setVisibility(View.GONE);

            // Clears the tick drawable that the active branch sets, since the same views are
            // reused across state updates.
            binding.tvSubscriptionActivated.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, null, null);

            Long nextBillingDate = subscription.getNextBillingDate();

            String msg = "Subscription ending soon";
            if (nextBillingDate != null) {
                // Without a billing date the text stays "Subscription ending soon".
                Timestamp expiry = Timestamp.Factory.of(nextBillingDate);
                Timestamp now = WallClock.system.now();
                // Time left until the billing date, built from the seconds and nanosecond parts
                long remaining = Durations.plus(
                        DurationFactory.fromLong(expiry.epochSeconds - now.epochSeconds, TimeUnitKind.SECONDS),
                        DurationFactory.fromInt(expiry.nanos - now.nanos, TimeUnitKind.NANOSECONDS));

                // A date already passed gives a negative duration, and an infinite one is rejected
                // too; both keep the "ending soon" text.
                if (remaining >= 0L && !Durations.isInfinite(remaining)) {
                    // Whole days, so 1 day and 23 hours counts as 1.
                    long days = Durations.inWhole(remaining, TimeUnitKind.DAYS);
                    if (days > 30L) {
                        // Months are whole 30-day blocks: 75 days gives floor(2.5) = 2 and "2
                        // months", 31 days gives "1 month", while exactly 30 days falls to the
                        // days case.
                        int months = (int) (float) Math.floor(days / 30.0F);
                        msg = "Subscription ends in " + months + " month" + (months > 1 ? "s" : "");
                    } else if (days > 1L) msg = "Subscription ends in " + (int) days + " days";
                    else if (days == 1L) msg = "Subscription ends in 1 day";
                    else msg = "Subscription ends today";
                }
            }

            binding.tvSubscriptionActivated.setText(msg);
            binding.subtitleWritingAssistant.setVisibility(View.GONE);
            binding.labelWhatsIncluded.setText(R.string.writing_assistant_features_unactivated);
            binding.planSubscribe.root.setVisibility(View.VISIBLE);
            ((Button) binding.manageSubscribe.root).setVisibility(View.GONE);

            // The subscriber's plan only chooses monthly versus yearly; the plan shown comes from
            // the currently configured set.
            final SubscriptionPlanSet.SubscriptionPlan plan = subscription.getPlan();

            String featureConfigOverride = AppConfig.getString2("subscription_plan_sets");
            Map<String, SubscriptionPlanSet> planSets =
                    SubscriptionPlanConfig.planSetsLoader.parse(featureConfigOverride);
            if (planSets == null) {
                planSets = SubscriptionPlanConfig.defaultPlanSets;
            }

            String planSetName = AppConfig.getString2("current_subscription_plan_set");

            SubscriptionPlanSet currentPlanSet = planSets.get(planSetName);

            // A missing plan or a monthly one shows the set's monthly plan, otherwise its yearly
            // plan; a missing set passes null, which showPlanDetails ignores.
            showPlanDetails(plan == null || plan.isMonthly ? currentPlanSet != null ? currentPlanSet.getMonthlyPlan() : null
                    : currentPlanSet != null ? currentPlanSet.getYearlyPlan() : null);
        } else {
            binding.tvSubscriptionActivated.setVisibility(View.VISIBLE);
            binding.tvSubscriptionFree.setVisibility(View.GONE);

            // Only this branch puts the tick mark at the start of the status text.
            binding.tvSubscriptionActivated.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_tick_mark), null, null, null);

            binding.tvSubscriptionActivated.setText("Subscription active");
            binding.subtitleWritingAssistant.setVisibility(View.GONE);
            binding.labelWhatsIncluded.setText(R.string.writing_assistant_features_activated);
            binding.planSubscribe.root.setVisibility(View.GONE);
            ((Button) binding.manageSubscribe.root).setVisibility(View.VISIBLE);

            // Shows the subscriber's own plan rather than one from the configured set; the
            // selector is hidden, but the billing note is still filled.
            showPlanDetails(subscription.getPlan());
        }
    }

    /**
     * Does nothing for a null plan; otherwise the plan's own set supplies both options, and
     * showMonthly decides the note wording and which option is highlighted.
     */
    public final void showPlanDetails(SubscriptionPlanSet.SubscriptionPlan plan) {
        if (plan == null) return;
        SubscriptionPlanSet planSet = plan.planSet;
        boolean showMonthly = plan.isMonthly;
        String note = "Billed " + (showMonthly ? "monthly" : "yearly") + " at " + plan.getPriceText() + ". Cancel any time.\n" +
                "By subscribing, you agree to our ";
        String termsOfService = "Terms of Service";
        {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            sb.append(note);
            // The two lengths bracket exactly the Terms of Service text, so only that span is
            // clickable.
            int constIndex = sb.length();
            sb.append(termsOfService);
            int termsIndex = sb.length();
            // The span holds the fragment only through a WeakReference, so the text does not keep
            // the fragment alive; EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from
            // joining the link.
            sb.setSpan(new TermsLinkSpan(new WeakReference<>(this)), constIndex, termsIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            binding.noteBilling.setText(new SpannedString(sb));
            // Without LinkMovementMethod the TextView does not route taps to clickable spans in
            // its text.
            binding.noteBilling.setMovementMethod(LinkMovementMethod.getInstance());
        }

        if (showMonthly) {
            highlightPlanSelection(binding.planSubscribe.monthly, binding.planSubscribe.yearly);
        } else {
            highlightPlanSelection(binding.planSubscribe.yearly, binding.planSubscribe.monthly);
        }

        binding.planSubscribe.monthly.label.setText(planSet.getMonthlyPlan().getOptionName());
        binding.planSubscribe.yearly.label.setText(planSet.getYearlyPlan().getOptionName());

        binding.planSubscribe.monthly.subtitle.setText(planSet.getMonthlyPlan().getPriceTextStrictlyMonthly());
        binding.planSubscribe.yearly.subtitle.setText(planSet.getYearlyPlan().getPriceTextStrictlyMonthly());

        // INVISIBLE rather than GONE keeps the savings view's space, so the layout does not shift
        // between plan sets.
        binding.planSubscribe.savings.setVisibility(planSet.getYearlyPlan().getSavings() == null ? View.INVISIBLE : View.VISIBLE);
        binding.planSubscribe.savings.setText("Save " + planSet.getYearlyPlan().getSavings());

        binding.planSubscribe.subscribe.setText("Subscribe for " + plan.getPriceText());

        // Listeners are replaced on every call, and both options receive the same plan set.
        ViewExtensions.setClickListener(binding.planSubscribe.monthly.root, new ClickHandler(
                this,
                0,
                planSet));
        ViewExtensions.setClickListener(binding.planSubscribe.yearly.root, new FavouriteStickerClickListener(
                this,
                0,
                planSet));
    }

    /**
     * The selected option gets a green label, the selected background and the selected state; the
     * other gets a black label, no background (resource 0 clears it) and loses the selected state.
     */
    public final void highlightPlanSelection(LabelSubtitleBinding selectedView, LabelSubtitleBinding unselectedView) {
        selectedView.label.setTextColor(requireContext().getColor(R.color.easy_config_v6_green_primary));
        unselectedView.label.setTextColor(Color.BLACK);
        selectedView.root.setBackgroundResource(R.drawable.writing_assistant_plan_selector_selected_background);
        unselectedView.root.setBackgroundResource(0);
        selectedView.root.setSelected(true);
        unselectedView.root.setSelected(false);
    }
}
