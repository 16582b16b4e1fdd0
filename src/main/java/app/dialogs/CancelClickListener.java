package app.dialogs;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Cancel button of a settings dialog: closes the dialog without saving. {@code kind} names the
 * calling dialog (1 is the long-press duration dialog); every kind closes its dialog the same way,
 * so the unsaved seek bar position is discarded.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogFragment dialog;

    public CancelClickListener(int kind, DialogFragment dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
