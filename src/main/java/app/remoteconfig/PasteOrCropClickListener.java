package app.remoteconfig;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.common2.BackgroundExecutor;
import app.stickers.crop.CropDialog;
import app.stickers.crop.CropSavedCallback;
import app.stickers.custom.CustomStickerStore;
import app.stickers.custom.SaveBitmapTask;
import app.stickers.preview.CropResult;
import toast.ToastPresenter;
import app.ui.binding.CropImageBinding;

import com.theartofdev.edmodo.cropper.CropImageView;


import java.io.File;

/**
 * Kind 0 pastes the clipboard into an EditText (target is the dialog view, extra the field); any
 * other kind saves a crop (target a CropDialog, extra a CropResult).
 */
public final class PasteOrCropClickListener implements View.OnClickListener {

    public final int kind;

    public final Object target;

    public final Object extra;

    public PasteOrCropClickListener(
            Object target,
            int kind,
            Object extra) {
        this.target = target;
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                View view2 = (View) this.target;
                TextView textView = (EditText) this.extra;
                Object systemService = view2.getContext().getSystemService("clipboard");
                String clip = null;
                if (!(systemService instanceof ClipboardManager)) {
                    systemService = null;
                }
                ClipboardManager clipboardManager = (ClipboardManager) systemService;
                if (clipboardManager != null) {
                    ClipData primaryClip = clipboardManager.getPrimaryClip();
                    if (primaryClip != null) {
                        // Only the first clip item is read; a non-text item yields null text and
                        // counts as no clip.
                        ClipData.Item itemAt = primaryClip.getItemAt(0);
                        if (itemAt != null) {
                            CharSequence text = itemAt.getText();
                            if (text != null) {
                                clip = text.toString();
                            }
                        }
                    }
                }
                // When there is no text, or this check holds for it, the field is left unchanged.
                if (clip == null || kotlin.text.StringsKt.isBlank(clip)) {
                    ToastPresenter.show("No clip found", 0);
                } else {
                    // Pasting replaces the whole field instead of inserting at the cursor.
                    textView.setText(kotlin.text.StringsKt.trim((CharSequence) clip).toString());
                }
                return;
            default:
                CropDialog cropDialog = (CropDialog) this.target;
                CropResult cropResult = (CropResult) this.extra;
                CustomStickerStore customStickerStore = CustomStickerStore.INSTANCE;
                Bitmap croppedImage = cropDialog.binding.cropImageView.getCroppedImage();
                croppedImage.getClass();
                customStickerStore.getClass();
                // The cropped bitmap is captured now; the file is written later by SaveBitmapTask.
                Bitmap bitmap = CustomStickerStore.toStickerBitmap(CustomStickerStore.prepareBitmap(croppedImage));
                // The callback shares resultRef: it first holds the result with the new crop
                // rectangle, then the version that also has the output file.
                kotlin.jvm.internal.Ref.ObjectRef resultRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
                CropResult.CropResultBuilder builder = new CropResult.CropResultBuilder(cropResult);
                CropImageBinding binding = cropDialog.binding;
                CropImageView cropImageView = binding.cropImageView;
                Rect rotatedCropRect = cropImageView.getRotatedCropRect();
                rotatedCropRect.getClass();
                builder.cropRect = rotatedCropRect;
                resultRef.element = builder.build();
                Context context = binding.root.getContext();
                context.getClass();
                CropResult cropResult2 = (CropResult) resultRef.element;
                Rect rotatedCropRect2 = cropImageView.getRotatedCropRect();
                rotatedCropRect2.getClass();
                Runnable pendingTask = cropDialog.pendingTask;
                CropSavedCallback callback = new CropSavedCallback(cropDialog, resultRef);
                cropResult2.getClass();
                // Each save gets a file from newCropFile, and its file Uri becomes outputUri.
                File file = CustomStickerStore.newCropFile(context);
                CropResult.CropResultBuilder builder2 = new CropResult.CropResultBuilder(cropResult2);
                Uri fromFile = Uri.fromFile(file);
                fromFile.getClass();
                builder2.outputUri = fromFile;
                builder2.cropRect = rotatedCropRect2;
                cropResult2 = builder2.build();
                // pendingTask is acted on before the new save is queued.
                pendingTask.run();
                BackgroundExecutor.computeRunner.execute(new SaveBitmapTask(bitmap, file, callback));
                // Set after the task is queued; anything the callback reads from resultRef before
                // this line runs lacks outputUri.
                resultRef.element = cropResult2;
                return;
        }
    }
}
