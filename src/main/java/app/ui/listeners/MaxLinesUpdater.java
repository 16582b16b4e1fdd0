/*
 * Splits max lines between a holder's title and subtitle based on how many lines the given view
 * occupies. A view that is not a TextView leaves both unchanged.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.TextView;

/**
 * Sets the max lines of the title and subtitle depending on whether the measured view wraps to
 * more than one line.
 */
public final class MaxLinesUpdater implements Runnable {
   public final View view;
   public final AppSuggestionHolder holder;
   public final int multiLines;
   public final int singleLines;

   @Override
   public void run() {
      TextView title = this.holder.binding.title;
      TextView t = this.view instanceof TextView ? (TextView)this.view : null;
      if (t != null) {
         int rows = t.getLineCount();
         TextView subtitle = this.holder.binding.subtitle;
         // The title gets multiLines when the view wraps and the subtitle gets the other value.
         // With multiLines 2 and singleLines 1, three rows give title 2 and subtitle 1, while one
         // row gives title 1 and subtitle 2.
         int secondContentLines = rows > 1 ? this.multiLines : this.singleLines;
         int subtitleLines = rows > 1 ? this.singleLines : this.multiLines;
         title.setMaxLines(secondContentLines);
         subtitle.setMaxLines(subtitleLines);
      }

   }

   public MaxLinesUpdater(final View view, final AppSuggestionHolder holder, final int multiLines, final int singleLines) {
      this.view = view;
      this.holder = holder;
      this.multiLines = multiLines;
      this.singleLines = singleLines;
   }
}
