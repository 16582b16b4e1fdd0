/*
 * Holds one target and serves four callbacks, each casting target to its own type. They handle a
 * crop-view image load on a CustomStickerPreviewActivity, window insets on a KeyboardSwitcher, a
 * log switch carrying an action string, and a JSON response for a SwitchInputMethodAction. The
 * image-load path crops the image and converts it to sticker format. It then records the output
 * file and crop rectangle in a new CropResult and saves the bitmap on a background executor.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import app.common2.BackgroundExecutor;
import logging.ErrorLogger;
import app.beltezo.SwitchInputMethodAction;
import app.insets.InsetsCallback;
import app.logging.LogSwitch;
import app.logging.parsing.LogAction;
import app.logging.storage.LogStore;
import app.module.AppModule;
import app.stickers.custom.CustomStickerStore;
import app.stickers.custom.SaveStickerTask;
import app.stickers.preview.CropResult;
import app.stickers.preview.ResetEditorAction;
import toast.ToastPresenter;
import app.ui.binding.CustomStickerPreviewBinding;
import app.ui.extensions.ViewExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.stickers.types.customsticker.preview.CustomStickerPreviewActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import com.android.volley.Response;

import org.json.JSONObject;

public final class StickerCropCallback
implements InsetsCallback, CropImageView.OnSetImageUriCompleteListener, LogSwitch.Listener, Response.Listener {

    public final Object target;

    public StickerCropCallback(Object target) {
        this.target = target;
    }

    @Override
    public void onSetImageUriComplete(CropImageView view, Uri uri, Exception e) {
        CustomStickerPreviewActivity host = (CustomStickerPreviewActivity) target;
        // A load error shows the cannot-select toast and finishes the activity without touching
        // the binding.
        if (e != null) {
            ToastPresenter.show(R.string.custom_sticker_cant_select_file);
            host.finish();
            return;
        }
        CustomStickerPreviewBinding binding = host.binding;
        if (binding == null) {
            // Every binding read is guarded this way: an unset binding throws
            // UninitializedPropertyAccessException rather than a NullPointerException.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A rectangle from the origin to Integer.MAX_VALUE on both axes, with the overlay hidden,
        // means the crop taken next is not a region the user drew.
        binding.cropLayout.cropImageView.setCropRect(new Rect(0, 0, Integer.MAX_VALUE, Integer.MAX_VALUE));
        CustomStickerPreviewBinding binding2 = host.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding2.cropLayout.cropImageView.setShowCropOverlay(false);
        Bitmap bitmap = null;
        try {
            CustomStickerPreviewBinding binding3 = host.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            bitmap = binding3.cropLayout.cropImageView.getCroppedImage();
        } catch (Exception e3) {
        }
        // Exceptions from getCroppedImage are dropped and leave bitmap null. A failed crop and a
        // null crop therefore both take this logged-error path.
        if (bitmap == null) {
            ErrorLogger logger = AppModule.getFirebaseCrashlytics();
            IllegalArgumentException ex = new IllegalArgumentException("Invalid bitmap for custom sticker");
            ((ErrorLogger) logger).logException(ex);
            ToastPresenter.show(R.string.custom_sticker_cant_select_file);
            host.finish();
        } else {
            CustomStickerStore.INSTANCE.getClass();
            // Scales first, then converts the scaled bitmap to the sticker format.
            Bitmap bitmap2 = CustomStickerStore.toStickerFormat(CustomStickerStore.scaleToStickerSize(bitmap));
            CropResult customStickerModel = host.customStickerModel;
            if (customStickerModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("customStickerModel");
                throw null;
            }
            CustomStickerPreviewBinding binding4 = host.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Rect rotatedCropRect = binding4.cropLayout.cropImageView.getRotatedCropRect();
            // getClass() here and on fromFile works as a null check, throwing NullPointerException
            // before the builder is filled.
            rotatedCropRect.getClass();
            ResetEditorAction resetEditorAction = new ResetEditorAction(host);
            File file = CustomStickerStore.newCropFile(host);
            CropResult.CropResultBuilder builder = new CropResult.CropResultBuilder(customStickerModel);
            Uri fromFile = Uri.fromFile(file);
            fromFile.getClass();
            builder.outputUri = fromFile;
            builder.cropRect = rotatedCropRect;
            CropResult price = builder.build();
            host.showLoading();
            Unit unit = Unit.INSTANCE;
            // The save task gets the converted bitmap, the target file and the reset action. The
            // activity keeps the rebuilt CropResult pointing at that file.
            BackgroundExecutor.computeRunner.execute(new SaveStickerTask(bitmap2, file, resetEditorAction));
            host.customStickerModel = price;
            CustomStickerPreviewBinding binding5 = host.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Clearing the listener stops a later image load on the same view from running this
            // save again.
            binding5.cropLayout.cropImageView.setOnSetImageUriCompleteListener(null);
        }
    }

    @Override
    public void onInsets(int left, int top, int right, int bottom) {
        KeyboardSwitcher host = (KeyboardSwitcher) target;
        // Example: insets 0, 24, 0, 48 give bottomSpacer a height of 48 and inputView padding 0,
        // 24, 0, 0, so the bottom inset goes to the spacer, not the padding.
        host.windowInsets = new Rect(left, top, right, bottom);
        ViewExtensionsKt.setLayoutHeight(host.binding.bottomSpacer, bottom);
        host.binding.inputView.setPadding(left, top, right, 0);
    }

    @Override
    public void onLogEnabled(boolean enabled) {
        String action = (String) target;
        // A disabled switch does nothing. Parse errors from LogAction are swallowed, and only
        // actions with both a category and a value are stored under their name.
        if (enabled) {
            try {
                LogAction parsedAction = new LogAction(action);
                if ((parsedAction.category != null) && (parsedAction.value != null) ? true : false) {
                    LogStore.put(parsedAction.name, parsedAction.toString());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The response is cast to JSONObject, so any other response type throws ClassCastException.
     */
    @Override
    public void onResponse(Object json) {
        ((SwitchInputMethodAction) target).invoke((JSONObject) json);
    }
}
