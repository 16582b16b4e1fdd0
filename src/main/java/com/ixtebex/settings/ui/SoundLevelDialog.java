/*
 * Dialog for the key sound level, where the seek bar position is the stored level itself with no
 * scaling. onViewCreated binds views by hand, throwing a NullPointerException that names the first
 * missing one. It then shows the stored "sound_level" value on the bar and in a label: the system
 * default summary at exactly 50, a percentage otherwise. Dragging updates the label, and releasing
 * plays a sample key sound at the chosen level. Save, cancel and reset go to listener objects
 * given this dialog.
 */
package com.ixtebex.settings.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import app.ui.binding.SoundLevelDialogBinding;

import app.ui.actions.ClickActionListener;
import app.ui.actions.ConfirmClickListener;

import app.feedback.KeyFeedback;

import app.settings.BaseSettingsDialogFragment;
import app.settings.SoundLevelResetClickListener;

import com.clusterdev.hindikeyboard.R;

public final class SoundLevelDialog extends BaseSettingsDialogFragment {
    /**
     * Assigned only when every view is found; stays null if onViewCreated throws.
     */
    public SoundLevelDialogBinding binding;

    public SoundLevelDialog() {
        super(R.layout.dialog_sound_level);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // missingId is set before each lookup so the final exception names the view whose lookup
        // returned null.
        int missingId = R.id.btnCancel;
        Button btnCancel = (Button) ViewBindings.findChildViewById(view, R.id.btnCancel);
        if (btnCancel != null) {
            missingId = R.id.btnSave;
            Button btnSave = (Button) ViewBindings.findChildViewById(view, R.id.btnSave);
            if (btnSave != null) {
                missingId = R.id.sbSoundLevel;
                SeekBar sbSoundLevel = (SeekBar) ViewBindings.findChildViewById(view, R.id.sbSoundLevel);
                if (sbSoundLevel != null) {
                    missingId = R.id.tvDefault;
                    TextView tvDefault = (TextView) ViewBindings.findChildViewById(view, R.id.tvDefault);
                    if (tvDefault != null) {
                        missingId = R.id.tvSoundLevel;
                        TextView tvSoundLevel = (TextView) ViewBindings.findChildViewById(view, R.id.tvSoundLevel);
                        if (tvSoundLevel != null) {
                            missingId = R.id.tvSoundLevelTitle;
                            // The title must exist but is not kept in the binding.
                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tvSoundLevelTitle) != null) {
                                // The root view is cast to ConstraintLayout; a root of another
                                // type throws ClassCastException.
                                binding = new SoundLevelDialogBinding((ConstraintLayout) view, btnCancel, btnSave,
                                        sbSoundLevel, tvDefault, tvSoundLevel);

                                // Progress is set before the listener is attached, so the listener
                                // does not fire here and the label is filled in explicitly below.
                                int currentSoundLevel = getViewModel().getIntSetting("sound_level");
                                binding.seekBar.setProgress(currentSoundLevel);
                                Context context = requireContext();
                                // Exactly 50 shows the system default summary string; any other
                                // value gets a percent sign, so 30 becomes "30%".
                                binding.tvSoundLevel.setText(
                                        currentSoundLevel == 50
                                                ? context.getString(R.string.system_default_sound_summary)
                                                : currentSoundLevel + "%"
                                );
                                binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        // Only changes made by the user's drag update the label
                                        // here; progress set in code does not change the label
                                        // through this path.
                                        if (fromUser) {
                                            // requireContext is called on each change and throws
                                            // if the dialog is no longer attached.
                                            Context context = requireContext();
                                            binding.tvSoundLevel.setText(
                                                    progress == 50
                                                            ? context.getString(R.string.system_default_sound_summary)
                                                            : progress + "%"
                                            );
                                        }
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {
                                        // One sample sound per drag, on release. The raw progress
                                        // is passed as a float, so position 75 sends 75.0f, not a
                                        // fraction.
                                        float volume = seekBar.getProgress();
                                        KeyFeedback.INSTANCE.playKeySound('a', volume);
                                    }
                                });
                                // Save, cancel and reset listeners receive this dialog, not the
                                // seek bar as in the long-press dialog.
                                binding.btnSave.setOnClickListener(new ClickActionListener(3, this));
                                binding.btnCancel.setOnClickListener(new ConfirmClickListener(2, this));
                                binding
                                        .tvDefault
                                        .setOnClickListener(new SoundLevelResetClickListener(this));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name of missingId identifies the
        // view, and no listeners or binding exist yet.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
