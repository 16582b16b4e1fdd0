package app.syrelor;

import android.view.View;

import app.common2.Callback;
import app.dialog.DialogType;

/**
 * Click listener whose action depends on kind: 0 dismisses the expanded quick paste dialog,
 * anything else runs the target callback.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * kind picks both the action and the type target must have.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // target must be a KeyboardHolder for kind 0 and a Callback for any other kind; a
            // mismatch throws ClassCastException on click.
            case 0:
                // Dismiss the expanded quick paste dialog through the keyboard service's dialog manager
                ((KeyboardHolder) target).viewModel.dialogManager.dismiss(DialogType.SyreLorExpandedDialog);
                return;
            default:
                ((Callback) target).run();
                return;
        }
    }
}
