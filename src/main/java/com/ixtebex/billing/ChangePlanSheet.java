/*
 * Bottom sheet for switching between the monthly and yearly plan of the active subscription.
 * onCreateView inflates the layout and fills binding, onViewCreated reads the active plan from
 * SubscriptionManager and sets up the views, and onDestroyView clears binding again, so binding is
 * usable only between the two. The confirm button hands the current plan's isMonthly and this
 * sheet to PlanChosenClickListener.
 */
package com.ixtebex.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import app.ui.binding.ChangePlanSheetBinding;

import com.clusterdev.hindikeyboard.R;

import app.common2.Callback;
import app.common2.ViewExtensions;


import app.handwriting.SubscriptionBridge;

import app.billing.purchase.PlanChosenClickListener;
import app.billing.purchase.TouchConsumer;

import toast.ToastPresenter;

import app.ui3.BaseBottomSheetDialogFragment;

import androidx.viewbinding.ViewBindings;

public final class ChangePlanSheet extends BaseBottomSheetDialogFragment {
    public ChangePlanSheetBinding binding;
    /**
     * Android recreates fragments through the public no-argument constructor, which leaves this
     * null.
     */
    public final Callback planStore;

    public ChangePlanSheet() {
        this(null);
    }

    public ChangePlanSheet(SubscriptionBridge planStore) {
        super(0);
        this.planStore = planStore;
    }

    /**
     * Checks the required child views one at a time, storing each id in id before its lookup, so
     * the exception names the first missing view; a layout without btnYearly, for example, fails
     * with that resource name. btnMonthly, btnYearly and planSelector are only checked for
     * presence and are not kept in the binding.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflater.getClass();
        View root = inflater.inflate(R.layout.bottomsheet_writing_assistant_change_plan, container, false);
        int id = R.id.btnConfirm;
        Button button = (Button) ViewBindings.findChildViewById(root, R.id.btnConfirm);
        if (button != null) {
            id = R.id.btnMonthly;
            if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.btnMonthly) != null) {
                id = R.id.btnYearly;
                if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.btnYearly) != null) {
                    id = R.id.planSelector;
                    if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.planSelector) != null) {
                        id = R.id.rbSelectedMonthly;
                        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(root, R.id.rbSelectedMonthly);
                        if (radioButton != null) {
                            id = R.id.rbSelectedYearly;
                            RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(root, R.id.rbSelectedYearly);
                            if (radioButton2 != null) {
                                id = R.id.tvCurrentPlanMonthly;
                                TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.tvCurrentPlanMonthly);
                                if (textView != null) {
                                    id = R.id.tvCurrentPlanYearly;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(root, R.id.tvCurrentPlanYearly);
                                    if (textView2 != null) {
                                        // The layout root must itself be a LinearLayout, or this
                                        // cast throws ClassCastException.
                                        LinearLayout layout = (LinearLayout) root;
                                        this.binding = new ChangePlanSheetBinding(layout, button, radioButton, radioButton2, textView, textView2);
                                        layout.getClass();
                                        return layout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding with the view lets the views be freed; binding stays null until the
        // next onCreateView.
        this.binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.getClass();
        SubscriptionManager.instance.getClass();
        // Reads the state snapshot once; later changes to the subscription state do not update
        // this sheet.
        Subscription subscription = ((SubscriptionState) SubscriptionManager.subscriptionStateRef.getValue()).getActiveSubscription();
        SubscriptionPlanSet.SubscriptionPlan subscriptionPlan = subscription == null ? null : subscription.getPlan();
        // Without an active subscription or its plan there is nothing to change, so the sheet
        // shows a message and closes before any view is touched.
        if (subscriptionPlan == null) {
            ToastPresenter.show("Could not fetch current subscription plan. Please try again later.", 1);
            dismiss();
            return;
        }
        boolean isMonthly = subscriptionPlan.isMonthly;
        this.binding.getClass();
        ((RadioButton) this.binding.monthlyRadio).setChecked(isMonthly);
        // The yearly button is checked exactly when the monthly one is not, so one of the two is
        // always checked.
        this.binding.getClass();
        ((RadioButton) this.binding.yearlyRadio).setChecked(true ^ isMonthly);
        this.binding.getClass();
        // 0 and 8 are View.VISIBLE and View.GONE, so only the label of the current plan shows.
        this.binding.currentPlanMonthlyLabel.setVisibility(isMonthly ? 0 : 8);
        this.binding.getClass();
        ((TextView) this.binding.currentPlanYearlyLabel).setVisibility(!isMonthly ? 0 : 8);
        this.binding.getClass();
        ((RadioButton) this.binding.monthlyRadio).setOnTouchListener(new TouchConsumer());
        this.binding.getClass();
        ((RadioButton) this.binding.yearlyRadio).setOnTouchListener(new TouchConsumer());
        this.binding.getClass();
        // isMonthly is captured here, so the listener sees the plan that was active when the sheet
        // opened.
        ViewExtensions.setClickListener((Button) this.binding.confirmButton, new PlanChosenClickListener(isMonthly, this));
    }
}
