/*
 * Three callbacks share one target. run logs the emoji-suggestion settings event and opens a
 * settings screen on a KeyboardService. invoke reports a video-disabled event to an analytics
 * listener. accept connects a newly shown ClipboardView to the service's ClipboardController and
 * loads its clips.
 */
package app.ui;

import android.view.View;

import app.clipboard.ClipboardController;
import app.common2.Callback;
import app.common2.ViewConsumer;
import app.common2.ViewExtensions;
import app.eventname.AnalyticsEvent;
import app.events.KeyboardService;
import app.ui.binding.ClipboardViewBinding;

import analytics.AnalyticsLogger;

import clipboard.ui.ClipboardBackClickListener;
import clipboard.ui.ClipboardEnableClickListener;
import clipboard.ui.ClipboardSwitchClickListener;
import clipboard.ui.ClipboardToggleClickListener;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.clipboard.clipboardview.ClipboardView;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

/**
 * Each method casts target to the type its own callback needs. The two-argument constructor
 * keeps its event time for the video-disabled event and host as target.
 */
public final class MultiCallback implements ViewConsumer, Callback, ListenerSet.Event {

    public final Object target;

    /**
     * Set only by the two-argument constructor. The one-argument constructor leaves it null, and
     * invoke passes it on unchanged either way.
     */
    private final AnalyticsListener.EventTime eventTime;

    public MultiCallback(Object target) {
        this.target = target;
        this.eventTime = null;
    }

    public MultiCallback(AnalyticsListener.EventTime eventTime, DecoderCounters host) {
        this.target = host;
        this.eventTime = eventTime;
    }

    /**
     * The event is logged before openSettings, so it is recorded even if opening the screen fails.
     * The second argument is the preference key that goes with the navigation action.
     */
    @Override
    public void run() {
        KeyboardService service = (KeyboardService) target;
        AnalyticsLogger.logEvent(AnalyticsEvent.EMOJI_SUGGESTION_SETTINGS_CLICKED);
        service.openSettings(R.id.action_settingsFragment_to_emojisNumbersSymbolsFragment, "emoji_suggestions_enabled");
    }

    @Override
    public void invoke(Object menuItem) {
        DecoderCounters host = (DecoderCounters) target;
        // The event time is the one kept by the two-argument constructor.
        ((AnalyticsListener) menuItem).onVideoDisabled(eventTime, host);
    }

    /**
     * Links view and controller in both directions, gives both lists their adapters and attaches
     * click listeners to the icon, add, enable and disable controls. The reload comes last, so it
     * runs with the adapters already in place.
     */
    @Override
    public void accept(View view) {
        KeyboardSwitcher host = (KeyboardSwitcher) target;
        ClipboardView clipboardViewBinding = (ClipboardView) view;
        ClipboardController clipboardController = host.service.clipboardController;

        // getClass() works as a null check here: a missing controller throws NullPointerException
        // before anything is wired.
        clipboardController.getClass();
        clipboardController.clipboardView = clipboardViewBinding;
        clipboardViewBinding.host = clipboardController;
        ClipboardViewBinding binding = clipboardViewBinding.binding;
        binding.recentClipsList.setAdapter(clipboardViewBinding.recentAdapter);
        binding.pinnedClipsList.setAdapter(clipboardViewBinding.pinnedAdapter);
        ViewExtensions.setClickListener(binding.clipboardIcon, new ClipboardBackClickListener(clipboardViewBinding, 0, clipboardController));
        ViewExtensions.setClickListener(binding.addNewButton, new ClipboardToggleClickListener(clipboardController));
        ViewExtensions.setClickListener(binding.enableButton, new ClipboardEnableClickListener(clipboardController, 0, clipboardViewBinding));
        ViewExtensions.setClickListener(binding.disableToggle, new ClipboardSwitchClickListener(clipboardController, clipboardViewBinding));
        clipboardViewBinding.reloadClips();
    }
}
