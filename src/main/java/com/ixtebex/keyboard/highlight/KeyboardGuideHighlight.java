package com.ixtebex.keyboard.highlight;

import android.view.LayoutInflater;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;

import app.events.KeyboardService;

import keyboard.attrs.KeyboardKey;

/**
 * Guides the user to one key of the main keyboard by outlining it in an overlay above the
 * keyboard. The overlay ({@link HighlightKeyboardOverlay}) is inflated into
 * {@link #keyboardGuideOverlay} on first use; the overlay stays gone until its show callback makes
 * it visible, and callers hide it again with setVisibility(View.GONE).
 */
public final class KeyboardGuideHighlight {
    public final KeyboardService service;
    /**
     * Holds the highlight overlay. It is moved over the keyboard of the highlighted key each time
     * a highlight is shown, so it follows input views rebuilt after a theme change.
     */
    public LazyView keyboardGuideOverlay;

    /** Must be created once the service has its context, i.e. in onCreate or later. */
    public KeyboardGuideHighlight(KeyboardService service) {
        this.service = service;
        keyboardGuideOverlay = (LazyView) LayoutInflater.from(service)
                .inflate(R.layout.keyboard_guide_overlay, null, false);
    }

    /** One key to outline: the key, the view that draws it, and the outline colour (ARGB). */
    public static final class Highlight {
        public final KeyboardKey key;
        public final MainKeyboardView keyboardView;
        public final int color;

        public Highlight(KeyboardKey key, MainKeyboardView keyboardView, int color) {
            this.key = key;
            this.keyboardView = keyboardView;
            this.color = color;
        }

        @Override
        public String toString() {
            return "Highlight(key=" + key + ", color=#" + Integer.toHexString(color) + ")";
        }
    }
}
