package com.ixtebex.themes.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.themes.PhotoTheme;
import com.ixtebex.themes.Theme;
import com.ixtebex.themes.ThemeRegistry;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.nio.charset.StandardCharsets;

import app.ui.binding.CropScreenBinding;
import pelbevio.CropRectBitmapCallback;
import pelbevio.CropSaveClickListener;
import pelbevio.ScaledBitmapCallback;
import toast.ToastPresenter;

/**
 * First step of making a photo theme: the user crops a picture to the keyboard's shape. Started
 * with "extra_file_path" (a file Uri of a newly picked picture) or "extra_theme_id" (an existing
 * custom photo theme, reopened with its saved crop). Done writes the images and opens
 * {@link PhotoThemeBrightnessActivity} with request code 1; its RESULT_OK is passed back to the
 * caller (request code 2 in the theme picker).
 */
public final class PhotoThemeCropActivity extends AppCompatActivity {
    public static final String EXTRA_FILE_PATH = "extra_file_path";
    public static final String EXTRA_THEME_ID = "extra_theme_id";
    /** Files CropSaveClickListener writes to the cache dir. */
    public static final String CROPPED_IMAGE_FILE = "croped.jpg";
    public static final String FULL_IMAGE_FILE = "full.jpg";
    private static final int REQUEST_BRIGHTNESS = 1;

    public CropScreenBinding binding;
    /** The picture shown for cropping; the crop rect is in its pixels. */
    public Bitmap mScaledBitmap;
    public Dialog progressDialog;
    /** The theme being edited, or null for a new picture until Done is tapped. */
    public PhotoTheme mThemeData;
    /** Wider pictures are scaled down to this width, the keyboard's width. */
    public int maxImageWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.photo_theme_crop_title);
        ConstraintLayout root = (ConstraintLayout) getLayoutInflater().inflate(R.layout.activity_photo_theme_crop, null);
        setContentView(root);
        binding = new CropScreenBinding(root, (Button) root.findViewById(R.id.cropButton),
                (CropImageView) root.findViewById(R.id.cropImageView), (ProgressBar) root.findViewById(R.id.progressBar));
        progressDialog = new AlertDialog.Builder(this)
                .setView(new ProgressBar(this))
                .setMessage(R.string.photo_theme_saving)
                .setCancelable(false)
                .create();
        maxImageWidth = getResources().getDisplayMetrics().widthPixels;
        binding.cropButton.setEnabled(false);
        binding.cropButton.setOnClickListener(new CropSaveClickListener(this));

        Intent intent = getIntent();
        String filePath = intent.getStringExtra(EXTRA_FILE_PATH);
        String themeId = intent.getStringExtra(EXTRA_THEME_ID);
        if (filePath != null) {
            File file = new File(Uri.parse(filePath).getPath());
            Glide.with(this).asBitmap().load(file).signature(fileVersionKey(file))
                    .listener(new LoadFailureListener(this)).into(new ScaledBitmapCallback(this));
            return;
        }
        Theme theme = themeId != null ? ThemeRegistry.findTheme(themeId) : null;
        if (theme instanceof PhotoTheme) {
            mThemeData = (PhotoTheme) theme;
            File file = ThemeRegistry.getThemeImageFile(this, themeId);
            Glide.with(this).asBitmap().load(file).signature(fileVersionKey(file))
                    .listener(new LoadFailureListener(this)).into(new CropRectBitmapCallback(this));
            return;
        }
        ToastPresenter.showResource(R.string.photo_theme_load_failed);
        finish();
    }

    /**
     * Called by the load callbacks once the picture is in the crop view: hides the spinner and
     * enables Done. A new picture gets a crop rectangle of the keyboard's shape, as large as fits
     * and centred; an edited theme keeps the rectangle its callback restored.
     */
    public static void onBitmapLoaded(PhotoThemeCropActivity activity) {
        CropScreenBinding screen = activity.binding;
        screen.progressBar.setVisibility(View.GONE);
        if (activity.mThemeData == null) {
            Bitmap bitmap = activity.mScaledBitmap;
            float keyboardRatio = activity.getResources().getDimension(R.dimen.photo_theme_keyboard_height)
                    / activity.getResources().getDisplayMetrics().widthPixels;
            int width = bitmap.getWidth();
            int height = Math.round(width * keyboardRatio);
            if (height > bitmap.getHeight()) {
                height = bitmap.getHeight();
                width = Math.round(height / keyboardRatio);
            }
            int left = (bitmap.getWidth() - width) / 2;
            int top = (bitmap.getHeight() - height) / 2;
            screen.cropImageView.setCropRect(new Rect(left, top, left + width, top + height));
        }
        screen.cropButton.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_BRIGHTNESS) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            // Back from the brightness screen: the user may crop again.
            binding.cropButton.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Cache key for a file whose name is reused (the picked-picture cache file, a re-saved theme
     * image): a rewritten file gets a new key, so an old copy is not shown from the cache.
     */
    static Key fileVersionKey(File file) {
        String version = file.getAbsolutePath() + '@' + file.lastModified() + '/' + file.length();
        return messageDigest -> messageDigest.update(version.getBytes(StandardCharsets.UTF_8));
    }

    /** A picture that cannot be loaded closes the screen with a toast. */
    private static final class LoadFailureListener implements RequestListener<Bitmap> {
        private final PhotoThemeCropActivity activity;

        LoadFailureListener(PhotoThemeCropActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
            ToastPresenter.showResource(R.string.photo_theme_load_failed);
            activity.finish();
            return false;
        }

        @Override
        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource,
                boolean isFirstResource) {
            return false;
        }
    }
}
