package com.ixtebex.permissions;

import app.voice.VoiceInputController;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;


import kotlin.jvm.internal.Ref;

import app.common2.ActivityUtils;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;

import app.dialog.AlertDialogPresentation;

import app.dialog.DialogDismissListener;

import app.events.KeyboardService;

import com.clusterdev.hindikeyboard.R;


import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Activity used to show permission request dialog and receive permission request result.
 */
public final class DeshPermissionActivity extends ComponentActivity {
  public static final int DEFAULT_REQUEST_CODE = 0;
  // Intent extra key for permission to be requested
  private static final String EXTRA_PERMISSION_TO_REQUEST = "extra_permission_to_request";

  // Intent extra key for the title of the rationale dialog
  private static final String EXTRA_PERMISSION_RATIONALE_DIALOG_TITLE =
      "permission_rationale_dialog_title";

  // Intent extra key for the message describing why the permission is necessary
  private static final String EXTRA_PERMISSION_RATIONALE_DESCRIPTION_MESSAGE =
      "permission_denied_rationale_message";

  // Intent extra key for the message shown when the permission has to be granted in the settings
  private static final String EXTRA_PERMISSION_SETTINGS_DESCRIPTION_MESSAGE =
      "permission_denied_setting_message";
  // Intent extra key for the request code
  private static final String EXTRA_PERMISSION_REQUEST_CODE = "permission_request_code";

  // The permission requested with the next request.
  public String permissionToRequest;

  // Permission rationale dialog title
  public String permissionRationaleDialogTitle;

  // The message describing why the permission is necessary.
  public String permissionRationaleDescriptionMessage;

  // The request code passed by the caller.
  public int requestCode;

  // The message shown when the permission has to be granted in the settings.
  public String permissionSettingsDescriptionMessage;

  public final ActivityResultLauncher permissionRequestLauncher;

  /**
   * The launcher is created in the constructor, so it already exists when onCreate asks it to
   * request the permission.
   */
  public DeshPermissionActivity() {
    super();
    ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
    permissionRequestLauncher = (ActivityResultLauncher) registerForActivityResult(contract, new PermissionResultCallback(this));
  }

  /**
   * Passing 0 for both animations turns off the close transition of this activity.
   */
  @Override
  public final void finish() {
    super.finish();
    overridePendingTransition(0, 0);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    ActivityUtils.setupWindow(this, false, false);
    super.onCreate(savedInstanceState);

    // A restored instance closes instead of asking again, so one launch leads to at most one
    // permission request.
    if (savedInstanceState != null) {
      finish();
      return;
    }

    // All four strings and the request code are required. If any one is missing, it is logged and
    // onCreate stops before any request is made.
    permissionToRequest = getIntent().getStringExtra(EXTRA_PERMISSION_TO_REQUEST);
    if (permissionToRequest == null) {
      throw new IllegalArgumentException("Permission to request is not provided");
    }

    permissionRationaleDialogTitle =
        getIntent().getStringExtra(EXTRA_PERMISSION_RATIONALE_DIALOG_TITLE);
    if (permissionRationaleDialogTitle == null) {
      throw new IllegalArgumentException("Permission rationale dialog title is not provided");
    }

    permissionRationaleDescriptionMessage =
        getIntent().getStringExtra(EXTRA_PERMISSION_RATIONALE_DESCRIPTION_MESSAGE);
    if (permissionRationaleDescriptionMessage == null) {
      throw new IllegalArgumentException("Permission rationale description message is not provided");
    }

    permissionSettingsDescriptionMessage =
        getIntent().getStringExtra(EXTRA_PERMISSION_SETTINGS_DESCRIPTION_MESSAGE);
    if (permissionSettingsDescriptionMessage == null) {
      throw new IllegalArgumentException("Permission settings description message is not provided");
    }

    // -1 means the extra is absent, so callers must never pass -1 as a real code. Codes 1, 2 and 3
    // get analytics in showResultAndFinish, and any other code only finishes.
    requestCode =
        getIntent().getIntExtra(EXTRA_PERMISSION_REQUEST_CODE, -1);
    if (requestCode == -1) {
      throw new IllegalArgumentException("Request code is not provided");
    }
    // A permission that is already held is reported as a grant, so the grant events below also
    // fire when no prompt was shown.
    if (ContextCompat.checkSelfPermission(this, permissionToRequest)
        == PackageManager.PERMISSION_GRANTED) {
      // Permission is already granted, send result callback and return.
      showResultAndFinish();

      return;
    }

    // Request code 1 is the microphone permission.
    if(requestCode == 1) {
      // Only the microphone request logs an ask event. Codes 2 and 3 log only when granted.
      AnalyticsLogger.logEvent(AnalyticsEvent.MIC_PERMISSION_ASKED);
    }
    permissionRequestLauncher.launch(permissionToRequest);
  }

