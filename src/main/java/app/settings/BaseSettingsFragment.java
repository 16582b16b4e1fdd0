package app.settings;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;

import app.common2.ActivityUtils;
import app.navigation.SettingsNavigator;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.home.HomeActivity;

import e0.u1_2;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base settings fragment that binds its settings item views to the shared view model and
 * highlights the item named by the "highlight" argument.
 */
public abstract class BaseSettingsFragment extends x4.o_2 {

    public final ViewModelLazy settingsViewModelLazy;
    public final androidx.lifecycle.MutableLiveData<Integer> selectedIntLiveData;
    public final androidx.lifecycle.MutableLiveData settingsIntLiveData;
    public final FabLayoutChangeListener layoutChangeListener;

    public BaseSettingsFragment(int fragmentId) {
        super(fragmentId);
        final class ViewModelStoreProvider extends pu.m_2 implements ou.a_2 {
            public ViewModelStoreProvider() {
                super(0);
            }

            @Override
            public final Object a() {
                return BaseSettingsFragment.this.b0().w();
            }
        }
        final class CreationExtrasProvider extends pu.m_2 implements ou.a_2 {
            public CreationExtrasProvider() {
                super(0);
            }

            @Override
            public final Object a() {
                return BaseSettingsFragment.this.b0().f();
            }
        }
        final class ViewModelFactoryProvider extends pu.m_2 implements ou.a_2 {
            public ViewModelFactoryProvider() {
                super(0);
            }

            @Override
            public final Object a() {
                ViewModelProvider.Factory factory = BaseSettingsFragment.this.b0().e();
                return factory;
            }
        }
        // The store, factory and extras all come from b0(), so fragments sharing that owner get
        // one SettingsViewModel. It is created on the first getSettingsViewModel call.
        settingsViewModelLazy = new ViewModelLazy<>(pu.z_2.a(SettingsViewModel.class),
                new ViewModelStoreProvider(), new ViewModelFactoryProvider(), new CreationExtrasProvider());
        selectedIntLiveData = new androidx.lifecycle.MutableLiveData<>(0);
        // Both fields name one LiveData that starts at 0, so a value set through either reaches
        // the observer added in Y.
        settingsIntLiveData = selectedIntLiveData;
        layoutChangeListener = new FabLayoutChangeListener(this);
    }

    /**
     * Order matters: the bottom space listeners use index 2 as their key, so inserting or
     * reordering entries changes which setting they write.
     */
    public static final List<String> SETTINGS_KEYS = jt.b_2.i(new String[]{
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
    public void O() {
        g0 = true;
        // Pairs with the add in Y; without it the listener stays on d0() and keeps calling
        // updateFab.
        d0().removeOnLayoutChangeListener(layoutChangeListener);
        androidx.lifecycle.LiveData liveData = getSettingsViewModel().settingsChanges;
        x4.x0_2 params = A();
        androidx.lifecycle.LiveData.assertMainThread("removeObservers");
        // Removes every observer of the settings changes that is bound to the view lifecycle owner.
        Iterator<Map.Entry<androidx.lifecycle.Observer, androidx.lifecycle.LiveData.ObserverWrapper>> iterator =
                liveData.mObservers.iterator();
        while (true) {
            r.b_2.e_2 entryIterator = (r.b_2.e_2) iterator;
            if (!entryIterator.hasNext()) {
                return;
            }
            Map.Entry<androidx.lifecycle.Observer, androidx.lifecycle.LiveData.ObserverWrapper> entry =
                    (Map.Entry<androidx.lifecycle.Observer, androidx.lifecycle.LiveData.ObserverWrapper>) entryIterator.next();
            // Only observers bound to A() are removed; observers with other owners stay
            // registered.
            if (((androidx.lifecycle.LiveData.ObserverWrapper) entry.getValue()).isAttachedTo(params)) {
                liveData.removeObserver((androidx.lifecycle.Observer) entry.getKey());
            }
        }
    }

    @Override
    public final void T() {
        g0 = true;
        ((HomeActivity) b0()).updateFab();
    }

    @Override
    public void U() {
        g0 = true;
        ((HomeActivity) b0()).updateFab();
    }

    @Override
    public final void X() {
        g0 = true;
        ActivityUtils.hideKeyboard(b0());
    }

    @Override
    public void Y(View view, Bundle bundle) {
        SettingsViewModel viewModel = getSettingsViewModel();
        androidx.lifecycle.LiveData settingsChanges = viewModel.settingsChanges;
        x4.x0_2 aParams = this.A();
        u1_2 changedHandler = new u1_2(2, this);

        settingsChanges.observe(aParams, new FunctionLiveDataObserver(changedHandler));

        d0().addOnLayoutChangeListener(layoutChangeListener);
        d0();

        // The layout must contain settingsItemsRoot, because getChildCount is called on it
        // unchecked.
        ViewGroup viewContainer = view.findViewById(R.id.settingsItemsRoot);

        int childCount = viewContainer.getChildCount();
        SettingsItemView lastSettingsItemView = null;

        for (int i = 0; i < childCount; i++) {
            View childView = viewContainer.getChildAt(i);
            SettingsItemView settingsItemView = childView instanceof SettingsItemView ? (SettingsItemView) childView : null;

            if (settingsItemView != null) {
                boolean result = settingsItemView.bindSettings(this.b0(), viewModel, this.A(), new SettingsNavigator(this, 1, childView));

                if (result) {
                    lastSettingsItemView = settingsItemView;
                }
            }
        }

        // Only the last item whose bindSettings returned true is collapsed. If none did, nothing
        // is.
        if (lastSettingsItemView != null) {
            lastSettingsItemView.setExpanded(false);
        }

        settingsIntLiveData.observe(this.A(), new FunctionLiveDataObserver(new o0.n_2(1, this)));

        // Highlighting needs both arguments and a "highlight" string; HighlightItemRunnable
        // deletes the key after its first run.
        Bundle args = I;
        if (args == null) return;

        String highlightKey = args.getString("highlight");
        if (highlightKey == null) return;

        b4.u_2.a(view, new HighlightItemRunnable(view, this, view, highlightKey));
    }
}
