/*
 * A settings row that ties one integer setting to a switch and a slider. bindSettings reads the
 * stored value: above zero turns the switch on, shows the slider and sets its progress to the
 * value minus one, while zero or less turns the switch off and hides the slider. The switch and
 * slider listeners get this view, the navigator and the view model, and are attached only after
 * that initial state is set. The row hides itself when the setting is not visible.
 */
package com.ixtebex.settings.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import app.navigation.SettingsNavigator;
import app.settings.BottomSpaceCheckedChangeListener;
import app.settings.BottomSpaceSeekBarListener;
import app.settings.SettingsItemView;
import app.settings.SettingsUtils;
import app.settings.SettingsViewModel;
import app.ui.binding.BottomSpaceSettingsItemBinding;

import com.clusterdev.hindikeyboard.R;

/**
 * The bottom space row: a switch that adds space below the keyboard and, while it is on, a slider
 * for how much. The setting stores 0 when off and the slider's progress plus one when on.
 */
public final class BottomSpaceBaseSettingsItemView extends LinearLayout implements SettingsItemView {
    public final BottomSpaceSettingsItemBinding binding;
    private final String settingsName;

    public BottomSpaceBaseSettingsItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        binding = BottomSpaceSettingsItemBinding.inflate(LayoutInflater.from(context), this);
        // The name and title come from the SettingsSwitchItemView attributes, and the TypedArray
        // must be recycled once they are read.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingsSwitchItemView);
        settingsName = a.getString(R.styleable.SettingsSwitchItemView_settingName);
        binding.title.setText(a.getString(R.styleable.SettingsSwitchItemView_title));
        a.recycle();
    }

    public String getSettingsName() {
        return settingsName;
    }

    /** Moves the slider; its listener stores the value while the switch is on. */
    public void setProgress(int progress) {
        binding.seekBar.setProgress(progress);
    }

    public void showProgress(int progress) {
        binding.progressText.setText(String.valueOf(progress));
    }

    @Override
    public boolean bindSettings(FragmentActivity activity, SettingsViewModel viewModel,
            LifecycleOwner lifecycleOwner, SettingsNavigator navigator) {
        int stored = viewModel.getIntSetting(settingsName);
        binding.enableToggle.setChecked(stored > 0);
        binding.sliderContainer.setVisibility(stored > 0 ? View.VISIBLE : View.GONE);
        // The stored value is the progress plus one, so stored 5 gives progress 4, and stored 0
        // gives max(-1, 0) = 0.
        binding.seekBar.setProgress(Math.max(stored - 1, 0));
        // Reads the progress back from the seek bar, which may have clamped it to its own maximum,
        // so the label matches the slider.
        showProgress(binding.seekBar.getProgress());
        binding.enableToggle.setOnCheckedChangeListener(
                new BottomSpaceCheckedChangeListener(this, navigator, viewModel));
        binding.seekBar.setOnSeekBarChangeListener(new BottomSpaceSeekBarListener(this, navigator, viewModel));
        boolean visible = SettingsViewModel.isSettingVisible(settingsName);
        // The caller gets the same visibility back, so it knows whether this row is on screen.
        setVisibility(visible ? View.VISIBLE : View.GONE);
        return visible;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public String getSettingsName2() {
        return settingsName;
    }

    @Override
    public boolean isHighlighted() {
        return false;
    }

    @Override
    public void setExpanded(boolean expanded) {
    }

    @Override
    public void blink() {
        SettingsUtils.highlightItem(this);
    }

    @Override
    public View getHighlightView() {
        // There is no separate highlight view, and blink highlights the whole row.
        return null;
    }
}
