/*
 * Dialog that picks the long-press timeout with a seek bar. Bar positions map to milliseconds
 * through a minimum, maximum and step read from integer resources. The stored "longpress_timeout"
 * value is placed on the bar, and the label follows drags. Save, cancel and reset are handed to
 * listener objects.
 */
package com.ixtebex.settings.ui;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.billing.purchase.ClickHandler;

import app.dialogs.CancelClickListener;

import app.settings.BaseSettingsDialogFragment;
import app.settings.LongPressDurationResetListener;

import com.clusterdev.hindikeyboard.R;

public final class LongPressDurationDialog extends BaseSettingsDialogFragment {

    /**
     * Starts at 1 and is overwritten in onViewCreated; every use below still falls back to 1 when
     * it is zero or negative, so no division by zero occurs.
     */
    public int longPressTimeoutStep = 1;
    public int maxLongPressTimeout;
    public int minLongPressTimeout;

    public LongPressDurationDialog() {
        super(R.layout.dialog_long_press_duration);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Resources res = getResources();
        minLongPressTimeout =
                res.getInteger(R.integer.config_min_longpress_timeout);
        maxLongPressTimeout =
                res.getInteger(R.integer.config_max_longpress_timeout);
        longPressTimeoutStep =
                res.getInteger(R.integer.config_longpress_timeout_step);

        SeekBar seekBar = view.findViewById(R.id.sbLongPressDuration);
        TextView tvLongPressDuration = view.findViewById(R.id.tvLongPressDuration);
        TextView tvDefault = view.findViewById(R.id.tvDefault);
        View btnSave = view.findViewById(R.id.btnSave);
        View btnCancel = view.findViewById(R.id.btnCancel);

        // Position count is the range divided by the step, using integer division: min 100, max
        // 700, step 50 gives a maximum of 12.
        seekBar.setMax(
                (maxLongPressTimeout - minLongPressTimeout)
                        / (longPressTimeoutStep > 0 ? longPressTimeoutStep : 1)
        );

        int timeout = getViewModel().getIntSetting("longpress_timeout");

        tvLongPressDuration.setText(getString(
                R.string.format_millisecond_value, timeout
        ));

        // Rounds down: with min 100 and step 50, a stored 260 lands on position 3. The label keeps
        // 260 because the listener is attached only after this call, so this setProgress does not
        // fire it.
        seekBar.setProgress(
                (timeout - minLongPressTimeout)
                        / (longPressTimeoutStep > 0 ? longPressTimeoutStep : 1)
        );
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse mapping, min plus position times step: position 3 with min 100 and step
                // 50 shows 250. It also runs for changes made in code, since fromUser is not
                // checked.
                tvLongPressDuration.setText(
                        LongPressDurationDialog.this.getString(
                                R.string.format_millisecond_value, (
                                        minLongPressTimeout
                                                + progress
                                                * (longPressTimeoutStep > 0 ? longPressTimeoutStep : 1)
                                )
                        )
                );
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The save and reset listeners receive the seek bar itself; the reset listener also gets
        // the resources and the label.
        btnSave.setOnClickListener(new ClickHandler(this, 1, seekBar));
        btnCancel.setOnClickListener(new CancelClickListener(1, this));
        tvDefault.setOnClickListener(
                new LongPressDurationResetListener(
                        seekBar, this, res, tvLongPressDuration
                )
        );
    }
}