  public final void showResultAndFinish() {
    // Logs the grant for the feature behind the request code and closes the activity.

    if(requestCode == 1){
      AnalyticsLogger.logEvent(AnalyticsEvent.MIC_PERMISSION_GRANTED);
      // This stores the wall-clock milliseconds of the grant. It is refreshed on the
      // already-granted path too.
      VoiceInputController.micPermissionGrantedAt = System.currentTimeMillis();
    }
    else if(requestCode == 2){
      AnalyticsLogger.logEvent(AnalyticsEvent.RECEIVED_STICKER_PERMISSION_GIVEN);
    }
    else if(requestCode == 3){
      AnalyticsLogger.logEvent(AnalyticsEvent.WH_STATUS_PERMISSION_GIVEN);
    }

      finish();
  }

  /**
   * RATIONALE pairs the rationale message with an allow button, and SETTINGS_GUIDE pairs the
   * settings message with a settings button. Both use the same title.
   */
  public final void showRationaleDialog(PermissionDialogType rationaleType) {
    // The same Ref.BooleanRef instance goes to the button listener and the dismiss action, so a value one of
    // them writes to element is seen by the other.
    Ref.BooleanRef dialogShownRef = new Ref.BooleanRef();
    dialogShownRef.element = true;
    String message;
    int buttonLabel;

    switch (rationaleType) {
      case RATIONALE:
        message = permissionRationaleDescriptionMessage;

        buttonLabel = R.string.allow;
        break;

      case SETTINGS_GUIDE:
        message = permissionSettingsDescriptionMessage;

        buttonLabel = R.string.settings;
        break;

      // Any other type shows no dialog.
      default:
        // Should not get here.
        throw new kotlin.NoWhenBranchMatchedException();
    }

    Integer iconResourceId = null;
    if(requestCode == 1){
      iconResourceId = R.drawable.ic_mic_permission;
    }

    // The themed context must wrap the activity before b_2 creates the dialog, so the icon variant
    // of the style takes effect.
    int dialogTheme = iconResourceId != null ?
            R.style.DeshDialog_WithIcon :
            R.style.DeshDialog;
    Context dialogContext = new ContextThemeWrapper(this, dialogTheme);
     AlertDialog alertDialog = new MaterialAlertDialogBuilder(dialogContext).create();

    // Clearing mIcon and storing mIconId makes the resource id the icon source. The icon view is
    // touched only if it already exists, and an id of 0 hides it.
    if (iconResourceId != null) {
        int iconRes = iconResourceId;
        alertDialog.setIcon(iconRes);
    }
    AlertDialogPresentation dialogPresentation = new AlertDialogPresentation(alertDialog, this,
        null, false);
    String title = permissionRationaleDialogTitle;

    dialogPresentation.dialog.setTitle(title);
    dialogPresentation.setMessage(message);
    dialogPresentation.setPositiveButton(buttonLabel, new PermissionButtonClickListener(dialogShownRef,
        rationaleType, this));

    PermissionDialogDismissAction dismissAction = new PermissionDialogDismissAction(dialogShownRef, this);
    dialogPresentation.dialog.setOnDismissListener(new DialogDismissListener(dismissAction));

    dialogPresentation.show();
  }

  /**
   * Every string passed here must be non-null and requestCode must not be -1, or onCreate stops
   * without requesting.
   */
  public static final class Launcher {
    public static void start(Context context, String permission, String rationaleTitle,
                             String rationaleMessage, String settingsMessage, int requestCode,
                             boolean isFeatureTriggeredFromKeyboard) {
      Intent permissionIntent = new Intent(context, DeshPermissionActivity.class);
      permissionIntent.putExtra(EXTRA_PERMISSION_TO_REQUEST, permission);
      permissionIntent.putExtra(EXTRA_PERMISSION_RATIONALE_DIALOG_TITLE, rationaleTitle);
      permissionIntent.putExtra(EXTRA_PERMISSION_RATIONALE_DESCRIPTION_MESSAGE, rationaleMessage);
      permissionIntent.putExtra(EXTRA_PERMISSION_SETTINGS_DESCRIPTION_MESSAGE, settingsMessage);
      permissionIntent.putExtra(EXTRA_PERMISSION_REQUEST_CODE, requestCode);
      if (isFeatureTriggeredFromKeyboard) {
        KeyboardService.markLaunchedFromKeyboard(permissionIntent);
      }
      // OR-ing keeps the flags already on the intent, including any added for a keyboard launch.
      // NO_HISTORY keeps the activity out of the back stack once the user leaves it.
      permissionIntent.setFlags(permissionIntent.getFlags() | Intent.FLAG_ACTIVITY_NO_HISTORY);
      context.startActivity(permissionIntent);
    }
  }
}
