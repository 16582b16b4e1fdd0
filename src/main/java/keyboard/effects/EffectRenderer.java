package keyboard.effects;

import android.graphics.Canvas;
import android.graphics.PointF;

import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;

import keyboard.geometry.KeyProximityLayout;

/**
 * Draws a theme's key-press effect (RippleEffect, MechGlowEffect) over the keyboard. offsets packs
 * the keyboard's x offset in the high 32 bits and its y offset in the low 32 bits, as float bits.
 */
public interface EffectRenderer {

    /** Drops every running effect. */
    void clear();

    /** True while an effect still needs frames. */
    boolean hasActiveEffects();

    void draw(Canvas canvas, MainKeyboardView layout);

    /** Rebuilds the key shapes the effect is drawn along or clipped to. */
    void updatePath(KeyProximityLayout layout, long offsets);

    /** Starts an effect for a press at point. */
    void addEffect(PointF point, long offsets);
}
