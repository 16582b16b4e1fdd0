/*
 * Inflates the bottom-space settings row into a parent and keeps its five views. The private
 * constructor is reached only through inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.clusterdev.hindikeyboard.R;

/** Views of item_bottom_space_settings: the title, the on/off switch and, below it, the slider with its value. */
public final class BottomSpaceSettingsItemBinding {
    public final TextView title;
    public final CompoundButton enableToggle;
    public final View sliderContainer;
    public final SeekBar seekBar;
    public final TextView progressText;

    /**
     * findViewById returns null for an id it can't find rather than throwing, so a renamed id in
     * the layout shows up later as a null field.
     */
    private BottomSpaceSettingsItemBinding(View root) {
        title = root.findViewById(R.id.tvTitle);
        enableToggle = root.findViewById(R.id.itemSwitch);
        sliderContainer = root.findViewById(R.id.clSeekBarContainer);
        seekBar = root.findViewById(R.id.itemSeekBar);
        progressText = root.findViewById(R.id.tvProgress);
    }

    /** Inflates the row's views into parent. */
    public static BottomSpaceSettingsItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot true, inflate returns parent rather than the row's own root, so the
        // lookups search all of parent. If parent already holds a matching id, the first match in
        // the tree is the one that is bound.
        return new BottomSpaceSettingsItemBinding(
                inflater.inflate(R.layout.item_bottom_space_settings, parent, true));
    }
}
