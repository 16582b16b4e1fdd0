/*
 * Logs autofill suggestion usage when a suggestion is long-pressed.
 */
package app.autofill;

import android.view.View;
import android.view.inputmethod.InlineSuggestionInfo;

public final class SuggestionLongClickHandler implements View.OnLongClickListener {
  public final AutoFillController controller;
  public final InlineSuggestionInfo suggestionInfo;

  public SuggestionLongClickHandler(
      AutoFillController controller, InlineSuggestionInfo suggestionInfo) {
    this.controller = controller;
    this.suggestionInfo = suggestionInfo;
  }

  @Override
  public boolean onLongClick(View v) {
    AutoFillController.logUsage(controller, suggestionInfo);
    // Returning true marks the long press as consumed, so Android does no further long-click
    // handling for the view.
    return true;
  }
}
