/*
 * Moves a seek bar to the progress of a tapped label, then runs a callback.
 */
package app.settings;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class SeekBarLabelClickListener implements View.OnClickListener {

    public final Function0 onSlotSelected;
    public final SeekBarLabelsView.LabelSlot labelSlot;
    public final SeekBarLabelsView slider;

    public SeekBarLabelClickListener(SeekBarLabelsView slider, SeekBarLabelsView.LabelSlot labelSlot, Function0 onSlotSelected) {
      this.slider = slider;
      this.labelSlot = labelSlot;
      this.onSlotSelected = onSlotSelected;
    }

    @Override
    public final void onClick(View view) {
        // Progress is set before the callback runs, so the callback already sees the new value.
        slider.getSeekBar().setProgress(labelSlot.progress);
        onSlotSelected.invoke();
    }
  }
