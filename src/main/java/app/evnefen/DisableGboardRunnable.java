/*
 * Opens input method settings for the component of a KeyboardApp constant and queues a step
 * message on the activity's step handler 200 ms later. The flag set first is read by
 * SetupFlowCallback, which then adds the play_type_in_any_app_audio intent extra.
 */
package app.evnefen;

import android.os.Handler;

import app.imes.KeyboardApp;

public final class DisableGboardRunnable implements Runnable {
    public final EvneFenActivity activity;

    public DisableGboardRunnable(EvneFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        EvneFenActivity activity = this.activity;
        activity.disableGboardOpened = true;
        EvneFenActivity.openInputMethodSettings(activity, KeyboardApp.GBOARD.getComponentName(), false);
        Handler handler = activity.stepHandler;
        // The step message is posted after 200 ms, then launchedSettings is set.
        handler.sendMessageDelayed(handler.obtainMessage(EvneFenActivity.StepHandler.STEP_MESSAGE_WHAT), 200L);
        activity.launchedSettings = true;
    }
}
