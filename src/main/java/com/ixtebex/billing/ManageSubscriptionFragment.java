package com.ixtebex.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.clusterdev.hindikeyboard.R;

import app.billing.purchase.ManageClickListener;
import app.billing.purchase.PurchaseOrigin;
import app.billing.purchase.SubscriptionStateCallback;
import app.common2.ViewExtensions;
import app.ui.extensions.ObserveFlowBindLambda;

import databinding.ManageSubscriptionBinding;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shows the active writing-assistant subscription (plan, price, next billing date) with buttons to
 * switch its billing period or cancel it. The views are filled by SubscriptionStateCallback on every
 * subscription state change.
 */
public final class ManageSubscriptionFragment extends Fragment {

    public ManageSubscriptionBinding binding;

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater inflater,
                                   @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_manage_subscription, container, false);
        binding = ManageSubscriptionBinding.bind(root);
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The state is collected while the fragment is started; each value rebinds the plan views
        // and the cancel button.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ObserveFlowBindLambda(this, SubscriptionManager.subscriptionStateRef, new SubscriptionStateCallback(this)));

        // Kind 0 opens the change-plan sheet for this fragment.
        ViewExtensions.setClickListener(binding.editPlanButton, new ManageClickListener(0, this));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The subscription may have been changed or cancelled outside the app.
        SubscriptionManager.checkPremiumAccess(PurchaseOrigin.PURCHASE_CANCEL_EDIT);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /**
     * The lifecycle owner a purchase started from this screen reports its result to: the fragment's
     * view, so a result arriving after the view is destroyed is dropped.
     */
    public final LifecycleOwner getEntryPoint() {
        return getViewLifecycleOwner();
    }
}
