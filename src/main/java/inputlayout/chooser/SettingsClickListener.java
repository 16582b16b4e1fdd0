/*
 * Handles the menu's settings row: logs the click, hides the menu, sets ime.openSettingsOnHide,
 * then asks the service to hide its window with flags 0.
 */
package inputlayout.chooser;

import android.view.View;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

/**
 * Listener for the settings button of the chooser menu.
 */
public final class SettingsClickListener implements View.OnClickListener {
    InputLayoutChooser chooser;

    public SettingsClickListener(InputLayoutChooser chooser) {
        this.chooser = chooser;
    }

    @Override
    public void onClick(View v) {
        AnalyticsLogger.logEvent(AnalyticsEvent.INPUT_LAYOUT_CHOOSER_SETTINGS_CLICKED);
        chooser.hide();
        // Set before requestHideSelf so the flag is already in place when the hide is handled.
        chooser.ime.openSettingsOnHide = true;
        chooser.ime.requestHideSelf(0);
    }
}
