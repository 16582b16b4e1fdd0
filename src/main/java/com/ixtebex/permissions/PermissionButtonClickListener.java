package com.ixtebex.permissions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import app.common2.Callback;

import kotlin.jvm.internal.Ref;

/**
 * The positive button of the permission dialog. It first clears the shared "dismissed without
 * answer" flag, so the dismiss action that follows does not close the activity. RATIONALE asks for
 * the permission again; SETTINGS_GUIDE opens the app's system settings and closes the activity.
 */
public final class PermissionButtonClickListener implements Callback {
    public final Ref.BooleanRef dismissedWithoutAnswer;
    public final PermissionDialogType type;
    public final DeshPermissionActivity activity;

    public PermissionButtonClickListener(Ref.BooleanRef dismissedWithoutAnswer, PermissionDialogType type,
                                         DeshPermissionActivity activity) {
        this.dismissedWithoutAnswer = dismissedWithoutAnswer;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        dismissedWithoutAnswer.element = false;
        switch (type) {
            case RATIONALE:
                activity.permissionRequestLauncher.launch(activity.permissionToRequest);
                break;
            case SETTINGS_GUIDE:
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
                break;
        }
    }
}
