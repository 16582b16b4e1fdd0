/*
 * An AppCompat edit text that always reports suggestions as disabled.
 */
package com.ixtebex.common.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.clusterdev.hindikeyboard.R;

public class AppEditText extends AppCompatEditText {
  /**
   * Final, so subclasses cannot turn suggestions back on.
   */
  @Override
  public final boolean isSuggestionsEnabled() {
    return false;
  }

  /**
   * Both shorter constructors fall through to the three-argument one with editTextStyle as the
   * default style attribute.
   */
  public AppEditText(Context context) {
    this(context, null, R.attr.editTextStyle);
  }

  public AppEditText(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.editTextStyle);
  }

  public AppEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
