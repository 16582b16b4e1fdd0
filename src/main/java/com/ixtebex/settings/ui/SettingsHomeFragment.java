/*
 * Home screen of the settings, which binds its fixed menu rows by hand and wires each row to
 * navigation or to a dedicated listener. onViewCreated looks up every required view and throws a
 * NullPointerException naming the first absent one. Only after the binding exists does it hand
 * over to bindViews, which runs the base-class setup, consumes a one-shot start action from the
 * activity intent and attaches listeners. The binding field is state shared by these steps,
 * onResume and the two update methods, and lives from onViewCreated until onDestroyView. The
 * premium row is rebuilt on each resume so it follows the flavour, remote flag and subscription.
 */
package com.ixtebex.settings.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.navigation.fragment.FragmentKt;

import app.settings.BaseSettingsFragment;
import app.settings.SettingsAboutClickListener;
import app.settings.SettingsHomeClickListener;
import app.settings.SettingsNavigationClickListener;
import app.settings.SettingsNavigationHelper;
import app.settings.SettingsOnClickListener;
import app.settings.SettingsViewModel;
import app.welvolin.BannerClickHandler;
import app.welvolin.CloseClickHandler;
import kotlin.Unit;
import app.onboarding.SettingsThemeClickListener;
import androidx.navigation.AnimBuilder;
import app.ui.handlers.ReloadClickListener;
import app.ui.handlers.RetryClickListener;
import app.ui.binding.SettingsHomeBinding;
import androidx.navigation.NavOptionsBuilderKt;
import app.remoteconfig.AppConfig;
import app.common2.AppFlavor;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.os.BundleKt;
import androidx.viewbinding.ViewBindings;
import clipboard.ui.ActionClickListener;
import androidx.navigation.NavOptionsBuilder;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.billing.SubscriptionManager;
import com.ixtebex.writingassistant.WritingAssistantController;

import java.util.HashSet;

import kotlin.Pair;

public final class SettingsHomeFragment extends BaseSettingsFragment {
    /**
     * Intent action value 0. In bindViews this value navigates to the destination in
     * "initial_action_nav_dest"; value 1 opens the subscription screen instead.
     */
    public static final int NO_ACTION = 0;
    /**
     * Null before onViewCreated and after onDestroyView; the update methods dereference it, so
     * they may only run while the view exists.
     */
    public SettingsHomeBinding binding;

    public SettingsHomeFragment() {
        super(R.layout.settings_home_fragment);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops references to the destroyed views so they are not held while the fragment stays on
        // the back stack; the next onViewCreated builds a fresh binding.
        binding = null;
    }

