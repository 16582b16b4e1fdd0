/*
 * Dialog for picking the handwriting speed on a seek bar whose positions are the speed ids. When
 * inflated, it checks each required child view and builds the binding. onViewCreated then loads
 * the stored speed, sets the bar and subtitle, and attaches handlers to the save button, cancel
 * button and default label. While the user drags, the subtitle follows the bar; the listener here
 * stores nothing on each move.
 */
package com.ixtebex.settings.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import dalnevia.ActionClickListener;

import bindings.HandwritingSpeedBinding;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.handwriting.HandwritingCanvas;

import app.settings.BaseSettingsDialogFragment;
import app.settings.HandwritingSpeedResetClickListener;
import app.settings.HandwritingSpeedSaveClickListener;


import androidx.viewbinding.ViewBindings;

public final class HandwritingSpeedDialog extends BaseSettingsDialogFragment {
    /**
     * Set in onCreateView and cleared in onDestroyView; valid only while the dialog's view exists.
     */
    public HandwritingSpeedBinding binding;

    public HandwritingSpeedDialog() {
        super(R.layout.dialog_handwriting_speed);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // missingId tracks the lookup in progress, so the exception below names the first view
        // that is absent.
        int missingId = R.id.btnCancel;
        Button cancelButton = (Button) ViewBindings.findChildViewById(view, R.id.btnCancel);
        if (cancelButton != null) {
            missingId = R.id.btnSave;
            Button saveButton = (Button) ViewBindings.findChildViewById(view, R.id.btnSave);
            if (saveButton != null) {
                missingId = R.id.sbLevel;
                SeekBar seekBar = (SeekBar) ViewBindings.findChildViewById(view, R.id.sbLevel);
                if (seekBar != null) {
                    missingId = R.id.tvDefault;
                    TextView defaultText = (TextView) ViewBindings.findChildViewById(view, R.id.tvDefault);
                    if (defaultText != null) {
                        missingId = R.id.tvSubtitle;
                        TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvSubtitle);
                        if (subtitle != null) {
                            missingId = R.id.tvTitle;
                            // The title view must exist but is not kept; its text is not changed
                            // here.
                            if ((TextView) ViewBindings.findChildViewById(view, R.id.tvTitle) != null) {
                                // The root view is cast to ConstraintLayout, so a layout with any
                                // other root type fails with ClassCastException.
                                this.binding = new HandwritingSpeedBinding((ConstraintLayout) view,
                                        cancelButton, saveButton, seekBar, defaultText, subtitle);
                                return view;
                            }
                        }
                    }
                }
            }
        }
        // A missing view throws NullPointerException naming the view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references once the dialog's view is destroyed.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Held in a local so the seek bar listener below can map positions back to speeds.
        HandwritingCanvas.HandwritingSpeed.Companion speedCompanion =
                HandwritingCanvas.HandwritingSpeed.Companion;

        HandwritingCanvas.HandwritingSpeed gestureSpeed = speedCompanion
                .fromId(getViewModel().getIntSetting("handwriting_speed"));

        // With N speeds the bar covers positions 0 to N-1; for example, three speeds give a max of
        // 2.
        binding.seekBar.setMax(HandwritingCanvas.HandwritingSpeed.getEntries().size() - 1);
        // The speed's id is used as the bar position; ids and positions must match for
        // fromId(progress) below to return the same speed.
        binding.seekBar.setProgress(gestureSpeed.getId());
        binding.subtitle.setText(gestureSpeed.getTitle());
        binding.seekBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar,
                        int progress,
                        boolean fromUser) {
                        // Changes made from code report fromUser as false and are ignored; the
                        // listener is also attached only after the initial setProgress.
                        if (fromUser) {
                            binding.subtitle.setText(speedCompanion.fromId(progress).getTitle());
                        }
                    }

                    // Touch start and stop need no handling; only progress changes update the
                    // subtitle.
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                }
        );
        binding.saveButton.setOnClickListener(new HandwritingSpeedSaveClickListener(this));
        binding.cancelButton.setOnClickListener(new ActionClickListener(1, this));
        binding.defaultText.setOnClickListener(new HandwritingSpeedResetClickListener(this));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Keeps the base dialog and changes only its window background.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            // Colour 0 is fully transparent, so the window's default background is not drawn
            // behind the layout.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }
}
