/*
 * Dialog listener that closes ClearDataActivity through finish, whichever dialog or button index
 * triggered it.
 */
package ui;

import android.content.DialogInterface;

import com.ixtebex.shortcuts.cleardata.ClearDataActivity;

public final class ClearDataCancelListener implements DialogInterface.OnClickListener {
    public final ClearDataActivity activity;

    public ClearDataCancelListener(ClearDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
