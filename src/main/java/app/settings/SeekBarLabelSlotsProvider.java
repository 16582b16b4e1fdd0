/*
 * Builds the four label slots of a SeekBarLabelsView, pairing each label with the progress at the
 * same array index; the view wraps this provider in a lazy, so it runs once.
 */
package app.settings;

import app.ui.binding.SeekBarLabelsBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class SeekBarLabelSlotsProvider implements Function0 {

    public final SeekBarLabelsView slider;

    public SeekBarLabelSlotsProvider(SeekBarLabelsView slider) {
      this.slider = slider;
    }

    @Override
    public final Object invoke() {
        SeekBarLabelsView view = slider;
        // The array needs at least four entries, or indexing throws; any entries beyond the fourth
        // are ignored.
        int[] labelProgresses = view.getSeekBarLabelProgresses();
        SeekBarLabelsBinding labels = view.getSeekBarLabels();

        return CollectionsKt.listOf(new SeekBarLabelsView.LabelSlot[]{
                new SeekBarLabelsView.LabelSlot(labels.firstLabel, labelProgresses[0]),
                new SeekBarLabelsView.LabelSlot(labels.secondLabel, labelProgresses[1]),
                new SeekBarLabelsView.LabelSlot(labels.thirdLabel, labelProgresses[2]),
                new SeekBarLabelsView.LabelSlot(labels.fourthLabel, labelProgresses[3])
        });
    }
  }
