package com.ixtebex.permissions;

/**
 * The two dialogs DeshPermissionActivity shows after a refusal: RATIONALE explains the permission
 * and offers to ask again; SETTINGS_GUIDE, for a permanent refusal, sends the user to the app's
 * system settings.
 */
public enum PermissionDialogType {
    RATIONALE,
    SETTINGS_GUIDE
}
