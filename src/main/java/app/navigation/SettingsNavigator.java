package app.navigation;

import android.view.View;

import analytics.AnalyticsLogger;
import app.eventname.AnalyticsEvent;
import app.settings.BaseSettingsFragment;

/**
 * Handed by BaseSettingsFragment to each settings row it binds. The row calls onSettingClicked
 * whenever the user acts on it (a toggle, a seek bar change, a button), before any confirmation
 * dialog is answered, so the interaction is reported even when the change is cancelled.
 */
public final class SettingsNavigator {
    public final BaseSettingsFragment fragment;
    /** Which kind of host created this navigator; BaseSettingsFragment passes 1 for its rows. */
    public final int kind;
    /** The row this navigator was created for. */
    public final View itemView;

    public SettingsNavigator(BaseSettingsFragment fragment, int kind, View itemView) {
        this.fragment = fragment;
        this.kind = kind;
        this.itemView = itemView;
    }

    /**
     * Reports the interaction with the named setting under the SETTINGS event, with the setting
     * name as category and "clicked" as variant (change events carry the new value instead).
     */
    public final void onSettingClicked(String settingName) {
        AnalyticsLogger.logEventWithItem(AnalyticsEvent.SETTINGS, settingName, "clicked");
    }

    /** Same report as onSettingClicked; rows that reset or change a value call it under this name. */
    public final void onSettingChanged(String settingName) {
        onSettingClicked(settingName);
    }
}
