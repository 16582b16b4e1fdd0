/*
 * Holds the arguments of one save request and passes them unchanged to ClipboardDialog.saveClip on
 * each click. The save button therefore runs the same checks as the done action handled by
 * ClipSaveEditorListener.
 */
package app.clipboard2;

import android.view.View;

import app.ui.binding.EditTextPair;

import clipdata.ClipItem;

import kotlin.jvm.functions.Function1;

public final class ClipSaveClickListener implements View.OnClickListener {
  public final ClipboardDialog dialog;
  public final EditTextPair views;
  public final boolean isNew;
  public final ClipItem clip;
  public final boolean withShortcut;
  public final Function1 onSave;

  public ClipSaveClickListener(ClipboardDialog clipboardDialog, EditTextPair editTextPair, boolean z, ClipItem clipItem, boolean z2, Function1 function1) {
    this.dialog = clipboardDialog;
    this.views = editTextPair;
    this.isNew = z;
    this.clip = clipItem;
    this.withShortcut = z2;
    this.onSave = function1;
  }

  @Override
  public final void onClick(View view) {
    // A click that fails a check leaves the dialog open with an error on a field, and a second
    // click simply runs the checks again.
    this.dialog.saveClip(this.views, this.isNew, this.clip, this.withShortcut, this.onSave);
  }
}
