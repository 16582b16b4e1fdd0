/*
 * Zero-argument callback that hides loading and shows the preview again, leaving the stored
 * sticker model unchanged, unlike the crop-result callbacks, which set it in between.
 */
package app.stickers.preview;

import com.ixtebex.stickers.types.customsticker.preview.CustomStickerPreviewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetEditorAction implements Function0 {

    public final CustomStickerPreviewActivity activity;

    public ResetEditorAction(CustomStickerPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        activity.hideLoading();
        activity.showPreview();
        return Unit.INSTANCE;
    }
}
