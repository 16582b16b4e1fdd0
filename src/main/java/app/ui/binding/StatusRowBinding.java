/*
 * Holds a status row's root LinearLayout, its icon and its label, assigned once by the
 * constructor.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class StatusRowBinding {
  public final ImageView icon;

  public final TextView label;

  public final LinearLayout rootLayout;

  public StatusRowBinding(LinearLayout rootView, ImageView icon, TextView label) {
    this.rootLayout = rootView;
    this.icon = icon;
    this.label = label;
  }
}
