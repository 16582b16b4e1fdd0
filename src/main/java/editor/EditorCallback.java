package editor;

import android.view.View;

import com.ixtebex.stickers.types.customsticker.preview.StickerText;

/** The sticker editor screen, as told by the photo editor that the user tapped a text. */
public interface EditorCallback {
    /** Opens the text editor on target (a text view in the photo editor) holding model. */
    void editExistingText(View target, StickerText model);
}
