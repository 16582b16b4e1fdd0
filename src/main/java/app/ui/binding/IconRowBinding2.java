/*
 * Holds a LinearLayout container and the ImageView icon inside it, both passed in by the caller
 * and stored unchanged.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;

public final class IconRowBinding2 {
                 public final LinearLayout container;

                 public final ImageView icon;

                                                                                   public IconRowBinding2(
                                 LinearLayout container,
                                 ImageView icon
      ) {
        
        this.container = container;
        this.icon = icon;
      }

      
}
