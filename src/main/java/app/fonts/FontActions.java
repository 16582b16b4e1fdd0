package app.fonts;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.ixtebex.stickers.common.StickersScreen;

import sticker.ui.StickerPageView;

/**
 * Each kind reads target as a different type: 0 a Font, any other value but 1 a StickersScreen.
 * Kind 1 is not supported. A mismatched pair fails with ClassCastException when invoke() runs.
 */
public final class FontActions implements Function0 {
    public final int kind;
    public final Object target;

    public FontActions(int kindValue, Object targetValue) {
        kind = kindValue;
        target = targetValue;
    }

    /** Runs this action and drops its result (the name ShareFileSupplier calls it by). */
    public final void apply() {
        invoke();
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Font font = (Font) target;
                return Font.lazyValue(font);
            }
            case 1:
                // R8 merged a lambda from code outside this tree in here (it handed a stored
                // preferences object's pending entry to a processor); nothing here creates kind 1.
                throw new IllegalArgumentException("Unsupported kind " + kind);
            default: {
                StickersScreen stickersScreen = (StickersScreen) target;
                int currentItem = stickersScreen.binding.stickerContainer.getCurrentItem();
                // Pages are found by a tag equal to their position; a missing page or one that is
                // not a StickerPageView is left as is.
                View viewWithTag = stickersScreen.binding.stickerContainer.findViewWithTag(Integer.valueOf(currentItem));
                if (viewWithTag instanceof StickerPageView) {
                    StickerPageView stickerPageView = (StickerPageView) viewWithTag;
                    stickerPageView.vm.refresh();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
