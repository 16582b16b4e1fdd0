/*
 * Holds the single TextView of a layout, passed in by the caller and stored as given.
 */
package app.ui.binding;

import android.widget.TextView;

public final class SingleTextBinding {
                 public final TextView textView;

                                                                                   public SingleTextBinding(
                                 TextView textView
      ) {
        
        this.textView = textView;
      }

      
}
