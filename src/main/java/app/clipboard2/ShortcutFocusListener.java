/*
 * Handles focus for the dialog's shortcut field. Gaining focus passes the shortcut field to the
 * service's onEditorFocus, and losing focus reloads the suggestion controller's cached view state.
 * Unlike ContentFocusListener it clears no error, so an error that saveClip sets on this field
 * stays visible while it has focus.
 */
package app.clipboard2;

import android.view.View;

import app.ui.binding.EditTextPair;

import com.ixtebex.common.ui.KeyboardEditText;

import app.events.KeyboardService;

import app.suggestions.SuggestionController;

import textinput.ViewState;

public final class ShortcutFocusListener implements View.OnFocusChangeListener {
  public final ClipboardDialog dialog;
  public final EditTextPair views;

  public ShortcutFocusListener(EditTextPair editTextPair, ClipboardDialog clipboardDialog) {
    this.dialog = clipboardDialog;
    this.views = editTextPair;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    KeyboardService keyboardService = this.dialog.service;
    if (hasFocus) {
      // Keyboard input now goes to the shortcut field, the same field that saveClip refocuses
      // after rejecting a shortcut.
      keyboardService.onEditorFocus((KeyboardEditText) this.views.second);
    } else {
      // On losing focus, the cached editor state is read again from the service's connection.
      SuggestionController suggestionController = keyboardService.suggestionController;
      ViewState viewState = suggestionController.viewState;
      viewState.reload();
    }
  }
}
