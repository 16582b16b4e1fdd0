/*
 * Dialog listener that calls exportConfigAndClearData(true) on the activity. Unlike the cancel and
 * exit listeners, it does not call finish itself.
 */
package ui;

import android.content.DialogInterface;

import com.ixtebex.shortcuts.cleardata.ClearDataActivity;

public final class ClearDataConfirmListener implements DialogInterface.OnClickListener {
    public final ClearDataActivity activity;

    public ClearDataConfirmListener(ClearDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.exportConfigAndClearData(true);
    }
}
