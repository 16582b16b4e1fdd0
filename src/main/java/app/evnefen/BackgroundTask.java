package app.evnefen;

import app.runtime.v0_2;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Ref;

import com.ixtebex.settings.SettingsStore;

import keyboard.listeners.KeyboardSwitchBugDetector;
import keyboard.listeners.ValueProvider;
import app.setup.SetupScreen;
import app.ui.extensions.ActivityStateKt;

/**
 * Runnable that runs one of several tasks, selected by type.
 */
public final class BackgroundTask implements Runnable {
    public final Object payload;
    public final int type;

    public BackgroundTask(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object payload = this.payload;
        // Type 0 expects an EvneFenActivity, 1 an AtomicBoolean, any other a SetupScreen; a
        // mismatched payload throws ClassCastException.
        switch (type) {
            case 0:
                EvneFenActivity activity = (EvneFenActivity) payload;

                // A dead activity gets no dialog or logging.
                if (!ActivityStateKt.isAlive(activity)) {
                    return;
                }

                if (SettingsStore.instance.cachePrefs.getBoolean("keyboard_switch_bug_switched_marker", false)) {
                    KeyboardSwitchBugDetector.saveSwitchMarkerIfNeeded();
                }

                final Ref.ObjectRef result = new Ref.ObjectRef();
                // Step logging is updated only when no switch report is shown.
                if (!KeyboardSwitchBugDetector.showSwitchReportIfNeeded(activity,
                        new ValueProvider(0),
                        new photothemeupload.MetadataSerializer(1, result),
                        new v0_2(result, 1, activity)
                )) {
                    activity.updateStepLogging();
                }
                return;
            case 1:
                ((AtomicBoolean) payload).set(true);
                return;
            default:
                SetupScreen setupScreen = (SetupScreen) payload;
                setupScreen.finish();
                return;
        }
    }
}
