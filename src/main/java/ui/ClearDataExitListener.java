/*
 * Dialog listener that calls ActivityUtils.onActivityExit before finish, so the exit hook runs
 * before the activity is told to finish.
 */
package ui;

import android.content.DialogInterface;

import com.ixtebex.shortcuts.cleardata.ClearDataActivity;

import app.common2.ActivityUtils;

public final class ClearDataExitListener implements DialogInterface.OnClickListener {
    public final ClearDataActivity activity;

    public ClearDataExitListener(ClearDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityUtils.onActivityExit(activity, "");
        activity.finish();
    }
}
