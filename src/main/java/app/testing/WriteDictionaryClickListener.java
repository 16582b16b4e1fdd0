/*
 * Writes the user history dictionary on click behind a non-cancelable progress dialog kept on the
 * activity, and ignores clicks while that dialog is showing. The write runs as a DictionaryTask
 * that is given a DismissDialogTask, which posts the dialog's dismissal to the main thread.
 */
package app.testing;

import android.app.Dialog;
import android.view.View;

import com.ixtebex.promotedtiles.testing.UserDictViewerActivity;

import dictionaries.UserDictionaryProvider;

import userdict.DictionaryTask;
import userdict.UserHistoryDictionary;

public final class WriteDictionaryClickListener implements View.OnClickListener {

  public final UserDictViewerActivity activity;

  public final UserDictionaryProvider dictionary;

  public WriteDictionaryClickListener(
      UserDictViewerActivity activity, UserDictionaryProvider dictionary) {
    this.activity = activity;
    this.dictionary = dictionary;
  }

  @Override
  public final void onClick(View v) {
    UserDictViewerActivity localActivity = activity;
    Dialog d = localActivity.dialog;
    // Keeps a second dictionary operation from starting while one is already in progress.
    if (d != null && d.isShowing()) return;

    android.app.ProgressDialog progressDialog = new android.app.ProgressDialog(localActivity);
    progressDialog.setMessage("Writing dictionary...");
    progressDialog.setCancelable(false);
    localActivity.dialog = progressDialog;
    progressDialog.show();
    // The dictionary is fetched after the dialog is shown, and it is opened before the task is
    // queued.
    UserHistoryDictionary options = dictionary.getUserHistoryDictionary();

    if (options != null) {
      DismissDialogTask task = new DismissDialogTask(localActivity);
      options.open();
      options.execute(new DictionaryTask(options, 0, task));
    }
  }
}
