package picker;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.stickers.preview.CropResult;

import com.ixtebex.stickers.types.customsticker.imagepicker.CustomStickerImagePickerActivity;
import com.ixtebex.stickers.types.customsticker.preview.CustomStickerPreviewActivity;

/**
 * Receives the image chosen in the system photo picker. A chosen image opens the custom sticker
 * preview with a model that holds only the source image (no crop yet); the picker screen closes
 * either way, so backing out of the photo picker returns to the keyboard.
 */
public final class PickImageCallback implements ActivityResultCallback<Uri> {
    public final CustomStickerImagePickerActivity activity;

    public PickImageCallback(CustomStickerImagePickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Uri uri) {
        if (uri != null) {
            CropResult.CropResultBuilder builder = new CropResult.CropResultBuilder();
            builder.sourceUri = uri;
            Intent intent = new Intent(activity, CustomStickerPreviewActivity.class);
            intent.putExtra("custom_sticker_model", builder.build());
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
