/*
 * Base class for settings screens whose layout holds a settingsItemsRoot container of
 * SettingsItemView rows. The SettingsViewModel comes from the host activity's ViewModelStore, so
 * every fragment of that activity shares one instance. While the view exists, a
 * FabLayoutChangeListener on the root view asks HomeActivity to refresh its FAB, and so do pause
 * and resume. Stopping hides the soft keyboard. The host must be a HomeActivity, or the casts
 * throw ClassCastException.
 */
package app.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import app.common2.ActivityUtils;
import app.navigation.SettingsNavigator;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.home.HomeActivity;


import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/**
 * Base settings fragment that binds its settings item views to the shared view model and
 * highlights the item named by the "highlight" argument.
 */
public abstract class BaseSettingsFragment extends Fragment {

    /**
     * Resolved on the first getValue. Each of the three provider classes below calls
     * requireActivity at that point, so the view model can be read only while the fragment is
     * attached.
     */
    public final ViewModelLazy settingsViewModelLazy;
    /**
     * Starts at 0. settingsIntLiveData below refers to this same object, so a value set through
     * either name is seen through both.
     */
    public final androidx.lifecycle.MutableLiveData<Integer> selectedIntLiveData;
    public final androidx.lifecycle.MutableLiveData settingsIntLiveData;
    /**
     * One instance per fragment, so onDestroyView removes the exact listener that onViewCreated
     * added.
     */
    public final FabLayoutChangeListener layoutChangeListener;

    public BaseSettingsFragment(int fragmentId) {
        super(fragmentId);
        final class ViewModelStoreProvider extends Lambda implements Function0 {
            public ViewModelStoreProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return BaseSettingsFragment.this.requireActivity().getViewModelStore();
            }
        }
        final class CreationExtrasProvider extends Lambda implements Function0 {
            public CreationExtrasProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                return BaseSettingsFragment.this.requireActivity().getDefaultViewModelCreationExtras();
            }
        }
        final class ViewModelFactoryProvider extends Lambda implements Function0 {
            public ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelProvider.Factory factory = BaseSettingsFragment.this.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
        }
        settingsViewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
                new ViewModelStoreProvider(), new ViewModelFactoryProvider(), new CreationExtrasProvider());
        selectedIntLiveData = new androidx.lifecycle.MutableLiveData<>(0);
        settingsIntLiveData = selectedIntLiveData;
        layoutChangeListener = new FabLayoutChangeListener(this);
    }

    /**
     * Listeners read these entries by index, so order matters: index 2, keyboard_bottom_padding,
     * is the key both bottom-space listeners write.
     */
    public static final List<String> SETTINGS_KEYS = CollectionsKt.listOf(new String[]{
            "keyboard_size_multiplier",
            "key_font_size_multiplier",
            "keyboard_bottom_padding",
            "number_row",
            "emoji_row",
            "long_press_for_symbols",
            "key_border",
            "pref_native_number_primary",
            "single_tap_poornaviram",
            "high_contrast_theme",
            "high_contrast_mode"});

    public final SettingsViewModel getSettingsViewModel() {
        return (SettingsViewModel) settingsViewModelLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the add in onViewCreated; without it the listener stays on requireView() and
        // keeps calling updateFab.
        requireView().removeOnLayoutChangeListener(layoutChangeListener);
        androidx.lifecycle.LiveData liveData = getSettingsViewModel().settingsChanges;
        LifecycleOwner params = getViewLifecycleOwner();
        // Removes every observer of the settings changes that is bound to the view lifecycle owner;
        // observers with other owners stay registered.
        liveData.removeObservers(params);
    }

    /**
     * The FAB is refreshed on both pause and resume, so it is updated as this screen leaves and as
     * it returns to the foreground.
     */
    @Override
    public final void onPause() {
        super.onPause();
        ((HomeActivity) requireActivity()).updateFab();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((HomeActivity) requireActivity()).updateFab();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ActivityUtils.hideKeyboard(requireActivity());
    }

    /**
     * Binds each direct SettingsItemView child of settingsItemsRoot and skips children of other
     * types and deeper descendants. If the layout has no settingsItemsRoot, viewContainer is null
     * and getChildCount throws.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        SettingsViewModel viewModel = getSettingsViewModel();
        androidx.lifecycle.LiveData settingsChanges = viewModel.settingsChanges;
        LifecycleOwner aParams = this.getViewLifecycleOwner();


        requireView().addOnLayoutChangeListener(layoutChangeListener);
        requireView();

        ViewGroup viewContainer = view.findViewById(R.id.settingsItemsRoot);

        int childCount = viewContainer.getChildCount();
        SettingsItemView lastSettingsItemView = null;

        for (int i = 0; i < childCount; i++) {
            View childView = viewContainer.getChildAt(i);
            SettingsItemView settingsItemView = childView instanceof SettingsItemView ? (SettingsItemView) childView : null;

            if (settingsItemView != null) {
                // Each row gets its own SettingsNavigator built from this fragment and the row
                // view. Only rows returning true can become lastSettingsItemView.
                boolean result = settingsItemView.bindSettings(this.requireActivity(), viewModel, this.getViewLifecycleOwner(), new SettingsNavigator(this, 1, childView));

                if (result) {
                    lastSettingsItemView = settingsItemView;
                }
            }
        }

        // Only the last row whose bindSettings returned true is collapsed. For rows A, B and C
        // where only A and B return true, B gets setExpanded(false).
        if (lastSettingsItemView != null) {
            lastSettingsItemView.setExpanded(false);
        }


        // With no arguments or no highlight key, the method ends after binding and schedules no
        // highlight.
        Bundle args = getArguments();
        if (args == null) return;

        String highlightKey = args.getString("highlight");
        if (highlightKey == null) return;

        // OneShotPreDrawListener runs the runnable once, just before the next draw, when the rows
        // have been laid out, and then unregisters itself.
        OneShotPreDrawListener.add(view, new HighlightItemRunnable(view, this, view, highlightKey));
    }
}
