/*
 * Sends analytics events and user properties to the Firebase tracker from AppModule. Every event
 * helper builds a Bundle of parameters and ends in logEventWithBundle. That method adds any extra
 * parameters configured for the event name in RemoteConfigDefaults.eventParams, and it sends only
 * while the tracker is enabled. logEvent, logEventTo and logEventWithId also report the event to
 * Analytics.track. The first setPreferenceProperty call clears a fixed set of user properties,
 * guarded by the static defaultsApplied flag.
 */
package analytics;

import app.eventname.AnalyticsEvent;
import app.eventname.DynamicEventName;
import app.eventname.EventName;

import container.FrameContainerView;
import container.PlaceholderValue;

import app.module.AppModule;

import app.analytics.AnalyticsTracker;

import app.remoteconfig.RemoteConfigDefaults;

import keyboard.ui.KeyboardEvent;

import app.emoji.suggestions.SuggestionPopulator;

import keyboard.input.Analytics;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import android.os.Bundle;

import java.util.Map;

public final class AnalyticsLogger {
    /**
     * Becomes true after the first setPreferenceProperty call has cleared the listed properties;
     * it is static and never reset, so the clearing happens once per process.
     */
    public static boolean defaultsApplied;

    /**
     * Logs to Firebase first with an empty bundle, then hands the same event to Analytics.track.
     */
    public static void logEvent(EventName eventName) {
        logEventWithItem(eventName, null, null);
        Analytics.track(eventName);
    }

    /** Same as logEvent. */
    public static void log(EventName eventName) {
        logEvent(eventName);
    }

    /**
     * Wraps a runtime string as a DynamicEventName; unlike logEvent it does not call
     * Analytics.track.
     */
    public static void logEventByName(String eventName) {
        logEventWithItem(new DynamicEventName(eventName), null, null);
    }

    /**
     * A null category or variant is left out of the bundle, so only given values reach Firebase.
     */
    public static void logEventWithItem(EventName eventName, String category, String variant) {
        Bundle params = new Bundle();
        if (variant != null) {
            params.putString("item_variant", variant);
        }
        if (category != null) {
            params.putString("item_category", category);
        }
        logEventWithBundle(eventName, params);
    }

