/*
 * Holds two TextViews of a layout, a primary and a secondary text, stored exactly as the caller
 * passes them.
 */
package app.ui.binding;

import android.widget.TextView;

public final class TwoTextBinding {
                 public final TextView primaryText;

                 public final TextView secondaryText;

                                                                                   public TwoTextBinding(
                                 TextView primaryText,
                                 TextView secondaryText
      ) {
        
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
      }

      
}
