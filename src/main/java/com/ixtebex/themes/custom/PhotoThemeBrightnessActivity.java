package com.ixtebex.themes.custom;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.themes.PhotoTheme;

import java.io.File;

import app.ui.binding.ThemeBrightnessBinding;
import pelbevio.BorderToggleListener;
import pelbevio.BrightnessSeekBarListener;
import pelbevio.ThemeSaveClickListener;

/**
 * Second step of making a photo theme: the cropped picture is previewed under the keys, and the
 * user sets its brightness (the opacity of the dim layer over it) and the key borders. Started by
 * the crop screen with "extra_theme_data" (the cropped PhotoTheme); Apply saves the theme through
 * {@link SavePhotoThemeBlock}, which returns RESULT_OK.
 */
public final class PhotoThemeBrightnessActivity extends AppCompatActivity {
    public static final String EXTRA_THEME_DATA = "extra_theme_data";

    public ThemeBrightnessBinding binding;
    public Dialog progressDialog;
    /** The cropped theme from the crop screen; its opacity is replaced by {@link #opacity}. */
    public PhotoTheme mThemeData;
    /** Opacity of the dim layer, from 0 (none) to 1 (black), as chosen on the seek bar. */
    public float opacity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mThemeData = getIntent().getParcelableExtra(EXTRA_THEME_DATA);
        if (mThemeData == null) {
            finish();
            return;
        }
        setTitle(R.string.photo_theme_brightness_title);
        binding = ThemeBrightnessBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        progressDialog = new AlertDialog.Builder(this)
                .setView(new ProgressBar(this))
                .setMessage(R.string.photo_theme_saving)
                .setCancelable(false)
                .create();

        File cropped = new File(getCacheDir(), PhotoThemeCropActivity.CROPPED_IMAGE_FILE);
        Glide.with(this).load(cropped).signature(PhotoThemeCropActivity.fileVersionKey(cropped))
                .into(binding.photoPreview);

        // Brightness is the inverse of the dim layer's opacity.
        int progress = Math.round((1f - mThemeData.opacity) * binding.brightnessSeekBar.getMax());
        binding.brightnessSeekBar.setProgress(progress);
        applyBrightness(progress);
        binding.brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekBarListener(this));

        boolean keyBorder = SettingsStore.instance.keyboardSettings.keyBorder;
        binding.borderToggle.setChecked(keyBorder);
        binding.keyboardOverlay.setImageResource(keyBorder
                ? R.drawable.photo_keyboard_overlay_bordered : R.drawable.photo_keyboard_overlay_borderless);
        binding.borderToggle.setOnCheckedChangeListener(new BorderToggleListener(this));

        binding.applyButton.setOnClickListener(new ThemeSaveClickListener(this));
    }

    /**
     * Sets the brightness from a seek bar position: the dim layer's opacity falls as the position
     * rises, from 1 at 0 to 0 at the bar's maximum. The preview follows at once; the value is
     * kept for the save.
     */
    public void applyBrightness(int progress) {
        opacity = 1f - ((float) progress) / binding.brightnessSeekBar.getMax();
        binding.dimOverlay.setAlpha(opacity);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
