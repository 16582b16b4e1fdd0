package com.ixtebex.themes.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.themes.PhotoTheme;
import com.ixtebex.themes.ThemeRegistry;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import app.common2.BackgroundExecutor;
import app.common2.MainThreadUtils;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import toast.ToastPresenter;

/**
 * Save step of the brightness screen, launched on the main dispatcher. It builds the final photo
 * theme from the crop and the chosen brightness, writes it (with the full picture the crop screen
 * left in the cache dir) on the background executor, then selects it, returns RESULT_OK to the crop
 * screen and closes. A failed write shows a toast and lets the user try again.
 */
public final class SavePhotoThemeBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    private static final String TAG = "SavePhotoThemeBlock";

    public final PhotoThemeBrightnessActivity activity;

    public SavePhotoThemeBlock(PhotoThemeBrightnessActivity activity, Continuation<? super SavePhotoThemeBlock> continuation) {
        super(2, (Continuation) continuation);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SavePhotoThemeBlock) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new SavePhotoThemeBlock(this.activity, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PhotoThemeBrightnessActivity screen = this.activity;
        PhotoTheme cropped = screen.mThemeData;
        // A theme made from a new photo has no id yet; an edited theme keeps its id and folder.
        String themeId = cropped.themeId.isEmpty() ? "custom-photo-" + UUID.randomUUID() : cropped.themeId;
        PhotoTheme theme = new PhotoTheme(themeId, cropped.left, cropped.top, cropped.right, cropped.bottom,
                screen.opacity, cropped.topSectionColor, cropped.blurRadius);
        Context appContext = screen.getApplicationContext();
        File fullImage = new File(screen.getCacheDir(), PhotoThemeCropActivity.FULL_IMAGE_FILE);
        BackgroundExecutor.backgroundRunner.execute(() -> {
            boolean saved;
            try {
                ThemeRegistry.saveCustomTheme(appContext, theme, fullImage);
                saved = true;
            } catch (IOException e) {
                Log.e(TAG, "Saving photo theme " + themeId + " failed", e);
                saved = false;
            }
            boolean success = saved;
            MainThreadUtils.mainHandler.post(() -> onSaved(screen, theme, success));
        });
        return Unit.INSTANCE;
    }

    private static void onSaved(PhotoThemeBrightnessActivity screen, PhotoTheme theme, boolean success) {
        Dialog dialog = screen.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (!success) {
            ToastPresenter.showResource(R.string.photo_theme_save_failed);
            screen.binding.applyButton.setEnabled(true);
            return;
        }
        SettingsStore.instance.setTheme(theme);
        screen.setResult(Activity.RESULT_OK);
        screen.finish();
    }
}
