package com.ixtebex.stickers.types.textsticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import app.stickerstyles.TextStickerStyles;

import stickerlist.StickerSuggestionsAdapter;

/** Shows the text sticker of the typed text, in the first text sticker style; bitmap is what is sent. */
public final class TextStickerCanvas extends View {
    /** The drawn sticker; null until text is set. */
    public Bitmap bitmap;
    private final Rect bounds = new Rect();

    public TextStickerCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setText(String text) {
        bitmap = StickerSuggestionsAdapter.drawTextSticker(TextStickerStyles.styles.get(0), text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            bounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(bitmap, null, bounds, null);
        }
    }
}
