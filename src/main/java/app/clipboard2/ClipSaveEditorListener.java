/*
 * Lets the keyboard's done action save a clip: it hands the stored arguments to
 * ClipboardDialog.saveClip, the same call the save button makes.
 */
package app.clipboard2;

import android.view.KeyEvent;
import android.widget.TextView;

import app.ui.binding.EditTextPair;

import clipdata.ClipItem;

import kotlin.jvm.functions.Function1;

public final class ClipSaveEditorListener implements TextView.OnEditorActionListener {
  public final ClipboardDialog dialog;
  public final EditTextPair views;
  public final boolean isNew;
  public final ClipItem clip;
  public final boolean withShortcut;
  public final Function1 onSave;

  public ClipSaveEditorListener(ClipboardDialog clipboardDialog, EditTextPair editTextPair, boolean z, ClipItem clipItem, boolean z2, Function1 function1) {
    this.dialog = clipboardDialog;
    this.views = editTextPair;
    this.isNew = z;
    this.clip = clipItem;
    this.withShortcut = z2;
    this.onSave = function1;
  }

  @Override
  public final boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
    // 6 is EditorInfo.IME_ACTION_DONE. Returning true marks the action as handled, while any other
    // action returns false so the view's default handling runs.
    if (i == 6) {
      this.dialog.saveClip(this.views, this.isNew, this.clip, this.withShortcut, this.onSave);
      return true;
    }
    return false;
  }
}
