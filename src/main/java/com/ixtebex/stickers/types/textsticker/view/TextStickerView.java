package com.ixtebex.stickers.types.textsticker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.KeyboardEditText;
import com.ixtebex.stickers.types.textsticker.TextStickerCanvas;

/**
 * The text sticker panel over the keys (layout text_sticker_view): back, the field the keys type
 * into, and the sticker drawn from its text, which is sent when tapped.
 */
public final class TextStickerView extends LinearLayout {
    public ImageView closeButton;
    public KeyboardEditText field;
    public TextStickerCanvas canvas;

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeButton = findViewById(R.id.ivTextStickerClose);
        field = findViewById(R.id.etTextSticker);
        canvas = findViewById(R.id.textStickerCanvas);
    }
}
