/*
 * Opens the system photo picker for a single image as soon as the activity is first created. The
 * PickVisualMedia result goes to PickImageCallback, which is registered in the constructor. If no
 * activity can handle the request, the user gets a toast, the exception is logged and the activity
 * finishes.
 */
package com.ixtebex.stickers.types.customsticker.imagepicker;

import android.content.ActivityNotFoundException;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.common2.ActivityUtils;

import logging.ErrorLogger;

import app.module.AppModule;

import picker.PickImageCallback;

import toast.ToastPresenter;

public final class CustomStickerImagePickerActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    public final ActivityResultLauncher pickImageLauncher;

    public CustomStickerImagePickerActivity() {
        ActivityResultContracts.PickVisualMedia pickImageContract = new ActivityResultContracts.PickVisualMedia();
        PickImageCallback pickImageCallback = new PickImageCallback(this);
        // Registered in the constructor because ActivityResult launchers must be registered before
        // the activity reaches STARTED.
        pickImageLauncher = (ActivityResultLauncher) this.registerForActivityResult(pickImageContract, pickImageCallback);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ActivityUtils.setupWindow(this, false, false);
        super.onCreate(bundle);

        // On recreation the picker is not launched again; a pending result still arrives through
        // the launcher registered in the constructor.
        if (bundle != null) {
            return;
        }
        try {
            PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
            // The picker opens at once on first creation.
            pickImageLauncher.launch(request);
        } catch (ActivityNotFoundException exception) {
            String toastMsg = "File manager not found in device";
            int defaultToastDuration = 0;
            ToastPresenter.show(toastMsg, defaultToastDuration);
            ((ErrorLogger) AppModule.getFirebaseCrashlytics()).log(exception);
            // Without a picker there is nothing to wait for, so the activity closes right after
            // reporting the error.
            finish();
        }
    }
}
