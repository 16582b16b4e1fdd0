package app.stickers.preview;

import android.content.Intent;
import android.widget.Toast;

import app.module.AppModule;

import com.ixtebex.stickers.types.customsticker.preview.CustomStickerPreviewActivity;
import com.ixtebex.stickers.types.customsticker.preview.CustomStickerAddedToastActivity;

import ja.burhanrashid52.photoeditor.PhotoEditor;

import java.io.File;

/**
 * Pairs a preview activity with the file its sticker is being saved to, and reports the end of the
 * save: on success the "sticker added" overlay opens and the preview closes; on failure the partial
 * file is removed and the user is told.
 */
public final class PendingStickerFile implements PhotoEditor.OnSaveListener {

    public final CustomStickerPreviewActivity activity;
    public final File file;

    public PendingStickerFile(CustomStickerPreviewActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onSuccess(String imagePath) {
        activity.startActivity(new Intent(activity, CustomStickerAddedToastActivity.class));
        activity.finish();
    }

    @Override
    public void onFailure(Exception exception) {
        file.delete();
        AppModule.getFirebaseCrashlytics().recordException(exception);
        Toast.makeText(activity, "Could not save the sticker. Please try again.", Toast.LENGTH_SHORT).show();
    }
}
