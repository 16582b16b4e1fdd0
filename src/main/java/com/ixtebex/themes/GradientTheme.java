package com.ixtebex.themes;

import keyboard.effects.EffectStyle;

/**
 * A colour theme that also animates the keys with an {@link EffectStyle} (see
 * keyboard.effects.EffectProvider). The effect is drawn only when the keyboard view is hardware
 * accelerated; without it the theme looks like its plain colours.
 */
public final class GradientTheme extends ColorTheme {
    public final EffectStyle effectStyle;

    public GradientTheme(
            String id,
            String name,
            int borderedStyleId,
            int borderlessStyleId,
            boolean darkTheme,
            int colorRes,
            int previewDrawableRes,
            EffectStyle effectStyle) {
        super(id, name, borderedStyleId, borderlessStyleId, darkTheme, colorRes, previewDrawableRes);
        this.effectStyle = effectStyle;
    }
}
