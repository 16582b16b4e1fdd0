/*
 * Formats recognized voice text according to a formatting state: the case is changed by the
 * state's case mode, and then a space is prepended if the state asks for one. SpanData holds a
 * start and end index with a list of substitute strings and is compared by all three fields.
 */
package app.voice;

import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import kotlin.NoWhenBranchMatchedException;

public final class TextCasing {
    public static final String applyCasing(String text, VoiceFormattingState formatting) {
        String caseAdjusted;
        switch (formatting.caseMode) {
            case AS_IS:
                caseAdjusted = text;
                break;

            case CAPITALIZE_FIRST:
                // Empty text is left unchanged, since charAt(0) would throw on it; "hello" becomes
                // "Hello".
                if (text.length() > 0) {
                    char first = text.charAt(0);
                    StringBuilder sb = new StringBuilder();
                    text = sb.append(Character.toUpperCase(first)).append(text.substring(1)).toString();
                }

                caseAdjusted = text;
                break;

            case UPPERCASE_ALL:
                // Locale.ROOT makes the result independent of the device's default locale.
                text = text.toUpperCase(Locale.ROOT);
                caseAdjusted = text;
                break;

            default:
                // Reached only for a CaseMode with no case above.
                throw new NoWhenBranchMatchedException();
        }

        // For "hello" with CAPITALIZE_FIRST and shouldPrefixSpace true, the result is " Hello".
        return (formatting.shouldPrefixSpace ? " " : "") + caseAdjusted;
    }

    public static final class SpanData {
        public final int start;
        public final int end;
        public final List<String> subs;

        public SpanData(int start, int end, List<String> subs) {
            this.start = start;
            this.end = end;
            this.subs = subs;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SpanData)) return false;

            SpanData data = (SpanData) other;
            if (start != data.start) return false;
            if (end != data.end) return false;
            // The lists compare element by element, so two spans with equal ranges and the same
            // strings in the same order are equal.
            return Intrinsics.areEqual(subs, data.subs);
        }

        @Override
        public int hashCode() {
            // Computes (start*31+end)*31 plus the list's hash, which keeps it consistent with
            // equals.
            int hash = (this.start * 31 + this.end) * 31;
            hash += this.subs.hashCode();
            return hash;
        }

        @Override
        public String toString() {
            return "SpanData(start=" + this.start + ", end=" + this.end + ", subs=" + this.subs + ")";
        }
    }
}
