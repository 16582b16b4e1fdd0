package app.settings;

import binding.SeekBarLabelsBinding;

import jt.b_2;

import ou.a_2;

public final class SeekBarLabelSlotsProvider implements a_2 {

    public final SeekBarLabelsView slider;

    public SeekBarLabelSlotsProvider(SeekBarLabelsView slider) {
      this.slider = slider;
    }

    /**
     * getSeekBarLabelProgresses must return at least four values, where index i belongs to the
     * i-th label. Otherwise this throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public final Object a() {
        SeekBarLabelsView view = slider;
        int[] labelProgresses = view.getSeekBarLabelProgresses();
        SeekBarLabelsBinding labels = view.getSeekBarLabels();

        return b_2.i(new SeekBarLabelsView.LabelSlot[]{
                new SeekBarLabelsView.LabelSlot(labels.firstLabel, labelProgresses[0]),
                new SeekBarLabelsView.LabelSlot(labels.secondLabel, labelProgresses[1]),
                new SeekBarLabelsView.LabelSlot(labels.thirdLabel, labelProgresses[2]),
                new SeekBarLabelsView.LabelSlot(labels.fourthLabel, labelProgresses[3])
        });
    }
  }
