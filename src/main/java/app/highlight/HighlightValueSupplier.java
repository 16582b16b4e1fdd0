package app.highlight;

import com.ixtebex.keyboard.highlight.HighlightKeyboardOverlay;

import app.remoteconfig2.RemoteConfigHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HighlightValueSupplier implements Function0 {
    public final int selector;

    public HighlightValueSupplier(int selector) {
        this.selector = selector;
    }

    /**
     * Selector 0 yields h0_2.a; every other value, including negative ones, yields the remote
     * config.
     */
    @Override
    public final Object invoke() {
        return switch (selector) {
            case 0 -> {
                int initMarker = HighlightKeyboardOverlay.INIT_MARKER;
                yield Unit.INSTANCE;
            }
            default -> RemoteConfigHelper.getConfig();
        };
    }
}
