/*
 * Click handler that resets the long-press duration dialog to the configured default timeout. It
 * converts the default into a seek bar position using the dialog's minimum and step, moves the
 * seek bar, and shows the default in milliseconds as the label. Nothing is saved here.
 */
package app.settings;

import android.content.res.Resources;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.ui.LongPressDurationDialog;

public final class LongPressDurationResetListener implements View.OnClickListener {

  @NonNull public final SeekBar seekBar;
  @NonNull public final LongPressDurationDialog dialog;
  @NonNull public final Resources resources;
  @NonNull public final TextView textView;

  public LongPressDurationResetListener(
      @NonNull SeekBar seekBar,
      @NonNull LongPressDurationDialog dialog,
      @NonNull Resources resources,
      @NonNull TextView textView) {
    this.seekBar = seekBar;
    this.dialog = dialog;
    this.resources = resources;
    this.textView = textView;
  }

  @Override
  public final void onClick(View v) {
    int defaultKeyTimeout = resources.getInteger(R.integer.config_default_longpress_key_timeout);
    // The position is (default - minimum) / step, and a non-positive step is treated as 1 to avoid
    // dividing by zero. For example, default 300, minimum 100 and step 50 give (300 - 100) / 50 =
    // 4; integer division drops any remainder.
    int dialogProgress = (defaultKeyTimeout - dialog.minLongPressTimeout) / (dialog.longPressTimeoutStep <= 0 ? 1 : dialog.longPressTimeoutStep);
    seekBar.setProgress(dialogProgress);
    String title =
        dialog.getString(
            R.string.format_millisecond_value,
            resources.getInteger(R.integer.config_default_longpress_key_timeout));
    textView.setText(title);
  }
}
