/*
 * Holds the views of a seek-bar settings row, handed in whole through the public constructor since
 * no bind or inflate exists here. getRoot returns the outer ConstraintLayout.
 */
package databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.SeekBarLabelsBinding;

/** Views of item_seekbar_view, the row of SettingsItemSeekBarView. */
public final class ItemSeekbarViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout clItemContainer;
    public final ConstraintLayout clSeekBarContainer;
    public final SeekBar itemSeekBar;
    /**
     * The labels row comes as its own binding object rather than a bare view, so its children are
     * reached through llLabels.
     */
    public final SeekBarLabelsBinding llLabels;
    public final TextView tvDefaultButton;
    public final TextView tvSubTitle;
    public final TextView tvTitle;
    public final View vDivider;

    /**
     * Fields keep exactly what is passed, nulls included, since nothing here checks them.
     */
    public ItemSeekbarViewBinding(ConstraintLayout rootView, ConstraintLayout clItemContainer,
                                  ConstraintLayout clSeekBarContainer, SeekBar itemSeekBar,
                                  SeekBarLabelsBinding llLabels, TextView tvDefaultButton, TextView tvSubTitle,
                                  TextView tvTitle, View vDivider) {
        this.rootView = rootView;
        this.clItemContainer = clItemContainer;
        this.clSeekBarContainer = clSeekBarContainer;
        this.itemSeekBar = itemSeekBar;
        this.llLabels = llLabels;
        this.tvDefaultButton = tvDefaultButton;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
