/*
 * Keeps the keyboard's input target in step with the dialog's content field. When the field gains
 * focus, the listener clears any error on the shortcut field and passes the content field to the
 * service's onEditorFocus. When it loses focus, it reloads the suggestion controller's cached view
 * state.
 */
package app.clipboard2;

import android.view.View;

import app.ui.binding.EditTextPair;

import com.ixtebex.common.ui.KeyboardEditText;

import app.events.KeyboardService;

import app.suggestions.SuggestionController;

import textinput.ViewState;

public final class ContentFocusListener implements View.OnFocusChangeListener {
  public final EditTextPair views;
  public final ClipboardDialog dialog;

  public ContentFocusListener(EditTextPair editTextPair, ClipboardDialog clipboardDialog) {
    this.views = editTextPair;
    this.dialog = clipboardDialog;
  }

  @Override
  public final void onFocusChange(View view, boolean hasFocus) {
    KeyboardService keyboardService = this.dialog.service;
    if (hasFocus) {
      EditTextPair editTextPair = this.views;
      ((KeyboardEditText) editTextPair.second).setError(null);
      keyboardService.onEditorFocus((KeyboardEditText) editTextPair.first);
    } else {
      // On losing focus, the cached editor state is read again from the service's connection.
      SuggestionController suggestionController = keyboardService.suggestionController;
      ViewState viewState = suggestionController.viewState;
      viewState.reload();
    }
  }
}
