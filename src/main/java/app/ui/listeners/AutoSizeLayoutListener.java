package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

import kotlin.text.StringsKt;

/**
 * After the first layout, shrinks a single-word title to fit on one line, or falls back to two
 * ellipsized lines when the text has a space or would need the minimum size.
 */
public final class AutoSizeLayoutListener implements View.OnLayoutChangeListener {
   public final TextView textView;
   public final TitleHolder holder;

   public AutoSizeLayoutListener(TextView textView, TitleHolder holder) {
      this.textView = textView;
      this.holder = holder;
   }

   @Override
   public void onLayoutChange(View view, int left, int top, int right, int bottom, int odlLeft, int oldTop, int oldRight, int oldBottom) {
      // Removed first so it runs once; the relayout caused by setTextSize does not trigger it
      // again.
      view.removeOnLayoutChangeListener(this);
      CharSequence content = this.textView.getText();
      String text = content != null ? content.toString() : null;
      // Null text is treated as empty, which leaves the view untouched.
      if (text == null) {
         text = "";
      }

      if (text.length() != 0) {
         boolean hasSpace = StringsKt.contains(text, ' ', false);
         int availableWidth = this.textView.getWidth() - this.textView.getPaddingLeft() - this.textView.getPaddingRight();
         float bestSize = this.holder.fitTextSize(availableWidth, text, 1);
         if (hasSpace) {
            TitleHolder.applyEllipsize(this.holder, availableWidth, text);
         } else if (bestSize == this.holder.style.minTextSize) {
            TitleHolder.applyEllipsize(this.holder, availableWidth, text);
         } else {
            // Unit 0 is pixels, matching the TileStyle sizes used for measuring.
            this.textView.setTextSize(0, bestSize);
         }
      }

   }
}
