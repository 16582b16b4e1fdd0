/*
 * Holds the views of a radio option row: the ConstraintLayout root, its RadioButton and the
 * TextView title. The caller supplies all three views, and the constructor stores them without
 * lookup or checks.
 */
package app.ui.binding;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioItemBinding {
      public final ConstraintLayout root;

                                                                public final RadioButton radioButton;

                                                                public final TextView titleText;

                                                             public RadioItemBinding(
      ConstraintLayout rootView,
                                                                                                RadioButton radioButton,
                                                                                                TextView titleText
      ) {
        this.root = rootView;
        this.radioButton = radioButton;
        this.titleText = titleText;
      }

}
