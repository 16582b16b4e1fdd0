/*
 * Drives the keyboard's emoji row. It builds a list of recent emojis, topped up behind a feature
 * flag with common emojis the device supports, and publishes it as an Empty or Emojis state.
 * refreshVelreNix rebuilds the list and jumps the row to its start, while syncEmojiStates only
 * refreshes each item's variant. onEmojiClicked and disableVelreNix report to analytics before
 * inserting an emoji or turning the row off.
 */
package velrenix;

import android.content.Context;

import app.remoteconfig.FeatureFlags;

import au.CoroutineLauncher;

import av.FrozenList;
import av.FrozenLists;

import b4.DivisionHelper;

import flow.util.IterableHelpers;

import c1.FlowDefaults;

import analytics.AnalyticsLogger;

import app.emoji.EmojiSupport;
import app.emoji.EmojiText;

import app.eventname.AnalyticsEvent;

import app.events.KeyboardService;

import j0.SuggestionFlowJob;
import j0.SuggestionFlow;
import j0.SuggestionFlowStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.toast.UserMessages;

import keyboard.input.AnalyticsReporter;

import pu.ObjectChecks;

import s0.StateFlows;
import s0.MutableState;

import ve.TopEmojis;

import ze.HiddenEmojis;
import ze.RecentEmojiStore;

public final class VelreNixViewModel {

    /**
     * Static cache of displayable top emojis, filled when it is empty and then reused by every
     * loader call.
     */
    public static final ArrayList<pe.EmojiItem> extraEmojis = new ArrayList<>();
    /**
     * refreshVelreNix resets this flag to false each time it runs.
     */
    public static boolean suppressRefresh = false;

    public final KeyboardService keyboard;
    public final MutableState emojiState;
    public final SuggestionFlow suggestionFlow;

    public VelreNixViewModel(KeyboardService keyboard) {
        this.keyboard = keyboard;
        // Starts as Empty until the first refresh publishes a list.
        this.emojiState = StateFlows.createState(EmojiListState.Empty.INSTANCE);
        this.suggestionFlow = new SuggestionFlow(0, 0);
    }

    public final void onEmojiClicked(String emoji, String label, pe.EmojiItem item, int i) {
        AnalyticsEvent event = AnalyticsEvent.EMOJI_ROW;
        KeyboardService keyboardService = this.keyboard;
        // Logs the event with the package name of the app being typed into.
        AnalyticsLogger.log(
                event, keyboardService.getCurrentInputEditorInfo().packageName, emoji);
        AnalyticsReporter.report(
                event,
                "char",
                label,
                "source",
                item.source.getId(),
                "position",
                String.valueOf(i + 1));
        keyboardService.insertEmoji(emoji, label, item.text, false);
    }

    public final void refreshVelreNix() {
        suppressRefresh = false;
        // The keyboard service serves as the Context for loading stored emojis.
        ArrayList recentEmojis = VelreNixLoader.getRecentEmojis(this.keyboard);
        ArrayList arrayList = new ArrayList(IterableHelpers.collectionSizeOrDefault(recentEmojis, 10));
        Iterator it = recentEmojis.iterator();
        while (it.hasNext()) {
            pe.EmojiItem emojiItem = (pe.EmojiItem) it.next();
            // Pairs each emoji with its current variant, so that syncEmojiStates can later detect
            // a changed variant.
            arrayList.add(new VelreNixItem(emojiItem, emojiItem.variant));
        }
        FrozenList emojiList = FrozenLists.copyOf(arrayList);
        // An empty list publishes Empty rather than an Emojis state with no items.
        this.emojiState.setValue(
                emojiList.isEmpty() ? EmojiListState.Empty.INSTANCE : new EmojiListState.Emojis(emojiList));
        FlowDefaults defaults = SuggestionFlow.defaults;
        SuggestionFlow suggestionFlow = this.suggestionFlow;
        // If the row is mid-scroll, a SuggestionFlowJob is launched on the flow's coroutine scope
        // before the row jumps back to the first item.
        if (suggestionFlow.scrollState.isScrolling()) {
            CoroutineLauncher.launch(
                    ((SuggestionFlowStore)suggestionFlow.layoutInfo.getValue()).coroutineScope,
                    null,
                    null,
                    new SuggestionFlowJob(suggestionFlow, null),
                    3);
        }
        suggestionFlow.jumpToItem(0, false);
    }

