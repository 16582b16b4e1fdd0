/*
 * One click listener shared by three unrelated targets, picked by clickType: 0 opens typing
 * settings from settings home, 1 runs the gif results adapter's footer callback, and any other
 * value opens sticker search. item must have the type its clickType expects, or the cast throws
 * ClassCastException.
 */
package app.settings;

import android.view.View;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.ui.SettingsHomeFragment;
import com.ixtebex.stickers.common.StickersScreen;

import app.gif.search.GifResultsAdapter;

import keyboard.ui.KeyboardEvent;
import keyboard.ui.MediaSearchController;

import app.mediasearch.MediaPageListener;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsOnClickListener implements View.OnClickListener {
    /** The settings home fragment, gif results adapter or stickers screen, depending on {@link #clickType}. */
    public final Object item;
    public final int clickType;

    public SettingsOnClickListener(int clickType, Object item) {
      this.clickType = clickType;
      this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:
                SettingsHomeFragment settingsFragment = (SettingsHomeFragment) item;
                SettingsNavigationHelper.navigateIfCurrent(
                        androidx.navigation.fragment.NavHostFragment.findNavController(settingsFragment),
                        R.id.settingsFragment,
                        R.id.action_settingsFragment_to_typingFragment,
                        null);
                return;
            case 1:
                GifResultsAdapter gifResultsAdapter = (GifResultsAdapter) item;
                gifResultsAdapter.onFooterClick.invoke();
                return;
            // Every value other than 0 and 1, for example 2, lands here.
            default:
                StickersScreen stickersScreen = (StickersScreen) item;
                MediaPageListener mediaPageListener = stickersScreen.mMediaPageListener;
                // A stickers screen whose page listener was never set throws here instead of
                // searching.
                if (mediaPageListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMediaPageListener");
                    throw null;
                }
                ((MediaSearchController) mediaPageListener).showSearch(new keyboard.ui.MediaSearchArgs.Sticker(KeyboardEvent.StickerSearchParams.INSTANCE.query));
                return;
        }
    }
}
