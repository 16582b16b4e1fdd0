package com.example.samplestickerapp.stickermaker.photoeditor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import editor.ColorCombo;
import editor.TextStyle;

/**
 * The text of a custom sticker: drawn in one of the sticker fonts (by index), with a
 * {@link ColorCombo} and a {@link TextStyle}. It carries a unique id so a saved text can find its
 * view again. Used on the sticker (not editable there) and as the input of the text editor.
 */
public class StickerEditText extends AppCompatEditText {
    /** Font families the user cycles through, by index; all ship with Android. */
    public static final String[] FONT_FAMILIES =
            {"sans-serif-black", "sans-serif", "serif", "monospace", "cursive", "casual"};

    private String uniqueId;
    private int fontIndex;
    private ColorCombo colorCombo = new ColorCombo(Color.BLACK, Color.TRANSPARENT);
    private TextStyle style = TextStyle.PLAIN;

    public StickerEditText(Context context) {
        super(context);
    }

    public StickerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getFontIndex() {
        return fontIndex;
    }

    /** Draws the text in FONT_FAMILIES[index], bold; an index out of range wraps round. */
    public void setTypefaceFromIndex(int index) {
        fontIndex = Math.floorMod(index, FONT_FAMILIES.length);
        setTypeface(Typeface.create(FONT_FAMILIES[fontIndex], Typeface.BOLD));
    }

    public ColorCombo getColorCombo() {
        return colorCombo;
    }

    public void setColorCombo(ColorCombo colorCombo) {
        this.colorCombo = colorCombo;
        applyStyle();
    }

    public TextStyle getStyle() {
        return style;
    }

    public void setStyle(TextStyle style) {
        this.style = style;
        applyStyle();
    }

    /** The text size in sp (getTextSize is in pixels). */
    public float getTextSizeSp() {
        return getTextSize() / getResources().getDisplayMetrics().scaledDensity;
    }

    private void applyStyle() {
        setTextColor(colorCombo.textColor);
        float radius = style == TextStyle.SHADOW ? getTextSize() / 8F : 0F;
        setShadowLayer(radius, radius / 2F, radius / 2F, colorCombo.accentColor);
        setBackgroundColor(style == TextStyle.BACKGROUND ? colorCombo.accentColor : Color.TRANSPARENT);
    }
}
