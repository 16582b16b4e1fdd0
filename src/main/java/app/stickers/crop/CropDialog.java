package app.stickers.crop;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.util.Consumer;

import app.remoteconfig.PasteOrCropClickListener;
import app.stickers.preview.CropResult;
import app.ui.binding.CropImageBinding;

/**
 * Lets the user crop a custom sticker image in a dialog. The crop button saves the crop
 * (PasteOrCropClickListener); once the file is written the dialog closes and hands the new
 * result to onCropped.
 */
public final class CropDialog {
    public final CropImageBinding binding;
    public final Dialog dialog;
    public final Consumer<CropResult> onCropped;
    /** Run before a save is queued: shows the progress and disables the button until it ends. */
    public final Runnable pendingTask;

    public CropDialog(Context context, CropResult start, Consumer<CropResult> onCropped) {
        this.binding = CropImageBinding.inflate(LayoutInflater.from(context));
        this.dialog = new Dialog(context);
        this.dialog.setContentView(binding.root);
        this.onCropped = onCropped;
        this.pendingTask = () -> {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.cropButton.setEnabled(false);
        };
        binding.cropImageView.setImageUriAsync(Uri.parse(start.sourcePath));
        CropResult.CropRect rect = start.cropRect;
        if (rect != null) {
            binding.cropImageView.setCropRect(new Rect(rect.left, rect.top, rect.right, rect.bottom));
        }
        binding.cropButton.setOnClickListener(new PasteOrCropClickListener(this, 1, start));
    }

    public void show() {
        dialog.show();
    }

    /** Called by CropSavedCallback once the cropped image has been written. */
    public void onSaved(CropResult result) {
        binding.progressBar.setVisibility(View.GONE);
        binding.cropButton.setEnabled(true);
        dialog.dismiss();
        onCropped.accept(result);
    }
}
