/*
 * Dialog dismiss listener: whenever the dialog reports a dismiss, it calls updateStepLogging on
 * the EvneFenActivity it was given.
 */
package keyboard.listeners;

import android.content.DialogInterface;

import app.evnefen.EvneFenActivity;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final EvneFenActivity presenter;

    public DismissListener(EvneFenActivity presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        presenter.updateStepLogging();
    }
}
