package com.ixtebex.keyboard.view.effects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.themes.Theme;

import keyboard.effects.EffectProvider;
import keyboard.effects.EffectRenderer;
import keyboard.geometry.KeyProximityLayout;

/**
 * Transparent view over the keyboard that draws the current theme's key-press effect. The renderer
 * comes from EffectProvider and is built again when the theme changes.
 */
public final class EffectRenderView extends View {
    /** Compose stability flags of this class (0: stable). */
    public static final int STABLE = 0;

    /** The theme the current renderer was built for; set by EffectProvider. */
    public Theme lastRenderedTheme;

    private EffectRenderer renderer;
    private MainKeyboardView keyboardView;

    public EffectRenderView(Context context) {
        this(context, null);
    }

    public EffectRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /** The keyboard the effects are drawn for. */
    public void setKeyboardView(MainKeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    /** The renderer for the current theme, or null when the theme has no effect. */
    public EffectRenderer getRenderer() {
        Theme theme = SettingsStore.instance.getCurrentTheme();
        if (renderer == null || theme != lastRenderedTheme) {
            if (renderer != null) {
                renderer.clear();
            }
            renderer = (EffectRenderer) new EffectProvider(this).invoke();
            lastRenderedTheme = theme;
        }
        return renderer;
    }

    /** Rebuilds the key shapes after the keyboard layout changed. */
    public void updateKeys(KeyProximityLayout layout, long offsets) {
        EffectRenderer current = getRenderer();
        if (current != null) {
            current.updatePath(layout, offsets);
        }
    }

    /** Starts an effect for a key press at point. */
    public void onKeyPressed(PointF point, long offsets) {
        EffectRenderer current = getRenderer();
        if (current != null) {
            current.addEffect(point, offsets);
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer == null || keyboardView == null) {
            return;
        }
        renderer.draw(canvas, keyboardView);
        // Keep drawing frames until every effect has faded.
        if (renderer.hasActiveEffects()) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (renderer != null) {
            renderer.clear();
        }
    }
}
