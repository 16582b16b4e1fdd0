package app.settings;

import android.view.View;

import ou.a_2;

public final class SeekBarLabelClickListener implements View.OnClickListener {

    public final a_2 onSlotSelected;
    public final SeekBarLabelsView.LabelSlot labelSlot;
    public final SeekBarLabelsView slider;

    public SeekBarLabelClickListener(SeekBarLabelsView slider, SeekBarLabelsView.LabelSlot labelSlot, a_2 onSlotSelected) {
      this.slider = slider;
      this.labelSlot = labelSlot;
      this.onSlotSelected = onSlotSelected;
    }

    @Override
    public final void onClick(View view) {
        // The bar is moved first, so the callback runs when the bar already holds the slot's
        // progress.
        slider.getSeekBar().setProgress(labelSlot.progress);
        onSlotSelected.a();
    }
  }
