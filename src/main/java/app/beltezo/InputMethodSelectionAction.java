/*
 * Runs one of two callbacks, chosen by kind, on the object held in field0. Kind 0 passes the
 * picked mode to the adapter's own onModeClick, then rebinds the mode rows so their radio buttons
 * match the new current mode. Any other kind opens the personal dictionary from the typing
 * settings screen and logs that opening to both analytics channels.
 */
package app.beltezo;

import android.view.View;

import analytics.AnalyticsLogger;

import app.eventname.AnalyticsEvent;
import app.settings.SettingsNavigationHelper;

import kotlin.Unit;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.settings.ui.TypingFragment;

import keyboard.input.Analytics;

import kotlin.jvm.functions.Function1;

// Kind 0: an input mode was picked; field0 is the InputMethodSwitcherAdapter.
// Other kinds: opens the personal dictionary from the TypingFragment in field0.
public final class InputMethodSelectionAction implements Function1 {
    public final int kind;
    public final Object field0;

    public InputMethodSelectionAction(int kind, Object field0) {
        this.kind = kind;
        this.field0 = field0;
    }

    @Override
    public final Object invoke(Object invokeObject0) {
        switch (this.kind) {
            case 0: {
                InputMethodSwitcherAdapter adapter = (InputMethodSwitcherAdapter) this.field0;
                InputMode mode = (InputMode) invokeObject0;
                // Null check on the mode before it is forwarded.
                mode.getClass();
                adapter.onModeClick.invoke(mode);
                int size = adapter.inputModes.size();
                // Position 0 is the header, so the mode rows sit at positions 1 through size. With
                // three modes this rebinds positions 1, 2 and 3, and each row rereads isSelected.
                adapter.notifyItemRangeChanged(1, size, null);
                return Unit.INSTANCE;
            }
            default: {
                TypingFragment lifecycleOwner = (TypingFragment) this.field0;
                ((View) invokeObject0).getClass();
                // Navigation runs on the fragment's NavController, with typingFragment passed as
                // the starting destination for the action.
                SettingsNavigationHelper.navigateIfCurrent(androidx.navigation.fragment.NavHostFragment.findNavController(lifecycleOwner), R.id.typingFragment, R.id.action_typingFragment_to_personalDictionaryActivity, null);
                AnalyticsEvent eventName = AnalyticsEvent.ADD_NEW_NATIVE_WORD_OPENED;
                AnalyticsLogger.logEventWithItem(eventName, null, "from_settings");
                // The same event goes to the second tracker, tagged with the same "from_settings"
                // origin.
                Analytics.track(eventName, "from", "from_settings");
                return Unit.INSTANCE;
            }
        }
    }
}
