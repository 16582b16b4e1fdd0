/*
 * Clears the user history dictionary on click behind a non-cancelable progress dialog stored on
 * the activity. A click is ignored while that dialog is showing, which stops operations from
 * overlapping. When there is no dictionary, the dialog is closed at once. Otherwise a
 * ClearDictionaryTask is handed to the ClearTask so it can close the dialog and rebind the viewer.
 */
package app.testing;

import android.app.Dialog;
import android.view.View;

import com.ixtebex.promotedtiles.testing.UserDictViewerActivity;

import dictionaries.UserDictionaryProvider;

import userdict.ClearTask;
import userdict.UserHistoryDictionary;

public final class ClearDictionaryClickListener implements View.OnClickListener {

  public final UserDictViewerActivity activity;

  public final UserDictionaryProvider dictionary;

  public ClearDictionaryClickListener(
      UserDictViewerActivity activity, UserDictionaryProvider dictionary) {
    this.activity = activity;
    this.dictionary = dictionary;
  }

  @Override
  public final void onClick(View v) {
    UserDictViewerActivity localActivity = activity;
    Dialog d = localActivity.dialog;
    if (d != null && d.isShowing()) return;

    android.app.ProgressDialog progressDialog = new android.app.ProgressDialog(localActivity);
    progressDialog.setMessage("Clearing dictionary...");
    progressDialog.setCancelable(false);
    // Stored before showing so the guard above sees it on the next click.
    localActivity.dialog = progressDialog;
    progressDialog.show();

    UserHistoryDictionary options = dictionary.getUserHistoryDictionary();
    if (options != null) {
      ClearDictionaryTask task = new ClearDictionaryTask(localActivity);
      options.open();
      options.execute(new ClearTask(options, 0, task));
    } else {
      progressDialog.dismiss();
    }
  }
}
