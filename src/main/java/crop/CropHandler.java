package crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.clusterdev.hindikeyboard.R;

import java.io.File;

import app.common2.BackgroundExecutor;
import app.stickers.custom.CustomStickerStore;
import app.stickers.custom.SaveBitmapTask;
import app.stickers.preview.CropResult;
import app.ui.binding.CustomStickerPreviewBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import toast.ToastPresenter;

/**
 * Runs the sticker editor's crop view: applying saves the new crop as the sticker image and hands
 * the updated model on; cancelling hands the model back unchanged.
 */
public final class CropHandler {
    public final CustomStickerPreviewBinding.CropLayoutBinding cropBinding;
    /** Run when the cropped image starts being saved. */
    public final Function0<Unit> onSaveStarted;
    /** Gets the unchanged model when the crop is cancelled. */
    public final Function1 onCancelled;
    /** Gets the model with the new crop and image once that image is saved. */
    public final Function1 onCropped;

    public CropHandler(CustomStickerPreviewBinding.CropLayoutBinding cropBinding,
            Function0<Unit> onSaveStarted, Function1 onCancelled, Function1 onCropped) {
        this.cropBinding = cropBinding;
        this.onSaveStarted = onSaveStarted;
        this.onCancelled = onCancelled;
        this.onCropped = onCropped;
    }

    /**
     * Saves the crop view's current crop of model's source image to a new sticker file, then hands
     * on the model with that file as output and the crop rect. A crop that gives no image shows a
     * toast and keeps the crop view open.
     */
    public void applyCrop(CropResult model) {
        Bitmap cropped = null;
        try {
            cropped = cropBinding.ivCrop.getCroppedImage();
        } catch (RuntimeException e) {
            // Treated below like an empty crop.
        }
        if (cropped == null) {
            ToastPresenter.show(R.string.custom_sticker_cant_select_file);
            return;
        }
        Bitmap sticker = CustomStickerStore.toStickerFormat(CustomStickerStore.scaleToStickerSize(cropped));
        Context context = cropBinding.getRoot().getContext();
        File file = CustomStickerStore.newCropFile(context);
        CropResult.CropResultBuilder builder = new CropResult.CropResultBuilder(model);
        builder.outputUri = Uri.fromFile(file);
        builder.cropRect = cropBinding.ivCrop.getRotatedCropRect();
        CropResult result = builder.build();
        onSaveStarted.invoke();
        // SaveStickerTask runs the callback on the main thread once the file is written.
        BackgroundExecutor.computeRunner.execute(new SaveBitmapTask(sticker, file, () -> {
            onCropped.invoke(result);
            return Unit.INSTANCE;
        }));
    }

    /** Leaves the crop view, keeping model as it was. */
    public void cancel(CropResult model) {
        onCancelled.invoke(model);
    }
}
