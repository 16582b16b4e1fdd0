/*
 * Holds two text views as final fields, stored in the order given.
 */
package app.ui.binding;

import android.widget.TextView;

public final class TextPairBinding {

  public final TextView first;

  public final TextView second;

  public TextPairBinding(TextView first, TextView second) {
    this.first = first;
    this.second = second;
  }
}
