/*
 * Holds a button, an image view and a title text from one layout. The constructor takes the
 * ConstraintLayout root but keeps only the three children, so a caller that needs the root must
 * hold on to it itself.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonImageTextBinding {
      public final Button button;

                                                                   public final AppCompatImageView imageView;

                                                                   public final AppCompatTextView titleText;

                                                             public ButtonImageTextBinding(
      ConstraintLayout rootView,
                                                                                                     Button button,
                                                                                                     AppCompatImageView imageView,
                                                                                                     AppCompatTextView titleText
      ) {
        
        this.button = button;
        this.imageView = imageView;
        this.titleText = titleText;
      }

}
