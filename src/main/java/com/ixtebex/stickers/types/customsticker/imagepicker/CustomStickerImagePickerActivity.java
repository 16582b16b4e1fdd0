package com.ixtebex.stickers.types.customsticker.imagepicker;

import android.content.ActivityNotFoundException;
import android.os.Bundle;

import activity.HostContext;

import app.common2.ActivityUtils;

import contracts.ActivityContract;

import logging.ErrorLogger;

import app.module.AppModule;

import picker.PickImageCallback;

import result.ActivityLauncher;
import result.ActivityRequest;

import toast.ToastPresenter;

public final class CustomStickerImagePickerActivity extends HostContext {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Registered at construction, so it already exists when onCreate launches it.
     */
    public final ActivityLauncher pickImageLauncher;

    public CustomStickerImagePickerActivity() {
        ActivityContract pickImageContract = new ActivityContract();
        PickImageCallback pickImageCallback = new PickImageCallback(this);
        pickImageLauncher = (ActivityLauncher) this.registerForResult(pickImageCallback, pickImageContract);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The window is configured before super.onCreate.
        ActivityUtils.configureWindow(this, false, false);
        super.onCreate(bundle);

        try {
            ActivityRequest request = new ActivityRequest();
            request.type = ActivityContract.FileSelectionContract.INSTANCE;
            // The picker opens at once on every creation.
            pickImageLauncher.launch(request);
        } catch (ActivityNotFoundException exception) {
            String toastMsg = "File manager not found in device";
            int defaultToastDuration = 0;
            ToastPresenter.show(toastMsg, defaultToastDuration);
            ((ErrorLogger) AppModule.errorLogger()).log(exception);
            finish();
        }
    }
}
