/*
 * Runs one of three actions on a payload, chosen by an integer type set at construction. Type 0
 * checks that an EvneFenActivity is alive and records a keyboard-switch bug when the cached marker
 * preference is set. It then asks KeyboardSwitchBugDetector to show a switch report, passing a
 * dismiss callback and a show callback that share one dialog holder. Type 1 sets an AtomicBoolean
 * to true, and every other type finishes a SetupScreen.
 */
package app.evnefen;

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

                // When isAlive reports false, run() returns before reading preferences or building
                // any dialog.
                if (!ActivityStateKt.isAlive(activity)) {
                    return;
                }

                if (SettingsStore.instance.cachePrefs.getBoolean("keyboard_switch_bug_switched_marker", false)) {
                    KeyboardSwitchBugDetector.recordBugDetected();
                }

                // Holds the dialog made by the show callback so the dismiss callback can reach it
                // later; element stays null until a dialog is shown, and then dismiss does
                // nothing.
                final Ref.ObjectRef result = new Ref.ObjectRef();
                if (!KeyboardSwitchBugDetector.showSwitchReportIfNeeded(activity,
                        new ValueProvider(0),
                        // Dismiss closes the dialog shown below, if any.
                        () -> {
                            if (result.element instanceof androidx.appcompat.app.AlertDialog) {
                                ((androidx.appcompat.app.AlertDialog) result.element).dismiss();
                            }
                            return kotlin.Unit.INSTANCE;
                        },
                        // The builder is shown over the activity; the dialog is kept for dismiss.
                        builder -> {
                            // Rechecked here because this callback runs apart from the check at
                            // the top of run().
                            if (ActivityStateKt.isAlive(activity)) {
                                result.element = ((androidx.appcompat.app.AlertDialog.Builder) builder).show();
                            }
                            return kotlin.Unit.INSTANCE;
                        }
                )) {
                    // Step logging is refreshed only when showSwitchReportIfNeeded returns false.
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