    /**
     * Configured extras are written after the caller's parameters, so an extra with the same key
     * replaces the caller's value: caller item_variant "a" and extra item_variant "b" sends "b".
     * When the tracker is disabled, the bundle is built and then dropped.
     */
    public static void logEventWithBundle(EventName eventName, Bundle params) {
        String name = eventName.getEventName();
        Object obj = RemoteConfigDefaults.defaults;
        // Throws NullPointerException before the lookup if the event has a null name.
        name.getClass();
        // The lookup uses the event's string name; a name with no entry yields null and adds
        // nothing.
        Map<String, String> extras = (Map<String, String>) ((Map) RemoteConfigDefaults.eventParams).get(name);
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                params.putString(entry.getKey(), entry.getValue());
            }
        }
        AnalyticsTracker analyticsTracker = AppModule.getFirebaseAnalytics();
        if (analyticsTracker.enabled) {
            analyticsTracker.analytics.logEvent(name, params);
        }
        Function1<? super PlaceholderValue, Unit> listener = FrameContainerView.onAttachListener;
    }

    /**
     * The clearing runs before the requested key is written, so a key from the cleared list still
     * ends up holding str. defaultsApplied is set even while the tracker is disabled, because
     * setUserPropertyValue then returns silently, so enabling the tracker later does not repeat
     * the clearing.
     */
    public static void setPreferenceProperty(String key, String str) {
        if (!defaultsApplied) {
            setUserPropertyValue("pref_auto_correction", null);
            setUserPropertyValue("popup_on", null);
            setUserPropertyValue("text_sticker", null);
            setUserPropertyValue("longpress_timeout", null);
            setUserPropertyValue("pref_delete_swipe", null);
            setUserPropertyValue("pref_space_track_pad", null);
            setUserPropertyValue("gesture_input_enabled", null);
            setUserPropertyValue("vibrate", null);
            setUserPropertyValue("sound", null);
            setUserPropertyValue("vibrate_level", null);
            setUserPropertyValue("sound_level", null);
            setUserPropertyValue("keyboard_size", null);
            setUserPropertyValue("revert_word", null);
            setUserPropertyValue("insert_space", null);
            setUserPropertyValue("auto_replace", null);
            setUserPropertyValue("english_voice_mode", null);
            setUserPropertyValue("number_row", null);
            setUserPropertyValue("long_press_for_symbols", null);
            setUserPropertyValue("key_border", null);
            setUserPropertyValue("theme_selected", null);
            setUserPropertyValue("smart_prediction", null);
            setUserPropertyValue("emoji_row", null);
            setUserPropertyValue("first_app_version", null);
            setUserPropertyValue("installed_date", null);
            setUserPropertyValue("installed_month", null);
            setUserPropertyValue("nb_installed_date", null);
            setUserPropertyValue("nb_installed_month", null);
            setUserPropertyValue("maker_installed", null);
            setUserPropertyValue("user_progress", null);
            setUserPropertyValue("skip_sticker_preview", null);
            setUserPropertyValue("consent_given", null);
            setUserPropertyValue("english_prediction", null);
            defaultsApplied = true;
        }
        setUserPropertyValue(key, str);
    }

    /**
     * Does nothing while the tracker is disabled; a null str is passed on as the property value.
     */
    public static void setUserPropertyValue(String key, String str) {
        AnalyticsTracker analyticsTracker = AppModule.getFirebaseAnalytics();
        if (!analyticsTracker.enabled) {
            return;
        }
        analyticsTracker.analytics.setUserProperty(key, str);
    }

    /**
     * Unlike logEventWithItem, the category is stored as used_in_app and is written even when
     * null.
     */
    public static void logEventWithVariant(AnalyticsEvent eventName, String category, String variant) {
        Bundle params = new Bundle();
        if (variant != null) {
            params.putString("item_variant", variant);
        }
        params.putString("used_in_app", category);
        logEventWithBundle(eventName, params);
    }

    /**
     * The id goes to Firebase as item_variant and to Analytics.track under the key "to".
     */
    public static void logEventTo(EventName eventName, String id) {
        logEventWithItem(eventName, null, id);
        Analytics.track(eventName, "to", id);
    }

    /**
     * Same as logEventTo, except that the Analytics.track key is "id".
     */
    public static void logEventWithId(AnalyticsEvent eventName, String id) {
        logEventWithItem(eventName, null, id);
        Analytics.track(eventName, "id", id);
    }

    public static void logStickerSent(String id, String category, boolean placed, boolean confirmed, String inApp) {
        Bundle params = new Bundle();
        params.putString("item_variant", id);
        params.putString("item_category", category);
        params.putBoolean("sent_inline", placed);
        params.putBoolean("from_preview", confirmed);
        params.putString("used_in_app", inApp);
        logEventWithBundle(AnalyticsEvent.STICKER_SENT, params);
    }

    /**
     * When showing is true, the event is one of the four ML events, picked by simple and then by
     * translit, and prepend is ignored. Otherwise a prepend of FIRST or REPEAT wins over simple,
     * and translit is ignored. Example: showing false, prepend REPEAT and simple true give
     * PREDICTION_EN_EMOJI_MULTIPLE; showing true, simple false and translit true give
     * PREDICTION_ML_OFFLINE_HARDWARE.
     */
    public static void logPrediction(boolean showing, boolean simple, SuggestionPopulator.RepeatState prepend, int position, String usedInApp, boolean translit) {
        Bundle params = new Bundle();
        params.putInt("position", position);
        params.putString("used_in_app", usedInApp);
        logEventWithBundle(showing ? simple ? translit ? AnalyticsEvent.PREDICTION_ML_ONLINE_HARDWARE : AnalyticsEvent.PREDICTION_ML_ONLINE : translit ? AnalyticsEvent.PREDICTION_ML_OFFLINE_HARDWARE : AnalyticsEvent.PREDICTION_ML_OFFLINE : prepend == SuggestionPopulator.RepeatState.FIRST ? AnalyticsEvent.PREDICTION_EN_EMOJI : prepend == SuggestionPopulator.RepeatState.REPEAT ? AnalyticsEvent.PREDICTION_EN_EMOJI_MULTIPLE : simple ? AnalyticsEvent.PREDICTION_EN_ONLINE : AnalyticsEvent.PREDICTION_EN_OFFLINE, params);
    }

    /**
     * Picks the GIF, sticker or emoji event family from the event's subtype, and the no-result
     * variant when result is false; any other event type logs nothing. inApp is sent as
     * item_variant.
     */
    public static void logSearchResult(KeyboardEvent event, boolean result, String inApp) {
        AnalyticsEvent eventName;
        if (event instanceof KeyboardEvent.TextCommitEvent) {
            eventName = result ? AnalyticsEvent.GIF_SEARCH : AnalyticsEvent.GIF_SEARCH_NO_RESULT;
        } else if (event instanceof KeyboardEvent.StickerSearchParams) {
            eventName = result ? AnalyticsEvent.STICKER_SEARCH : AnalyticsEvent.STICKER_SEARCH_NO_RESULT;
        } else if (event instanceof KeyboardEvent.LorneLioParams) {
            eventName = result ? AnalyticsEvent.EMOJI_SEARCH : AnalyticsEvent.EMOJI_SEARCH_NO_RESULT;
        } else {
            return;
        }
        Bundle params = new Bundle();
        params.putString("item_variant", inApp);
        logEventWithBundle(eventName, params);
    }
}
