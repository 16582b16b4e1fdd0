/*
 * Seek bar setting item with four text labels, each tied to one progress value. After every layout
 * the labels are shifted sideways so that each is centred on the thumb position for its progress.
 * updateSelectedLabel selects and bolds the label matching the current progress, and
 * setLabelClickListeners lets a tap on a label move the bar there. The slots are built once, on
 * first use, from the subclass's label binding and progress array.
 */
package app.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import app.ui.binding.SeekBarLabelsBinding;

import com.ixtebex.settings.ui.SeekBarSettingItemView;

import java.util.List;

import kotlin.jvm.functions.Function0;

import app.common2.ViewExtensions;

public abstract class SeekBarLabelsView extends SeekBarSettingItemView {

    public final Lazy labelSlots;

    public SeekBarLabelsView(Context context, AttributeSet attribute, int attrDef) {
      super(context, attribute, attrDef);
      settingType = -1;
      // Because the slots are lazy, the subclass's abstract getters are read only after
      // construction, when the subclass's fields are set.
      labelSlots = LazyKt.lazy(new SeekBarLabelSlotsProvider(this));
    }

    @Override
    public abstract View getHighlightView();

    public abstract SeekBarLabelsBinding getSeekBarLabels();

    public abstract int[] getSeekBarLabelProgresses();

    /** Utility class for keeping a text view along with an assigned progress to open on click */
    public static final class LabelSlot {

      public final TextView label;

      public final int progress;

      public LabelSlot(TextView label, int progress) {
        this.label = label;
        this.progress = progress;
      }

      @Override
      public final boolean equals(Object obj) {
        if (this != obj) {
          if (obj instanceof LabelSlot) {
            LabelSlot other = (LabelSlot) obj;
            return label.equals(other.label) && progress == other.progress;
          }
          return false;
        }
        return true;
      }

      @Override
      public final int hashCode() {
        return label.hashCode() * 31 + progress;
      }

      @Override
      public final String toString() {
        return "LabelSlot(label=" + label + ", progress=" + progress + ")";
      }

    }

    // utility method for getting label slots
    /**
     * A list of {@link TextView}, together with their corresponding seekbar progress
     */
    private List<LabelSlot> getLabelSlots() {
      //noinspection unchecked
      return (List) labelSlots.getValue();
    }

    @Override
    public final void onLayout(boolean z, int left, int top, int right, int bottom) {
      super.onLayout(z, left, top, right, bottom);

      // Progress x positions in parent coordinates
      Drawable thumb = getSeekBar().getThumb();
      if (thumb == null) {
        return;
      }

      // Worked numbers: a 40 px thumb gives 20, and with 16 px left padding the first centre is
      // 36. A 500 px bar with 16 px right padding leaves 500 − 16 − 20 − 36 = 428. With max 4 the
      // step is 107, so progress 2 centres at 250, and a 60 px label gets translation 220.
      float halfThumbWidths = ((float) thumb.getIntrinsicWidth()) / 2;

      // The thumb center stays half a thumb inside the padding on both ends
      float firstThumbCenter = halfThumbWidths +
              getSeekBar().getPaddingLeft();
      float barWidth = getSeekBar().getWidth() -
              getSeekBar().getPaddingRight() - halfThumbWidths
              - firstThumbCenter;

      // Zero or negative until the bar is measured wide enough; the labels then keep their last
      // position.
      if (barWidth <= 0) {
        return;
      }

      float step = barWidth / getSeekBar().getMax();

      for (LabelSlot sbl : getLabelSlots()) {
        float center = firstThumbCenter + sbl.progress * step;
        sbl.label.setTranslationX(center - ((float) sbl.label.getWidth()) / 2);
      }
    }

    public final void updateSelectedLabel(int currentProgress) {
      for (LabelSlot sbl : getLabelSlots()) {
        // Only an exact match selects: progress 3 with label progresses 0, 2, 4, 6 leaves every
        // label unselected.
        boolean selected = currentProgress == sbl.progress;

        sbl.label.setSelected(selected);

        // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL.
        sbl.label.setTypeface(null, selected ? 1 : 0);
      }
    }

    /** Selects and bolds the label of the given progress, as {@link #updateSelectedLabel} does. */
    public final void updateLabels(int currentProgress) {
      updateSelectedLabel(currentProgress);
    }

    public final void setLabelClickListeners(Function0<?> onSlotSelected) {
      for (LabelSlot sbl : getLabelSlots()) {
        ViewExtensions.setClickListener(sbl.label, new SeekBarLabelClickListener(this, sbl, onSlotSelected));
      }
    }
}
