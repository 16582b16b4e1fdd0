/*
 * Holds a message text view with a negative and a positive button as final fields, so callers
 * reach those three views directly; the constructor only stores the references it receives.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ActionButtonsBinding {

  public final Button negativeButton;
  public final TextView messageView;
  public final Button positiveButton;

  public ActionButtonsBinding(
      LinearLayout rootView,
      Button negativeButton,
      Button positiveButton,
      TextView messageView) {
    this.negativeButton = negativeButton;
    this.messageView = messageView;
    this.positiveButton = positiveButton;
  }
}
