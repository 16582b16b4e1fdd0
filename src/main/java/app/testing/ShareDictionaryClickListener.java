/*
 * Prepares the user history dictionary for sharing behind a non-cancelable progress dialog. A
 * DictionaryTaskCallback is passed to the DictionaryTask so it can act on the viewer afterwards.
 * Clicks are ignored while the activity's dialog is showing.
 */
package app.testing;

import android.app.Dialog;
import android.view.View;

import com.ixtebex.promotedtiles.testing.UserDictViewerActivity;

import dictionaries.UserDictionaryProvider;

import userdict.DictionaryTask;
import userdict.UserHistoryDictionary;

public final class ShareDictionaryClickListener implements View.OnClickListener {

  public final UserDictViewerActivity activity;
  public final UserDictionaryProvider dictionary;

  public ShareDictionaryClickListener(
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
    progressDialog.setMessage("Preparing to share dictionary...");
    progressDialog.setCancelable(false);
    // Stored on the activity before it is shown, so the guard above blocks repeat clicks and later
    // callbacks can find the dialog through the activity.
    localActivity.dialog = progressDialog;
    progressDialog.show();
    UserHistoryDictionary options = dictionary.getUserHistoryDictionary();

    if (options != null) {
      DictionaryTaskCallback callback = new DictionaryTaskCallback(localActivity);
      options.open();
      options.execute(new DictionaryTask(options, 0, callback));
    }
  }
}
