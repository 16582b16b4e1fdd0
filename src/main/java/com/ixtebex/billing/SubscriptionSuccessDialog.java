/*
 * Full-screen dialog fragment showing a success screen with an OK button, a card container and a
 * Lottie animation. onCreateView inflates the layout, checks that each required child view exists,
 * and keeps the root, button and card in a TripleHolder; onViewCreated then attaches click
 * listeners through that holder, and onDestroyView drops it. onCreateDialog makes the window
 * background transparent and onStart stretches the window to fill the screen, so the layout's own
 * root draws the whole screen.
 */
package com.ixtebex.billing;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.clusterdev.hindikeyboard.R;

import java.util.Objects;

import app.ui.binding.TripleHolder;

import app.billing.purchase.ActivityClickListener;
import app.billing.purchase.ClearWordsClickListener;


import androidx.fragment.app.DialogFragment;

import affiliate.suggestions.NoOpClickListener;

import androidx.viewbinding.ViewBindings;

import app.common2.ViewExtensions;

public final class SubscriptionSuccessDialog extends DialogFragment {

    /**
     * Set in onCreateView and cleared in onDestroyView; onViewCreated reads it in between.
     */
    public TripleHolder binding;

    @Nullable
    @Override
    public final View onCreateView(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Objects.requireNonNull(inflater);
        // attachToRoot is false because the fragment attaches the returned view itself.
        View inflate = inflater.inflate(R.layout.writing_assistant_success, container, false);
        // i ends as the ID of the first required view that could not be found, used in the error
        // message below.
        int i = R.id.btnOk;
        Button btnOk = (Button) ViewBindings.findChildViewById(inflate, R.id.btnOk);
        if (btnOk == null) {
            i = R.id.btnOk;
        } else {
            CardView cvContainer = (CardView) ViewBindings.findChildViewById(inflate, R.id.cvContainer);
            if (cvContainer == null) {
                i = R.id.cvContainer;
            } else if (((LottieAnimationView) ViewBindings.findChildViewById(inflate, R.id.lottie)) == null) {
                i = R.id.lottie;
            } else {
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                ConstraintLayout inflate2 = (ConstraintLayout) inflate;
                ConstraintLayout root = (ConstraintLayout) inflate2;
                // The holder keeps root as first, button as second and card as third, which is the
                // order onViewCreated reads them in.
                this.binding = new TripleHolder(inflate2, btnOk, cvContainer);
                return root;
            }
        }
        // On this path the binding is left unset and a NullPointerException names the view.
        throw new NullPointerException(
                "Missing required view with ID: "
                .concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releasing the binding stops the fragment from holding view references after its view is
        // destroyed.
        binding = null;
    }

    @Override
    public final void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for both width and height, making the dialog window
                // full-screen; this must run once the dialog exists, which is why it is in
                // onStart.
                window.setLayout(-1, -1);
            }
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Objects.requireNonNull(view);
        TripleHolder binding = this.binding;
        // Separate listeners go on the root, the OK button and the card, so a tap is handled by
        // whichever of these views receives it.
        ViewExtensions.setClickListener((ConstraintLayout) Objects.requireNonNull(binding.first), new ActivityClickListener(0, this));
        TripleHolder binding2 = this.binding;
        ViewExtensions.setClickListener((Button) binding2.second, new ClearWordsClickListener(0, this));
        TripleHolder binding3 = this.binding;
        ViewExtensions.setClickListener((CardView) binding3.third, new NoOpClickListener());
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Color value 0 is fully transparent, so the default dialog frame does not show behind
            // the custom layout.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }
}
