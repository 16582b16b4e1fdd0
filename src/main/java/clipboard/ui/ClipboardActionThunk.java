/*
 * Packs one of two deferred actions, chosen by taskType, into a Kotlin no-argument function so
 * callers can pass it on as a callback. Task 0 logs the extraction-chip paste event and forwards
 * the clip to the clipboard controller, and it does nothing when the view has no host. Any other
 * value tells the settings navigator which seek bar setting changed. owner and payload must have
 * the types that the chosen branch casts them to.
 */
package clipboard.ui;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

import kotlin.Unit;

import app.clipboard.ClipboardController;

import clipdata.ClipItem;

import com.ixtebex.settings.ui.SeekBarSettingItemView;
import com.ixtebex.settings.ui.SettingsItemSeekBarView;

import kotlin.jvm.functions.Function0;

import app.navigation.SettingsNavigator;

public final class ClipboardActionThunk implements Function0 {
    /**
     * 0 selects the clipboard branch; every other value selects the settings branch.
     */
    public final int taskType;
    public final Object owner;
    public final Object payload;

    public ClipboardActionThunk(Object owner, int taskType, Object payload) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Unit unit;
        Unit unit2;
        // Both branches return Unit.INSTANCE. Task 0 delivers an extraction chip; any other value reports
        // a seek bar setting.
        switch (taskType) {
            case 0:
                ClipboardItemBinder binder = (ClipboardItemBinder) owner;
                ClipItem clip = (ClipItem) payload;
                ClipboardItemHandler handler = binder.listener;
                ClipboardController host = handler.clipboardView.host;
                // With no host, nothing is logged or delivered, but Unit is still returned.
                if (host != null) {
                    boolean bool = handler.extractionEnabled;
                    AnalyticsLogger.logEvent(AnalyticsEvent.CLIPBOARD_EXTRACTION_CHIP_PASTED);
                    host.onItemClicked(clip, bool);
                }
                unit2 = Unit.INSTANCE;
                return unit2;
            default:
                SettingsNavigator navigator = (SettingsNavigator) owner;
                // The payload is cast to SettingsItemSeekBarView, so any other
                // SeekBarSettingItemView throws ClassCastException here.
                SeekBarSettingItemView view = (SettingsItemSeekBarView) payload;
                int zeroValue = SettingsItemSeekBarView.ZERO_VALUE;
                navigator.onSettingChanged(view.getSettingsName());
                unit = Unit.INSTANCE;
                return unit;
        }
    }
}
