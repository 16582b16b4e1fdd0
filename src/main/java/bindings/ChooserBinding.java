package bindings;

import android.widget.LinearLayout;

/**
 * Views of the custom sticker type chooser (layout create_custom_sticker_type_chooser): the row
 * holding the image sticker card and the text sticker card.
 */
public final class ChooserBinding {
    public final LinearLayout root;
    public final CardBinding imageStickerCard;
    public final CardBinding textStickerCard;

    public ChooserBinding(LinearLayout root, CardBinding imageStickerCard, CardBinding textStickerCard) {
        this.root = root;
        this.imageStickerCard = imageStickerCard;
        this.textStickerCard = textStickerCard;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
