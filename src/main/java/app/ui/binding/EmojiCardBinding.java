/*
 * Holds the views of a card layout: the CardView root, a button, a Lottie animation view and an
 * emoji text view. It does no lookups of its own; the caller passes in already found views, and
 * the constructor stores each one in its final field.
 */
package app.ui.binding;

import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.emoji2.widget.EmojiTextView;

import com.airbnb.lottie.LottieAnimationView;

public final class EmojiCardBinding {
                public final CardView cardView;
                                                                public final Button button;

                                                                public final LottieAnimationView animationView;

                                                                public final EmojiTextView emojiText;

                                                             public EmojiCardBinding(
      CardView rootView,
                                                                                                Button button,
                                                                                                LottieAnimationView animationView,
                                                                                                EmojiTextView emojiText
      ) {
        // The root parameter is stored under the name cardView.
        this.cardView = rootView;
        this.button = button;
        this.animationView = animationView;
        this.emojiText = emojiText;
      }
}