    @Override
    public final void onResume() {
        // onResume follows onViewCreated in the fragment lifecycle, so binding is set here.
        // Re-running both updates lets the rows reflect a flag or subscription that changed while
        // another screen was shown.
        super.onResume();
        // Plugin visibility
        updatePluginsVisibility();
        // Writing assistant item
        updateWritingAssistantItem();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // missingId is advanced just before each lookup, so a null result leaves it naming exactly
        // that view for the exception below. Nesting means later views are searched only once the
        // earlier ones exist.
        int missingId = R.id.Accessibility;
        View accessibility = ViewBindings.findChildViewById(view, R.id.Accessibility);
        if (accessibility != null) {
            missingId = R.id.dividerClearData;
            View dividerClearData = ViewBindings.findChildViewById(view, R.id.dividerClearData);
            if (dividerClearData != null) {
                missingId = R.id.dividerMoreHelp;
                View dividerMoreHelp = ViewBindings.findChildViewById(view, R.id.dividerMoreHelp);
                if (dividerMoreHelp != null) {
                    missingId = R.id.dividerMoreSettings;
                    View dividerMoreSettings = ViewBindings.findChildViewById(view, R.id.dividerMoreSettings);
                    if (dividerMoreSettings != null) {
                        missingId = R.id.dividerPremium;
                        View dividerPremium = ViewBindings.findChildViewById(view, R.id.dividerPremium);
                        if (dividerPremium != null) {
                            // The root view itself is the scroll view; the cast throws
                            // ClassCastException if the layout root has another type.
                            NestedScrollView root = (NestedScrollView) view;
                            missingId = R.id.settingsItemsRoot;
                            // This container is only checked for presence; it is not passed into
                            // the binding.
                            if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.settingsItemsRoot) != null) {
                                missingId = R.id.tvAbout;
                                TextView tvAbout = (TextView) ViewBindings.findChildViewById(view, R.id.tvAbout);
                                if (tvAbout != null) {
                                    missingId = R.id.tvAccessibility;
                                    TextView tvAccessibility = (TextView) ViewBindings.findChildViewById(view,
                                            R.id.tvAccessibility);
                                    if (tvAccessibility != null) {
                                        missingId = R.id.tvClearData;
                                        TextView tvClearData = (TextView) ViewBindings.findChildViewById(view,
                                                R.id.tvClearData);
                                        if (tvClearData != null) {
                                            missingId = R.id.tvEmojisNumbersSymbols;
                                            TextView tvEmojisNumbersSymbols = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.tvEmojisNumbersSymbols);
                                            if (tvEmojisNumbersSymbols != null) {
                                                missingId = R.id.tvGestures;
                                                TextView tvGestures = (TextView) ViewBindings.findChildViewById(view,
                                                        R.id.tvGestures);
                                                if (tvGestures != null) {
                                                    missingId = R.id.tvHelp;
                                                    TextView tvHelp = (TextView) ViewBindings.findChildViewById(view,
                                                            R.id.tvHelp);
                                                    if (tvHelp != null) {
                                                        missingId = R.id.tvKeyboardHeightLayout;
                                                        TextView tvKeyboardHeightLayout = (TextView) ViewBindings.findChildViewById(view,
                                                                R.id.tvKeyboardHeightLayout);
                                                        if (tvKeyboardHeightLayout != null) {
                                                            missingId = R.id.tvMoreSettings;
                                                            TextView tvMoreSettings = (TextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tvMoreSettings);
                                                            if (tvMoreSettings != null) {
                                                                missingId = R.id.tvPremium;
                                                                TextView tvPremium = (TextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tvPremium);
                                                                if (tvPremium != null) {
                                                                    missingId = R.id.tvThemes;
                                                                    TextView tvThemes = (TextView) ViewBindings.findChildViewById(view,
                                                                            R.id.tvThemes);
                                                                    if (tvThemes != null) {
                                                                        missingId = R.id.tvTyping;
                                                                        TextView tvTyping = (TextView) ViewBindings.findChildViewById(view,
                                                                                R.id.tvTyping);
                                                                        if (tvTyping != null) {
                                                                            missingId = R.id.tvVibrationSound;
                                                                            TextView tvVibrationSound = (TextView) ViewBindings.findChildViewById(view,
                                                                                    R.id.tvVibrationSound);
                                                                            if (tvVibrationSound != null) {
                                                                                // The argument order must match the constructor's
                                                                                // parameter order, because many arguments share the
                                                                                // types View or TextView and the compiler would not
                                                                                // catch a swap.
                                                                                binding = new SettingsHomeBinding(root, accessibility,
                                                                                        dividerClearData, dividerMoreHelp, dividerMoreSettings,
                                                                                        dividerPremium, tvAbout, tvAccessibility, tvClearData,
                                                                                        tvEmojisNumbersSymbols, tvGestures, tvHelp,
                                                                                        tvKeyboardHeightLayout, tvMoreSettings, tvPremium,
                                                                                        tvThemes, tvTyping, tvVibrationSound);
                                                                                // bindViews dereferences binding, so it must come
                                                                                // after the assignment above.
                                                                                bindViews(savedInstanceState, view);
                                                                                return;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. NullPointerException is thrown, so the
        // fragment gets no binding and no click listeners.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Finishes setup once binding exists: base-class onViewCreated, the visibility refresh, the
     * one-shot intent action, then the listeners. Because base-class setup waits until here, it
     * never runs when a required view is missing.
     */
    private void bindViews(Bundle savedInstanceState, View view) {
        super.onViewCreated(view, savedInstanceState);
        updatePluginsVisibility();

        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                // A missing extra reads as -1, which matches no case. The extra is removed before
                // acting because the activity intent outlives this view. When the view is
                // recreated, for example on returning from the back stack, onViewCreated runs
                // again and would otherwise repeat the action.
                int initialAction = intent.getIntExtra("initial_action", -1);
                intent.removeExtra("initial_action");
                // Only 0 and 1 do anything; -1 and every other value leave the screen where it is.
                switch (initialAction) {
                    case NO_ACTION:
                        // -1 again means absent. The highlight name travels only as an argument of
                        // that navigation, so it is discarded when there is no destination.
                        int initialNavDest = intent.getIntExtra("initial_action_nav_dest", -1);
                        String highlight = intent.getStringExtra("initial_action_highlight_settings_name");
                        // Remove the extras after reading it
                        intent.removeExtra("initial_action_nav_dest");
                        intent.removeExtra("initial_action_highlight_settings_name");
                        // If we need to navigate to a specific fragment
                        if (initialNavDest != -1) {
                            Bundle args = null;
                            // Pass the name of the setting to highlight
                            if (highlight != null) {
                                // Single entry under the key "highlight"; without a name, args
                                // stays null and the destination gets no arguments.
                                args = BundleKt
                                        .bundleOf(new Pair<>("highlight", highlight));
                            }
                            // Navigate to it
                            SettingsNavigationHelper.navigateIfCurrent(
                                    FragmentKt.findNavController(this),
                                    R.id.settingsFragment,
                                    initialNavDest,
                                    args
                            );
                        }
                        break;
                    // Unlike case 0, this calls navigate directly with a fixed action. The
                    // subscription screen slides in from the right and this one out to the left,
                    // reversed on back.
                    case 1:
                        // Show the subscription fragment
                        FragmentKt.findNavController(this).navigate(
                                R.id.action_settingsFragment_to_subscriptionFragment,
                                null,
                                NavOptionsBuilderKt.navOptions(options -> { ((NavOptionsBuilder) options).anim(anim -> { ((AnimBuilder) anim).setEnter(R.anim.slide_in_right); ((AnimBuilder) anim).setExit(R.anim.slide_out_left); ((AnimBuilder) anim).setPopEnter(R.anim.slide_in_left); ((AnimBuilder) anim).setPopExit(R.anim.slide_out_right); return Unit.INSTANCE; }); return Unit.INSTANCE; })
                        );
                        break;
                }
            }
        }

        // Set click listener
        binding.tvThemes.setOnClickListener(new SettingsThemeClickListener(1, this));
        binding.tvClearData.setOnClickListener(new
                                             CloseClickHandler(2, this));
        binding.tvEmojisNumbersSymbols.setOnClickListener(new
                                             ReloadClickListener(3, this));
        binding.tvKeyboardHeightLayout.setOnClickListener(new
                                             RetryClickListener(3, this));
        // The navigation controller is looked up at click time rather than captured now. The id of
        // this settings destination is passed alongside the action, the same way the intent
        // handling and the accessibility row do it.
        binding.tvVibrationSound.setOnClickListener(new
                                             View.OnClickListener() { @Override public void onClick(View v) { SettingsNavigationHelper.navigateIfCurrent(FragmentKt.findNavController(SettingsHomeFragment.this), R.id.settingsFragment, R.id.action_settingsFragment_to_vibrationSoundFragment, null); } });
        binding.tvTyping.setOnClickListener(new SettingsOnClickListener(0, this));
        binding.tvGestures.setOnClickListener(new
                                             ActionClickListener(1, this));
        // Writing assistant item
        updateWritingAssistantItem();
        // tvPremium gets no listener in this block because updateWritingAssistantItem, called just
        // above, sets its text, icon and handler together.
        binding.tvMoreSettings.setOnClickListener(new
                                             SettingsNavigationClickListener(0, this));
        // Same pattern as the vibration and sound row, pointing at the accessibility settings
        // action.
        binding.tvAccessibility.setOnClickListener(new
                                             View.OnClickListener() { @Override public void onClick(View v) { SettingsNavigationHelper.navigateIfCurrent(FragmentKt.findNavController(SettingsHomeFragment.this), R.id.settingsFragment, R.id.action_settingsFragment_to_accessibilitySettingsFragment, null); } });
        binding.tvAbout.setOnClickListener(new SettingsAboutClickListener(this));
        binding.tvHelp.setOnClickListener(new
                                             BannerClickHandler(2, this));
    }

    /**
     * Decides between two presentations of the premium row and applies text, icon and click
     * handler from one flag so they cannot disagree. For example, a subscribed user on a flavour
     * outside AppFlavor.TOP_7_LANGUAGES still gets the premium variant. A top-7 flavour gets the
     * writing assistant variant as soon as either the remote flag or a subscription is true.
     */
    public final void updateWritingAssistantItem() {
        HashSet<String> supportedLanguages = WritingAssistantController.supportedLanguages;
        // The writing assistant replaces the premium item for top-7 flavours when enabled by config or subscribed
        final boolean showWritingAssistantItem =
                AppFlavor.TOP_7_LANGUAGES.contains(AppFlavor.CURRENT_FLAVOR)
                        && (AppConfig.getBoolean("writing_assistant_enable")
                        || SubscriptionManager.hasActiveSubscription());
        binding.tvPremium.setText(
                showWritingAssistantItem ?
                        R.string.writing_assistant_title :
                        R.string.premium
        );
        // Set as the relative start drawable at its intrinsic size, so it sits on the left in
        // left-to-right layouts and on the right in right-to-left ones.
        binding.tvPremium.setCompoundDrawablesRelativeWithIntrinsicBounds(
                AppCompatResources.getDrawable(requireContext(), showWritingAssistantItem
                        ? R.drawable.ic_writing_assistant
                        : R.drawable.ic_premium), null, null, null);
        // A new listener carrying the same flag replaces the previous one on every call, so click
        // behaviour is rebuilt together with the text and icon.
        binding
                .tvPremium
                .setOnClickListener(
                        new
                                SettingsHomeClickListener(showWritingAssistantItem, this)
                );
    }

    /**
     * Called from bindViews and onResume and dereferences binding, so it needs a live view. Each
     * call makes the more-settings and premium rows and their dividers visible.
     */
    public final void updatePluginsVisibility() {
        SettingsViewModel viewModel = getSettingsViewModel();
        String pluginsKey = getString(R.string.preference_group_key_plugins);
        // The comparison result is not used; all items stay visible
        pluginsKey.equals(viewModel.getApplication().getString(R.string.preference_group_key_plugins));
        binding.tvMoreSettings.setVisibility(View.VISIBLE);
        binding.dividerMoreSettings.setVisibility(View.VISIBLE);
        binding.tvPremium.setVisibility(View.VISIBLE);
        binding.dividerPremium.setVisibility(View.VISIBLE);
    }
}
