/*
 * Click listener whose onClick does nothing when the view is tapped.
 */
package affiliate.suggestions;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
   @Override
   public final void onClick(View view) {
   }
}
