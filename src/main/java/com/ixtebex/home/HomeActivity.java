package com.ixtebex.home;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import analytics.AnalyticsLogger;

import app.common2.ActivityUtils;
import app.common2.ViewExtensions;
import app.home.callbacks.HomeClickListener;
import app.home.callbacks.HomeDeferredProvider;
import app.home.callbacks.HomeInsetsListener;
import app.home.callbacks.HomeMenuActions;
import app.home.callbacks.HomePagerAdapter;
import app.home.callbacks.WritingAssistantSettingsOpener;
import app.home.callbacks.HomeTabSelectionListener;
import app.eventname.AnalyticsEvent;
import app.settings.SettingsNavigationHandler;
import app.ui.binding.HomeActivityBinding;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.common.ui.toolbar.DeshToolbar;

import keyboard.input.Analytics;

/**
 * The app's home screen: a try-typing field above three pages (0 layouts, 1 themes, 2 settings)
 * chosen with the bottom navigation. The "referring_screen" extra picks the first page shown. The
 * settings page keeps its own navigation; the toolbar title and back button follow it. The toolbar's
 * help button opens the FAQ page, its menu About, Premium and the developer screens, and its
 * settings button, shown on the writing assistant's plan pages, that assistant's settings.
 */
public final class HomeActivity extends AppCompatActivity {
    public static final int PAGE_LAYOUTS = 0;
    public static final int PAGE_SETTINGS = 2;
    private static final int[] PAGE_TITLES = {
            R.string.home_tab_layouts, R.string.home_tab_themes, R.string.home_tab_settings};

    public HomeActivityBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityUtils.setupWindow(this, true, true);
        super.onCreate(savedInstanceState);
        binding = HomeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.toolbar.setOnMenuItemClickListener(new HomeMenuActions(0, this));
        binding.toolbar.setHelpClickListener(() -> {
            AnalyticsLogger.logEventWithItem(AnalyticsEvent.FAQ_HOME_OPENED, null, null);
            Analytics.track(AnalyticsEvent.FAQ_PAGE);
            WebViewActivity.openHelp(this, "about");
        });
        binding.toolbar.setSettingsClickListener(new WritingAssistantSettingsOpener(this));

        // The system bars, cutout and keyboard insets are split between the content and the
        // bottom navigation by HomeInsetsListener.
        HomeInsetsListener insetsListener = new HomeInsetsListener(0, this);
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, (view, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()
                    | WindowInsetsCompat.Type.displayCutout() | WindowInsetsCompat.Type.ime());
            insetsListener.applyWindowInsets(insets.left, insets.top, insets.right, insets.bottom);
            return WindowInsetsCompat.CONSUMED;
        });

        // Pages change only through the bottom navigation; all three stay alive.
        binding.viewPager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                refreshToolbar();
                updateFab();
            }
        });
        binding.bottomNavigation.setOnTabSelectedListener(new HomeTabSelectionListener(this));
        // The FAB shows or hides the keyboard for the try-typing field.
        ViewExtensions.setClickListener(binding.fab, new HomeClickListener(0, this));

        int firstPage = getIntent().getIntExtra("referring_screen", PAGE_LAYOUTS);
        if (firstPage < 0 || firstPage >= PAGE_TITLES.length) {
            firstPage = PAGE_LAYOUTS;
        }
        binding.bottomNavigation.setSelectedTab(firstPage);

        OnBackPressedCallback homeBack = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onHomeBack();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, homeBack);
        // The settings page adds its own back callback with its view, which would come before this
        // one; the activity's rule is added again after it, for as long as that view lives.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(FragmentManager manager, Fragment fragment, View view, Bundle state) {
                if (fragment instanceof SettingsNavigationHandler) {
                    getOnBackPressedDispatcher().addCallback(fragment.getViewLifecycleOwner(), homeBack);
                }
            }
        }, true);
        refreshToolbar();
        updateFab();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        binding.bottomNavigation.setSelectedTab(binding.viewPager.getCurrentItem());
    }

    /**
     * Back steps up inside the settings page first, then returns to the layouts page, and only
     * from there leaves the app.
     */
    private void onHomeBack() {
        boolean outsideSettingsScreens = (Boolean) new HomeDeferredProvider(0, this).invoke();
        SettingsNavigationHandler handler = getSettingsNavigationHandler();
        if (!outsideSettingsScreens && handler != null) {
            handler.navigateUp();
        } else if (binding.viewPager.getCurrentItem() != PAGE_LAYOUTS) {
            binding.bottomNavigation.setSelectedTab(PAGE_LAYOUTS);
        } else {
            finish();
        }
    }

    /**
     * The settings page's fragment once the pager has created it, otherwise null. FragmentPagerAdapter
     * tags each page "android:switcher:" + pager id + ":" + position.
     */
    public final SettingsNavigationHandler getSettingsNavigationHandler() {
        if (binding == null) {
            return null;
        }
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + binding.viewPager.getId() + ":" + PAGE_SETTINGS);
        return fragment instanceof SettingsNavigationHandler ? (SettingsNavigationHandler) fragment : null;
    }

    /**
     * Titles the toolbar with the current page, or with the settings destination while the settings
     * page shows one, offers the back button below the settings home, and the settings button on the
     * writing assistant's plan pages.
     */
    public final void refreshToolbar() {
        if (binding == null) {
            return;
        }
        int page = binding.viewPager.getCurrentItem();
        CharSequence title = getString(PAGE_TITLES[page]);
        boolean showUp = false;
        boolean onPlans = false;
        if (page == PAGE_SETTINGS) {
            SettingsNavigationHandler handler = getSettingsNavigationHandler();
            if (handler != null) {
                String settingsTitle = handler.getTitle();
                if (settingsTitle != null) {
                    title = settingsTitle;
                }
                showUp = !handler.isOnSettingsHome();
                onPlans = handler.isOnSubscriptionScreen();
            }
        }
        binding.toolbar.setTitle(title.toString());
        binding.toolbar.setIcon(showUp ? DeshToolbar.ToolbarIcon.BACK : DeshToolbar.ToolbarIcon.LOGO);
        binding.toolbar.setSettingsIconVisibility(onPlans);
    }

    /**
     * The try-typing field and its keyboard button belong to the layouts page, so both show only
     * there.
     */
    public final void updateFab() {
        if (binding == null) {
            return;
        }
        int visibility = binding.viewPager.getCurrentItem() == PAGE_LAYOUTS ? View.VISIBLE : View.GONE;
        binding.fab.setVisibility(visibility);
        binding.editText.setVisibility(visibility);
    }
}
