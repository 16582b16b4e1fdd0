package com.ixtebex.permissions;

import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the answer to the permission request. A grant ends the activity through
 * showResultAndFinish. A refusal shows the rationale dialog while the system still allows asking
 * again, and the settings guide once the user has refused for good.
 */
public final class PermissionResultCallback implements ActivityResultCallback<Boolean> {
    public final DeshPermissionActivity activity;

    public PermissionResultCallback(DeshPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (Boolean.TRUE.equals(granted)) {
            activity.showResultAndFinish();
            return;
        }
        if (activity.shouldShowRequestPermissionRationale(activity.permissionToRequest)) {
            activity.showRationaleDialog(PermissionDialogType.RATIONALE);
        } else {
            activity.showRationaleDialog(PermissionDialogType.SETTINGS_GUIDE);
        }
    }
}
