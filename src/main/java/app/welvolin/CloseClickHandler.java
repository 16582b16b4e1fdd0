/*
 * Handles clicks for three targets, chosen by kind. Kind 0 closes the cricket score banner, kind 1
 * opens the sticker media page, and any other kind navigates from settings to the clear-data
 * screen. Closing resets the banner-opened flag in WelvoLinStore's preferences and marks the
 * current quick message in the settings preferences. It then schedules a quick message update,
 * logs the close and hides the banner through the controller. The target must have the type its
 * kind expects, or the cast fails.
 */
package app.welvolin;

import android.view.View;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.livecricketscore.CricketScoreBannerController;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.settings.ui.SettingsHomeFragment;

import keyboard.input.Analytics;
import app.callbacks.ViewInflater;
import app.eventname.AnalyticsEvent;
import app.settings.SettingsNavigationHelper;
import mediapanel.MediaPage;
import keyboard.ui.MediaSearchController;
import quickmessage.QuickMessage;
import quickmessage.QuickMessageManager;

public final class CloseClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public CloseClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                {
                    CricketScoreBannerController controller = (CricketScoreBannerController) target;
                    // WelvoLinStore.instance and its preferences are created lazily on first use.
                    // apply writes asynchronously: the in-memory value changes at once and the
                    // disk write follows.
                    WelvoLinStore.getPrefs((WelvoLinStore) WelvoLinStore.instance.getValue()).edit().putBoolean("pref_cricket_score_banner_opened", false).apply();
                    QuickMessageManager manager = controller.ime.components.quickMessageManager;
                    QuickMessage message = manager.currentMessage;
                    // Records the current quick message id as a true flag in the settings
                    // preferences and redraws the host. With no current message, only the update below runs.
                    if (message != null) {
                        SettingsStore settings = SettingsStore.instance;
                        String id = message.getId();
                        ViewInflater.savePreference(settings.prefs, id, true);
                        manager.host.invalidate();
                    }
                    // The update is scheduled whether or not a current message existed.
                    manager.scheduleUpdate(100L, false);
                    Analytics.track(AnalyticsEvent.CRICKET_SCORE_BANNER_CLOSED);
                    // Hiding comes last, after the preference writes and the analytics event.
                    controller.hide();
                    return;
                }
            case 1:
                {
                    MediaSearchController controller = (MediaSearchController) target;
                    Analytics.track(AnalyticsEvent.STICKER_TAB_SELECTED);
                    controller.keyboard.mKeyboardSwitcher.showStickerPage(MediaPage.Sticker.INSTANCE);
                    return;
                }
            default:
                {
                    SettingsHomeFragment fragment = (SettingsHomeFragment) target;
                    Analytics.track(AnalyticsEvent.SETTINGS_CLEAR_DATA_CLICKED);
                    // findNavController throws IllegalStateException when the fragment has no
                    // NavController.
                    androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment);
                    Boolean fromSettings = Boolean.TRUE;
                    // The clear-data screen receives is_from_settings set to true. The
                    // settingsFragment id is passed together with the action id.
                    SettingsNavigationHelper.navigateIfCurrent(navController, R.id.settingsFragment, R.id.action_settingsFragment_to_clearDataFragment,
                            androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("is_from_settings", fromSettings)));
                    return;
                }
        }
    }
}
