/*
 * Supplies one of two values from a(), chosen by the selector fixed at construction. Selector 0
 * yields h0_2.a after reading HighlightKeyboardOverlay.INIT_MARKER, and any other selector yields
 * RemoteConfigHelper.getConfig().
 */
package app.highlight;

import au.h0_2;

import com.ixtebex.keyboard.highlight.HighlightKeyboardOverlay;

import app.remoteconfig2.RemoteConfigHelper;

import ou.a_2;

public final class HighlightValueSupplier implements a_2 {
    public final int selector;

    public HighlightValueSupplier(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object a() {
        return switch (selector) {
            case 0 -> {
                int initMarker = HighlightKeyboardOverlay.INIT_MARKER;
                yield h0_2.a;
            }
            default -> RemoteConfigHelper.getConfig();
        };
    }
}
