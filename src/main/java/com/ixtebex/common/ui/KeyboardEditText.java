package com.ixtebex.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.events.KeyboardService;

import selection.TextSelectionState;

public class KeyboardEditText extends AppCompatEditText {
  @Override
  public final boolean isSuggestionsEnabled() {
    return false;
  }

  /**
   * Marker only. Both overrides cast it to KeyboardService, so any other implementation throws
   * ClassCastException.
   */
  public interface UpdateSelectionCallback {}

  public UpdateSelectionCallback updateSelectionCallback;

  /**
   * Last known selection, passed to handleSelectionChange as the "old" bounds. It is kept only
   * while a callback is set.
   */
  public int lastSelectionStart = 0;
  public int lastSelectionEnd = 0;

  public KeyboardEditText(Context context) {
    super(context);
  }

  public KeyboardEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public KeyboardEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public final void onSelectionChanged(int selStart, int selEnd) {
    super.onSelectionChanged(selStart, selEnd);
    // Forward selection changes to the keyboard service so it can update its state.
    if (updateSelectionCallback != null) {
      // Read before the fields are overwritten below, so the service sees old and new bounds
      // together.
      int previousStart = lastSelectionStart;
      int previousEnd = lastSelectionEnd;
      KeyboardService keyboardService = (KeyboardService) updateSelectionCallback;
      if (keyboardService.activeEditor != null) {
        boolean selectionMoved =
            keyboardService.handleSelectionChange(previousStart, previousEnd, selStart, selEnd);
        // The shift state follows every change; suggestions only a real move.
        if (selectionMoved) {
          keyboardService.onSelectionUpdated();
        } else {
          keyboardService.refreshInputState();
        }
      }

      // Updated even when there is no active editor, so the next change is compared against this
      // selection.
      lastSelectionEnd = selEnd;
      lastSelectionStart = selStart;
    }
  }

  @Override
  public final void setText(CharSequence text, BufferType type) {
    super.setText(text, type);

    // Whenever we set an explicit text value, reset the cached selection and suggestions.
    if (updateSelectionCallback != null) {
      KeyboardService keyboardService = (KeyboardService) updateSelectionCallback;
      TextSelectionState.cachedTextBefore = null;
      TextSelectionState.cachedTextAfter = null;

      // Suggestions for the old text no longer apply.
      if (keyboardService.hasSuggestions()) {
        keyboardService.clearSuggestions();
      }
      keyboardService.refreshSuggestions();

      // The selection may have changed by now, so read it again.
      lastSelectionEnd = this.getSelectionEnd();
      lastSelectionStart = this.getSelectionStart();
    }
  }

  public void setUpdateSelectionCallback(UpdateSelectionCallback updateSelectionCallback) {
    this.updateSelectionCallback = updateSelectionCallback;
  }
}
