package app.fonts;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.ixtebex.stickers.common.StickersScreen;

import entries.EntryStore;

import pending.PendingCallbacks;
import pending.PendingEntryProcessor;

import prefs.AppPreferences;

import sticker.ui.StickerPageView;

/**
 * Each kind reads target as a different type: 0 a Font, 1 an AppPreferences, any other value a
 * StickersScreen. A mismatched pair fails with ClassCastException when a() runs.
 */
public final class FontActions implements Function0 {
    public final int kind;
    public final Object target;

    public FontActions(int kindValue, Object targetValue) {
        kind = kindValue;
        target = targetValue;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Font font = (Font) target;
                return Font.lazyValue(font);
            }
            case 1: {
                PendingEntryProcessor appPreferences = (AppPreferences) target;
                EntryStore.Entry pendingEntry = appPreferences.pendingEntry();
                // With no pending entry, process is never called.
                if (pendingEntry != null) {
                    appPreferences.process(pendingEntry, new PendingCallbacks(0));
                }
                return Unit.INSTANCE;
            }
            default: {
                StickersScreen stickersScreen = (StickersScreen) target;
                int currentItem = stickersScreen.binding.viewPager.getCurrentItem();
                // Pages are found by a tag equal to their position; a missing page or one that is
                // not a StickerPageView is left as is.
                View viewWithTag = stickersScreen.binding.viewPager.findViewWithTag(Integer.valueOf(currentItem));
                if (viewWithTag instanceof StickerPageView) {
                    StickerPageView stickerPageView = (StickerPageView) viewWithTag;
                    stickerPageView.vm.refresh();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
