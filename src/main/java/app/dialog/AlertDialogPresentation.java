/*
 * Wraps an AlertDialog built with MaterialAlertDialogBuilder in a DialogPresentation and sets its
 * title, message and buttons from resources or plain strings. The factory picks between a
 * dark-themed dialog bound to the keyboard view's window token and a light-themed one shown from
 * an activity without a token. Each button click goes through a DialogButtonListener holding this
 * presentation.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.IBinder;
import android.view.ContextThemeWrapper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import app.common2.Callback;
import app.events.KeyboardService;

import com.clusterdev.hindikeyboard.R;

public final class AlertDialogPresentation extends DialogPresentation {
  /** Factories for {@link AlertDialogPresentation}. */
  public static final class AlertDialogFactory {

    /**
     * Creates an {@link AlertDialogPresentation} that's attached to the window token of the
     * {@link KeyboardService}.
     */
    public static AlertDialogPresentation createForService(KeyboardService service) {
      // The keyboard view must already be attached for this token to be non-null; with
      // requiresToken true, show otherwise refuses to display the dialog.
      IBinder windowToken = service.mKeyboardSwitcher.getKeyboardView().getWindowToken();
      ContextThemeWrapper context = new ContextThemeWrapper(service, R.style.DeshDialog);
      return new AlertDialogPresentation(new MaterialAlertDialogBuilder(context).create(), context, windowToken, true);
    }

    /** Creates an {@link AlertDialogPresentation} from an activity context. */
    public static AlertDialogPresentation createForActivity(Activity activity) {
      ContextThemeWrapper context = new ContextThemeWrapper(activity, R.style.DeshDialog_Light);
      // The builder gets the themed wrapper while the activity itself becomes themeContext, so
      // title and button strings resolve through the activity's resources.
      return new AlertDialogPresentation(new MaterialAlertDialogBuilder(context).create(), activity, null, false);
    }
  }

  public final AlertDialog dialog2;
  public final Context themeContext;

  public AlertDialogPresentation(
      AlertDialog dialog,
      ContextThemeWrapper context,
      IBinder windowToken,
      boolean requiresToken) {
    // Mask 248 sets bits 0x08, 0x10, 0x20, 0x40 and 0x80, so the window keeps its own background,
    // padding and dim and is not stretched to full width.
    super(dialog, windowToken, requiresToken, null, null, 248);
    this.dialog2 = dialog;
    this.themeContext = context;
  }

  public void setTitleRes(int titleRes) {
    dialog2.setTitle(themeContext.getResources().getString(titleRes));
  }

  public void setPositiveButton(int buttonTextRes, Callback callback) {
    String dialogButtonString = themeContext.getResources().getString(buttonTextRes);
    setButton(dialogButtonString, DialogInterface.BUTTON_POSITIVE, callback);
  }

  public void setNegativeButton(int buttonTextRes, Callback callback) {
    String dialogButtonString = themeContext.getResources().getString(buttonTextRes);
    setButton(dialogButtonString, DialogInterface.BUTTON_NEGATIVE, callback);
  }

  public void setButton(String buttonString, int whichButton, Callback callback) {
    DialogInterface.OnClickListener clickListener = new DialogButtonListener(this, callback);
    dialog2.setButton(whichButton, buttonString, clickListener);
  }

  public void setMessage(String message) {
    dialog2.setMessage(message);
  }
}
