/*
 * Defines an experiment: an id, a set of flavors, a control map and up to four variant value maps,
 * an eligibility condition, a channel, the event that activates it, and halt settings. The
 * constructor keeps the raw maps and also builds normalized copies, in which value providers are
 * resolved and Int and Float values are widened. It also merges the experiment's own events with a
 * default analytics set. equals, hashCode and toString use only the raw constructor arguments, so
 * the derived fields never affect equality.
 */
package app.remoteconfig;

import app.eventname.AnalyticsEvent;
import app.common2.AppFlavor;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class Experiment {
    /**
     * Events added to every experiment's own event set by the constructor.
     */
    public static final Set<AnalyticsEvent> DEFAULT_EVENTS = SetsKt.setOf(new AnalyticsEvent[]{AnalyticsEvent.KEYBOARD_SWITCH, AnalyticsEvent.KEYBOARD,
            AnalyticsEvent.CONFIG_LANDED, AnalyticsEvent.HOME_PAGE, AnalyticsEvent.PROMPT_SHOWN, AnalyticsEvent.USER_INDICATED_POSITIVE_OPINION,
            AnalyticsEvent.USER_INDICATED_CRITICAL_OPINION, AnalyticsEvent.USER_GAVE_POSITIVE_FEEDBACK,
            AnalyticsEvent.USER_GAVE_CRITICAL_FEEDBACK});
    public final String id;
    public final Set<AppFlavor> languages;
    public final Map<String, Object> _control;
    public final Map<String, Object> _variant1;
    public final Map<String, Object> _variant2;
    public final Map<String, Object> _variant3;
    public final Map<String, Object> _variant4;
    /**
     * Eligibility check returning Boolean; the registry supplies a DefaultCondition.
     */
    public final Function0<Boolean> condition;
    public final String channel;
    public final ExperimentActivationEvent activationEvent;
    public final boolean hasHalted;
    /**
     * Stored as given; the registry passes values from 275000 to 1000000 depending on mask bits.
     */
    public final int perGroupHaltAlertUserCount;
    public final Set<AnalyticsEvent> _expEvents;
    /**
     * Union of DEFAULT_EVENTS and _expEvents, defaults first, with each event appearing once.
     */
    public final LinkedHashSet expEvents;
    /**
     * Normalized copies of the raw maps in the same key order. control and variant1 are always
     * built; variant2 to variant4 are null when their raw map is null.
     */
    public final LinkedHashMap control;
    public final LinkedHashMap variant1;
    public final LinkedHashMap variant2;
    public final LinkedHashMap variant3;
    public final LinkedHashMap variant4;

    public Experiment() {
        throw null;
    }

    /**
     * control and variant1 must be non-null, since their sizes are read here. languages, condition
     * and channel must be non-null for hashCode to work.
     */
    public Experiment(String id, Set languages, Map control, Map variant1, Map variant2, Map variant3, Map variant4,
            Function0 condition, String channel, ExperimentActivationEvent activationEvent, boolean hasHalted,
            int perGroupHaltAlertUserCount, Set expEvents) {
        this.id = id;
        this.languages = languages;
        this._control = control;
        this._variant1 = variant1;
        this._variant2 = variant2;
        this._variant3 = variant3;
        this._variant4 = variant4;
        this.condition = condition;
        this.channel = channel;
        this.activationEvent = activationEvent;
        this.hasHalted = hasHalted;
        this.perGroupHaltAlertUserCount = perGroupHaltAlertUserCount;
        this._expEvents = expEvents;
        // DEFAULT_EVENTS and the experiment's own events, combined by SetsKt.plus.
        this.expEvents = (LinkedHashSet) SetsKt.plus(DEFAULT_EVENTS, (Iterable) expEvents);
        ExperimentActivationEvent defaultEvent = ExperimentActivationEvent.EXPERIMENT_LOADING_COMPLETE;
        // Each raw value goes through normalizeValue; keys are kept unchanged.
        LinkedHashMap controlValues = new LinkedHashMap<>(MapsKt.mapCapacity(control.size()));
        for (Map.Entry entry : (Set<Map.Entry>) control.entrySet()) {
            controlValues.put(entry.getKey(), normalizeValue(entry));
        }
        this.control = controlValues;
        Map<String, Object> rawVariant1 = this._variant1;
        LinkedHashMap variant1Values = new LinkedHashMap<>(MapsKt.mapCapacity(rawVariant1.size()));
        for (Map.Entry entry : rawVariant1.entrySet()) {
            variant1Values.put(entry.getKey(), normalizeValue(entry));
        }
        this.variant1 = variant1Values;
        Map<String, Object> rawVariant2 = this._variant2;
        // Declared up front and left null unless a raw variant4 map is given.
        LinkedHashMap variant4Values = null;
        LinkedHashMap variant2Values;
        if (rawVariant2 != null) {
            variant2Values = new LinkedHashMap<>(MapsKt.mapCapacity(rawVariant2.size()));
            for (Map.Entry entry : rawVariant2.entrySet()) {
                variant2Values.put(entry.getKey(), normalizeValue(entry));
            }
        } else {
            variant2Values = null;
        }
        this.variant2 = variant2Values;
        Map<String, Object> rawVariant3 = this._variant3;
        LinkedHashMap variant3Values;
        if (rawVariant3 != null) {
            variant3Values = new LinkedHashMap<>(MapsKt.mapCapacity(rawVariant3.size()));
            for (Map.Entry entry : rawVariant3.entrySet()) {
                variant3Values.put(entry.getKey(), normalizeValue(entry));
            }
        } else {
            variant3Values = null;
        }
        this.variant3 = variant3Values;
        Map<String, Object> rawVariant4 = this._variant4;
        if (rawVariant4 != null) {
            variant4Values = new LinkedHashMap<>(MapsKt.mapCapacity(rawVariant4.size()));
            for (Map.Entry entry : rawVariant4.entrySet()) {
                variant4Values.put(entry.getKey(), normalizeValue(entry));
            }
        }
        this.variant4 = variant4Values;
    }

    // Unwraps value providers and widens Int to Long and Float to Double
    public static Object normalizeValue(Map.Entry entry) {
        // Example: 5 becomes 5L, 0.5f becomes the Double 0.5, and a provider returning 3 yields
        // 3L; other types pass through unchanged. A provider returning null throws
        // NullPointerException.
        Object value = entry.getValue();
        if (value instanceof ValueProvider) {
            value = ((ValueProvider) value).getValue();
            value.getClass();
        }
        if (value instanceof Integer) {
            return (long) ((Number) value).intValue();
        }
        return value instanceof Float ? Double.valueOf(((Number) value).floatValue()) : value;
    }

    @Override
    public final boolean equals(Object o) {
        // Compares the raw maps and _expEvents, not the normalized copies, and compares the
        // condition by its own equals.
        if (this == o) {
            return true;
        }
        if (!(o instanceof Experiment)) {
            return false;
        }
        Experiment other = (Experiment) o;
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(languages, other.languages)) {
            return false;
        }
        if (!Intrinsics.areEqual(_control, other._control)) {
            return false;
        }
        if (!Intrinsics.areEqual(_variant1, other._variant1)) {
            return false;
        }
        if (!Intrinsics.areEqual(_variant2, other._variant2)) {
            return false;
        }
        if (!Intrinsics.areEqual(_variant3, other._variant3)) {
            return false;
        }
        if (!Intrinsics.areEqual(_variant4, other._variant4)) {
            return false;
        }
        if (!Intrinsics.areEqual(condition, other.condition)) {
            return false;
        }
        if (!Intrinsics.areEqual(channel, other.channel)) {
            return false;
        }
        if (activationEvent != other.activationEvent) {
            return false;
        }
        if (hasHalted != other.hasHalted) {
            return false;
        }
        if (perGroupHaltAlertUserCount != other.perGroupHaltAlertUserCount) {
            return false;
        }
        if (!Intrinsics.areEqual(_expEvents, other._expEvents)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31. Null optional variants count
        // as 0, and hasHalted counts as 1231 or 1237.
        int result = id.hashCode() * 31;
        int result1 = (languages.hashCode() + result) * 31;
        int result2 = (_control.hashCode() + result1) * 31;
        int result3 = (_variant1.hashCode() + result2) * 31;
        Map<String, Object> variant2 = this._variant2;
        int result4 = (result3 + (variant2 == null ? 0 : variant2.hashCode())) * 31;
        Map<String, Object> variant3 = this._variant3;
        int result5 = (result4 + (variant3 == null ? 0 : variant3.hashCode())) * 31;
        Map<String, Object> variant4 = this._variant4;
        int result6 = (result5 + (variant4 != null ? variant4.hashCode() : 0)) * 31;
        int withChannel = ((condition.hashCode() + result6) * 31 + this.channel.hashCode()) * 31;
        int result7 = (((activationEvent.hashCode() + withChannel) * 31 + (hasHalted ? 1231 : 1237)) * 31
                + perGroupHaltAlertUserCount) * 31;
        return _expEvents.hashCode() + result7;
    }

    @Override
    public final String toString() {
        return "Experiment(id=" + id + ", languages=" + languages + ", _control=" + _control + ", _variant1=" + _variant1
                + ", _variant2=" + _variant2 + ", _variant3=" + _variant3 + ", _variant4=" + _variant4 + ", condition="
                + condition + ", channel=" + channel + ", activationEvent=" + activationEvent + ", hasHalted=" + hasHalted
                + ", perGroupHaltAlertUserCount=" + perGroupHaltAlertUserCount + ", _expEvents=" + _expEvents + ")";
    }

    /**
     * When an experiment activates: registry entries ending "_new" use loading completion, and
     * "_u" entries use the remote config fetch.
     */
    public enum ExperimentActivationEvent {
        EXPERIMENT_LOADING_COMPLETE,
        REMOTE_CONFIG_FETCH_COMPLETE;

        /**
         * Built once from values() and returned by getEntries.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<ExperimentActivationEvent> getEntries() {
            return $ENTRIES;
        }
    }
}
