/*
 * Holds a row's container, text label and progress bar as final fields, so code updating a
 * progress row reaches the label and the bar directly.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

public final class ProgressRowBinding {

  public final LinearLayout container;

  public final AppCompatTextView label;

  public final ProgressBar progress;

  public ProgressRowBinding(
      LinearLayout container, AppCompatTextView label, ProgressBar progress) {
    this.container = container;
    this.label = label;
    this.progress = progress;
  }
}
