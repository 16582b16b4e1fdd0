package com.ixtebex.topview;

import android.view.View;

import app.fonts.Font;
import app.fonts.FontRegistry;

import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.customfont.CustomFontView;

/**
 * State and actions of the views above the keys that the feature bar opens: the custom font strip
 * (the input view's LazyView customFontContainer) and the font the keys type in.
 */
public final class TopViewViewModel {
    public final LazyView customFontContainer;

    public TopViewViewModel(LazyView customFontContainer) {
        this.customFontContainer = customFontContainer;
    }

    /** Opens the custom font strip (the feature bar's Custom Font). */
    public void openCustomFonts() {
        CustomFontView strip = customFontContainer.inflateView(CustomFontView.class);
        strip.setViewModel(this);
        customFontContainer.setVisibility(View.VISIBLE);
        strip.showFonts();
    }

    /** The custom font icon at the strip's start closes the strip; the picked font stays in use. */
    public void onCustomFontClicked() {
        customFontContainer.setVisibility(View.GONE);
    }

    /**
     * The keys type in font from now on. A font other than the plain one maps Latin letters only,
     * so the next editor's settings start in Latin (FontRegistry.initialized, read by
     * KeyboardSettings).
     */
    public void onFontSelected(Font font) {
        FontRegistry.currentUsage = font;
        FontRegistry.initialized = font != Font.DEFAULT;
    }

    /** The fonts live in FontRegistry, which the strip's list reads; nothing else waits for them. */
    public void onFontsLoaded() {
    }
}
