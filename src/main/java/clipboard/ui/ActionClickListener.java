/*
 * Dispatches a view click to one of three actions chosen by an integer code, so one listener class
 * serves unrelated screens. Code 0 runs a no-argument callback, and code 1 moves the settings
 * navigation graph to the gestures screen. Any other code opens a sticker search with the text in
 * the stickers screen's search bar. The target's runtime type must match the code, or the cast
 * throws ClassCastException.
 */
package clipboard.ui;

import android.view.View;

import app.mediasearch.MediaPageListener;

import app.settings.SettingsNavigationHelper;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.ui.SettingsHomeFragment;
import com.ixtebex.stickers.common.StickersScreen;

import keyboard.ui.KeyboardEvent;
import keyboard.ui.MediaSearchArgs;
import keyboard.ui.MediaSearchController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value other than 0 and 1 falls to the sticker-search
     * branch.
     */
    public final int actionId;
    /**
     * Receiver whose type must match actionId: a Function0 for 0, a SettingsHomeFragment for 1,
     * and a StickersScreen for anything else.
     */
    public final Object target;

    public ActionClickListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int action = actionId;
        Object receiver = target;
        switch (action) {
            case 0:
                ((Function0) receiver).invoke();
                break;
            case 1:
                SettingsHomeFragment fragment = (SettingsHomeFragment) receiver;
                // Passes the settings fragment id as the expected source destination and the
                // gestures action id, with no arguments bundle.
                SettingsNavigationHelper.navigateIfCurrent(androidx.navigation.fragment.NavHostFragment.findNavController(fragment), R.id.settingsFragment, R.id.action_settingsFragment_to_gesturesFragment, null);
                break;
            default:
                StickersScreen screen = (StickersScreen) receiver;
                CharSequence query = screen.binding.searchBar.searchInput.getText();
                // An empty search bar still starts a search; only a null text is skipped.
                if (query != null) {
                    MediaPageListener listener = screen.mMediaPageListener;
                    // A null listener means the lateinit property was read before it was set;
                    // Kotlin's helper throws, so the throw null after it is never reached.
                    if (listener == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mMediaPageListener");
                        throw null;
                    }
                    KeyboardEvent.StickerSearchParams defaultParams = KeyboardEvent.StickerSearchParams.INSTANCE;
                    String queryText = query.toString();
                    queryText.getClass();
                    KeyboardEvent.StickerSearchParams searchParams = new KeyboardEvent.StickerSearchParams(queryText, null, false, null, 14);
                    // Only the query from the params built above is used, and the listener must be
                    // a MediaSearchController or this cast throws.
                    MediaSearchController mediaSearchController = (MediaSearchController) listener;
                    mediaSearchController.showSearch(new MediaSearchArgs.Sticker(searchParams.query));
                }
                break;
        }
    }
}
