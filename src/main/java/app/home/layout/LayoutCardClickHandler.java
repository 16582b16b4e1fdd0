/*
 * Handles a click on a layout card. It gives haptic feedback on the fragment's root view, records
 * an analytics event for the card's kind, and then delegates to the fragment's selectInputLayout.
 * The event is tracked before selection, so a voice pick that gets parked for permission is still
 * counted.
 */
package app.home.layout;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;

import keyboard.input.Analytics;

import app.eventname.AnalyticsEvent;

public final class LayoutCardClickHandler implements kotlin.jvm.functions.Function1 {
    public final HomeInputLayoutSelectorFragment fragment;

    @Override
    public final Object invoke(Object obj) {
        HomePageViewModel.InputLayoutItem item = (HomePageViewModel.InputLayoutItem) obj;
        // A null item throws NullPointerException here, before any feedback or tracking.
        item.getClass();
        HomeInputLayoutSelectorFragment homeInputLayoutSelectorFragment = this.fragment;
        // Reads binding, so this must only run while the fragment's view exists.
        homeInputLayoutSelectorFragment.binding.root.performHapticFeedback(3);
        AnalyticsEvent event;
        if (item instanceof HomePageViewModel.InputLayoutItem.ActualInputLayout) {
            // Each InputMode maps to one card event; e.g. HANDWRITING tracks
            // HOME_CARD_HANDWRITING_CLICKED. A mode that is not listed throws
            // NoWhenBranchMatchedException, so a new mode needs its own case here.
            switch (((HomePageViewModel.InputLayoutItem.ActualInputLayout) item).getMode()) {
                case ENGLISH:
                    event = AnalyticsEvent.HOME_CARD_ENGLISH_CLICKED;
                    break;
                case TRANSLITERATION:
                    event = AnalyticsEvent.HOME_CARD_TYPING_CLICKED;
                    break;
                case HANDWRITING:
                    event = AnalyticsEvent.HOME_CARD_HANDWRITING_CLICKED;
                    break;
                case NATIVE_LAYOUT:
                    event = AnalyticsEvent.HOME_CARD_NATIVE_LAYOUT_CLICKED;
                    break;
                case NATIVE_LAYOUT_ALT_1:
                    event = AnalyticsEvent.HOME_CARD_NATIVE_LAYOUT_ALT1_CLICKED;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        } else if (item.equals(HomePageViewModel.InputLayoutItem.VoiceTypingItem.instance)) {
            event = AnalyticsEvent.HOME_CARD_VOICE_CLICKED;
        } else {
            // Any item that is neither an actual layout nor the voice item throws before anything
            // is tracked.
            throw new NoWhenBranchMatchedException();
        }
        Analytics.track(event);
        homeInputLayoutSelectorFragment.selectInputLayout(item);
        return Unit.INSTANCE;
    }

    public LayoutCardClickHandler(HomeInputLayoutSelectorFragment homeInputLayoutSelectorFragment) {
        this.fragment = homeInputLayoutSelectorFragment;
    }
}
