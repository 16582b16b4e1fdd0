package com.ixtebex.keyboard.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;

import keyboard.attrs.KeyboardKey;

import kotlin.jvm.functions.Function0;

/**
 * Full-size overlay that draws a coloured outline around the key of a
 * {@link KeyboardGuideHighlight.Highlight}. It takes no touches, so the keyboard below stays
 * usable while the key is outlined.
 */
public final class HighlightKeyboardOverlay extends View {
    /** View id of the overlay. Reading it loads the class. */
    public static final int INIT_MARKER = View.generateViewId();

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF outlineRect = new RectF();
    private final int[] overlayLocation = new int[2];
    private final int[] keyboardLocation = new int[2];
    private final float inset;
    private final float corner;

    /** The key being outlined; null until show. */
    private KeyboardGuideHighlight.Highlight highlight;

    public HighlightKeyboardOverlay(Context context) {
        this(context, null);
    }

    public HighlightKeyboardOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getId() == View.NO_ID) {
            setId(INIT_MARKER);
        }
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(getResources().getDimension(R.dimen.highlight_overlay_outline_width));
        inset = getResources().getDimension(R.dimen.highlight_overlay_outline_inset);
        corner = getResources().getDimension(R.dimen.highlight_overlay_outline_corner);
        setWillNotDraw(false);
    }

    /**
     * Outlines the key of highlight. The overlay's container is moved over the highlighted
     * keyboard view if it is elsewhere; onShown runs once the keyboard view is laid out, and is
     * where the caller makes the container visible.
     */
    public void show(KeyboardGuideHighlight.Highlight highlight, Function0<?> onShown) {
        this.highlight = highlight;
        outlinePaint.setColor(highlight.color);
        attachAbove(highlight.keyboardView);
        invalidate();
        MainKeyboardView keyboardView = highlight.keyboardView;
        if (keyboardView.isLaidOut()) {
            onShown.invoke();
        } else {
            keyboardView.post(() -> {
                // A newer highlight has its own callback.
                if (this.highlight == highlight) {
                    onShown.invoke();
                }
            });
        }
    }

    /**
     * Puts this overlay's container last (on top) in the keyboard view's parent, covering it, unless
     * it is already there.
     */
    private void attachAbove(MainKeyboardView keyboardView) {
        ViewParent container = getParent();
        ViewParent host = keyboardView.getParent();
        if (!(container instanceof ViewGroup) || !(host instanceof ViewGroup) || container == host) {
            return;
        }
        ViewGroup containerView = (ViewGroup) container;
        if (containerView.getParent() == host) {
            return;
        }
        if (containerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) containerView.getParent()).removeView(containerView);
        }
        ((ViewGroup) host).addView(containerView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        KeyboardGuideHighlight.Highlight current = highlight;
        if (current == null || !current.keyboardView.isAttachedToWindow()) {
            return;
        }
        // Key bounds are relative to the keyboard view's padding; the positions of both views in
        // the window map them into this view.
        MainKeyboardView keyboardView = current.keyboardView;
        getLocationInWindow(overlayLocation);
        keyboardView.getLocationInWindow(keyboardLocation);
        KeyboardKey key = current.key;
        float left = keyboardLocation[0] - overlayLocation[0] + keyboardView.getPaddingLeft() + key.left;
        float top = keyboardLocation[1] - overlayLocation[1] + keyboardView.getPaddingTop() + key.top;
        outlineRect.set(left + inset, top + inset, left + key.width - inset, top + key.height - inset);
        canvas.drawRoundRect(outlineRect, corner, corner, outlinePaint);
    }
}