    public final void syncEmojiStates() {
        FrozenList currentEmojis;
        EmojiListState emojiListState = (EmojiListState) this.emojiState.getValue();
        EmojiListState.Emojis emojis =
                emojiListState instanceof EmojiListState.Emojis
                        ? (EmojiListState.Emojis) emojiListState
                        : null;
        // There is nothing to sync while the row is Empty, so the state is left as it is.
        if (emojis == null || (currentEmojis = emojis.emojis) == null) {
            return;
        }
        ArrayList arrayList = new ArrayList(IterableHelpers.collectionSizeOrDefault(currentEmojis, 10));
        Iterator it = currentEmojis.iterator();
        while (it.hasNext()) {
            VelreNixItem rowItem = (VelreNixItem) it.next();
            pe.EmojiItem emojiItem = rowItem.data;
            // Recomputes the variant and compares it with the one stored in the row item; an
            // unchanged item is kept as the same object.
            emojiItem.updateVariant(false);
            String str = emojiItem.variant;
            if (!ObjectChecks.areEqual(str, rowItem.variant)) {
                rowItem = new VelreNixItem(emojiItem, str);
            }
            arrayList.add(rowItem);
        }
        FrozenList emojiList = FrozenLists.copyOf(arrayList);
        this.emojiState.setValue(
                emojiList.isEmpty() ? EmojiListState.Empty.INSTANCE : new EmojiListState.Emojis(emojiList));
    }

    public final void disableVelreNix() {
        com.ixtebex.settings.KeyboardSettings settings = com.ixtebex.settings.KeyboardSettings.instance;
        // Update state in our preferences
        settings.setVelreNixEnabled(false);
        // Notify keyboard
        this.keyboard.onVelreNixSettingChanged();
        AnalyticsLogger.log(AnalyticsEvent.EMOJI_ROW_REMOVED, null, null);
        long timeSinceFirstOpen = settings.getTimeSinceFirstOpen();
        // Divides milliseconds by one day's worth, e.g. 259200000 gives 3; -1 marks an unknown
        // first-open time and is reported as is.
        long days = timeSinceFirstOpen == -1 ? -1L : DivisionHelper.divide(timeSinceFirstOpen, 86400000L);
        AnalyticsReporter.report(AnalyticsEvent.EMOJI_ROW_REMOVED, "day_from_first_open", String.valueOf(days));
        UserMessages.show("Emoji row can be enabled back from settings");
    }

    public static final class VelreNixLoader {
        public static ArrayList getRecentEmojis(Context context) {
            context.getClass();
            ArrayList recentEmojis = RecentEmojiStore.get(context, false);
            // Without the flag, or with 30 or more recent emojis already, the stored recent list
            // is returned unchanged.
            if (!FeatureFlags.isEnabled("add_top_emojis_in_emoji_row_by_default") || recentEmojis.size() >= 30) {
                return recentEmojis;
            }
            ArrayList arrayList = extraEmojis;
            // The cache is filled only when empty, keeping the top emojis that EmojiSupport
            // reports as supported; if none qualify, the scan repeats on the next call.
            if (arrayList.isEmpty()) {
                for (pe.EmojiItem emojiItem : TopEmojis.items) {
                    emojiItem.updateVariant(false);
                    if (EmojiSupport.getInstance().isSupported(EmojiText.from(emojiItem.text))) {
                        arrayList.add(emojiItem);
                    }
                }
            }
            // Copies the recent list, so topping up does not add to the list returned by
            // RecentEmojiStore.
            ArrayList arrayList2 = new ArrayList(recentEmojis);
            // Collects the emoji texts already in the row, so duplicates can be skipped.
            HashSet hashSet = new HashSet(30);
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                hashSet.add(((pe.EmojiItem) it2.next()).text);
            }
            Iterator<pe.EmojiItem> it3 = arrayList.iterator();
            while (it3.hasNext()) {
                pe.EmojiItem topEmoji = (pe.EmojiItem) it3.next();
                String str = topEmoji.text;
                // Stops at 30 items, e.g. 26 recent emojis leave room for at most 4 top emojis.
                if (arrayList2.size() >= 30) {
                    break;
                }
                // Skips emojis already present in the row or listed in HiddenEmojis; each added
                // text joins the set so it cannot be added twice.
                if (!hashSet.contains(str) && !HiddenEmojis.all.contains(str)) {
                    topEmoji.updateVariant(false);
                    arrayList2.add(topEmoji);
                    hashSet.add(str);
                }
            }
            return arrayList2;
        }
    }
}
