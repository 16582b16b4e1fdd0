/*
 * Holds how a voice result is formatted: whether a space is prefixed, which case mode applies, and
 * whether alternatives are shown. DEFAULT turns both flags off and keeps the case as is. The state
 * is an immutable value compared by all three fields. The nested replacement helper trims each
 * recognized text, applies the locale's replacement pairs from a lazily built map, and drops
 * results that are null or empty.
 */
package app.voice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.text.StringsKt;

public final class VoiceFormattingState {

    public static final VoiceFormattingState DEFAULT =
            new VoiceFormattingState(false, CaseMode.AS_IS, false);
    /**
     * Built by TransliterationMapSupplier on the first getValue and then reused; Kotlin's default
     * lazy is synchronized, so calls racing on first use build it only once.
     */
    public static final Lazy replacementsByLocale =
            LazyKt.lazy(
                    new TransliterationMapSupplier());
    public final boolean shouldPrefixSpace;
    public final CaseMode caseMode;

    public final boolean shouldShowAlternatives;

    public VoiceFormattingState(
            boolean shouldPrefixSpace, CaseMode caseMode, boolean shouldShowAlternatives) {
        this.shouldPrefixSpace = shouldPrefixSpace;
        this.caseMode = caseMode;
        this.shouldShowAlternatives = shouldShowAlternatives;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VoiceFormattingState)) return false;

        VoiceFormattingState that = (VoiceFormattingState) o;

        if (shouldPrefixSpace != that.shouldPrefixSpace) return false;
        if (caseMode != that.caseMode) return false;
        return shouldShowAlternatives == that.shouldShowAlternatives;
    }

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the result
        // matches a standard hash of the three fields in order.
        int result = shouldPrefixSpace ? 1231 : 1237;
        result = 31 * result + caseMode.hashCode();
        result = 31 * result + (shouldShowAlternatives ? 1231 : 1237);
        return result;
    }

    @Override
    public String toString() {
        return "VoiceFormattingState(shouldPrefixSpace="
                + shouldPrefixSpace
                + ", caseMode="
                + caseMode
                + ", shouldShowAlternatives="
                + shouldShowAlternatives
                + ")";
    }

    public enum CaseMode {
        AS_IS,
        CAPITALIZE_FIRST,
        UPPERCASE_ALL;

        /**
         * Cached list of the constants in declaration order, returned by getEntries.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<CaseMode> getEntries() {
            return $ENTRIES;
        }
    }

    public static final class VoiceReplacements {
        public static ArrayList applyReplacements(String locale, List texts) {

            // Throws a NullPointerException for a null locale before any text is read.
            locale.getClass();
            ArrayList<String> out = new ArrayList();
            Iterator<String> iterator = ((Iterable<String>) texts).iterator();
            while (iterator.hasNext()) {
                String text = iterator.next();
                String replaced;
                if (text == null) {
                    replaced = null;
                } else {
                    // Each pair is replaced case-sensitively in map order, working on the result
                    // of the previous replacement.
                    replaced = StringsKt.trim((CharSequence) text).toString();
                    Map map = (Map) replacementsByLocale.getValue();
                    // A locale with no entry, such as "en-US", skips replacement and is only
                    // trimmed.
                    Map<String, String> pairs = (Map<String, String>) map.get(locale);
                    if (pairs != null) {
                        Iterator pairIterator = pairs.entrySet().iterator();
                        while (pairIterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) pairIterator.next();
                            replaced =
                                    StringsKt.replace(
                                            replaced,
                                            (String) entry.getKey(),
                                            (String) entry.getValue(),
                                            false);
                        }
                    }
                    // Text that is empty after trimming and replacement is dropped, as are null
                    // entries; ["  hi ", "   ", null] with no pairs gives ["hi"].
                    if (replaced.length() <= 0) {
                        replaced = null;
                    }
                }
                if (replaced != null) {
                    out.add(replaced);
                }
            }

            return out;
        }
    }
}
