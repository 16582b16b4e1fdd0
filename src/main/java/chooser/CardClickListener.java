package chooser;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ixtebex.stickers.common.StickerPanelController;
import com.ixtebex.stickers.common.StickerScreenState;
import com.ixtebex.stickers.types.customsticker.CustomStickerTypeChooserView;
import com.ixtebex.stickers.types.customsticker.imagepicker.CustomStickerImagePickerActivity;

/**
 * Click on a card of the custom sticker type chooser. Kind 0 is the image sticker card: the
 * chooser closes (the panel goes back to its default state) and the image picker opens, from
 * which the picked image goes on to the custom sticker preview.
 */
public final class CardClickListener implements View.OnClickListener {
    public static final int KIND_IMAGE_STICKER = 0;

    public final int kind;
    public final CustomStickerTypeChooserView chooser;

    public CardClickListener(int kind, CustomStickerTypeChooserView chooser) {
        this.kind = kind;
        this.chooser = chooser;
    }

    @Override
    public void onClick(View view) {
        if (kind != KIND_IMAGE_STICKER) {
            throw new IllegalStateException("Unknown card kind: " + kind);
        }
        StickerPanelController panel = chooser.viewModel;
        if (panel != null) {
            panel.state = StickerScreenState.DefaultState.INSTANCE;
            panel.refreshState();
        }
        Context context = view.getContext();
        // Started from the keyboard's window, which has no activity task of its own.
        Intent intent = new Intent(context, CustomStickerImagePickerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
