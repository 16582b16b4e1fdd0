/*
 * Carries the inputs of one candidate request: flags, text pieces, a word array, a future of
 * candidates, a lookup, a detector and a handler, all fixed at construction. getSuggestionSource
 * hands the stored future to the CandidateSource side, and dispatchEvent forwards each received
 * CandidateList to the handler. A static block also builds shared lookup data: a separator set,
 * two regexes and an inverted table from accented characters to base letters.
 */
package app.keyboard.input;

import app.detector.KeyDetector;
import app.future.TimedFuture;
import app.lookup.WordLookup;
import candidates.CandidateList;
import app.suggest.CandidateSource;

import kotlin.Pair;

import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.collections.builders.MapBuilder;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.text.Regex;

public final class  KeyboardConfig extends CandidateSource {
        public final String[] words;
        public final boolean enableA;
        public final boolean enableB;
        public final boolean enableC;
        public final boolean enableD;
        public final boolean enableE;
        public final boolean enableF;
        public final String infix;
        public final String combined;
        public final String suffix;
        public final TimedFuture<CandidateList> candidates;
        public final WordLookup lookup;
        public final KeyDetector detector;
        public final CandidateHandler handler;
        /**
         * inputAction and handler must be non-null, since getClass() throws NullPointerException
         * on null; prefix must be non-null too, because concat is called on it, and it is kept
         * only inside combined.
         */
        public KeyboardConfig(boolean enableA,
               boolean enableB,
               boolean enableC, boolean enableD,
               InputAction inputAction,
               String prefix,
               String suffix,
               String infix,
               String[] words,
               TimedFuture<CandidateList> candidates,
               WordLookup lookup,
               KeyDetector detector,
               boolean enableE,
               boolean enableF,
               CandidateHandler handler) {
            inputAction.getClass();
            handler.getClass();
            this.enableA = enableA;
            this.enableB = enableB;
            this.enableC = enableC;
            this.enableD = enableD;
            this.suffix = suffix;
            this.infix = infix;
            this.words = words;
            this.candidates = candidates;
            this.lookup = lookup;
            this.detector = detector;
            this.enableE = enableE;
            this.enableF = enableF;
            this.handler = handler;
            // combined is prefix followed by suffix, so prefix "ka" and suffix "rt" give "kart"; a
            // null suffix throws NullPointerException here.
            this.combined = prefix.concat(suffix);
        }

        @Override
        public final TimedFuture<CandidateList> getSuggestionSource() {
            // Returns the same future passed to the constructor, so every caller shares one
            // pending result.
            return candidates;
        }

        @Override
        public final void dispatchEvent(
                CandidateList candidate, boolean flag) {
            // A null candidate list throws NullPointerException here, so the handler only ever
            // receives non-null lists.
            candidate.getClass();
            handler.handleResult(candidate);
        }

        // Maps each accented letter to its plain base letter
        public static final Map accentMap;

        public enum InputAction {
            SPACEBAR_CURSOR_CONTROL,
            AFTER_WORD_REMOVE,
            ON_CODE_POINT,
            MANUAL_SUGGESTION_PICK,
            MSG_UPDATE_SUGGESTION_STRIP,
            UPDATE_SELECTION_OR_KEYBOARD_OPEN,
            USER_LANGUAGE_TOGGLE,
            SMART_LANGUAGE_SELECTION,
            REVERT_SUGGESTION_CLICK;

            /**
             * Built once from values(), so getEntries returns the constants in declaration order.
             */
            private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

            public static EnumEntries<InputAction> getEntries() {
                return ENTRIES;
            }
        }

        /**
         * Holds exactly two characters, space and comma.
         */
        public static final HashSet<Character> separators = SetsKt.hashSetOf(new Character[]{' ', ','});
        public static final Regex digitPattern;
        public static final Regex nonWordPattern;

    static {
        // Both patterns are padded with .* so a full-string match succeeds when the class appears
        // anywhere: "it's" matches the non-word pattern through its apostrophe, and "abc1" matches
        // the digit pattern.
        nonWordPattern =
                new Regex(".*\\W.*");
        digitPattern =
                new Regex(".*\\d.*");
        MapBuilder builder = new MapBuilder<>();
        // Sixteen pairs, a lowercase and an uppercase entry for each of a, c, e, i, n, o, s and u,
        // each mapping a base letter to a string of its accented forms.
        Pair[] pairs = new Pair[16];
        Pair pairLowerA = new Pair<>('a', "àáâäæãåā");
        pairs[0] = pairLowerA;
        pairs[1] = new Pair<>('A', "ÀÁÂÄÆÃÅĀ");
        pairs[2] = new Pair<>('c', "ç");
        pairs[3] = new Pair<>('C', "Ç");
        pairs[4] = new Pair<>('e', "éèêëē");
        Pair pair4 = new Pair<>('E', "ÉÈÊËĒ");
        pairs[5] = pair4;
        pairs[6] = new Pair<>('i', "íîïīì");
        Pair pair6 = new Pair<>('I', "ÍÎÏĪÌ");
        pairs[7] = pair6;
        pairs[8] = new Pair<>('n', "ñ");
        pairs[9] = new Pair<>('N', "Ñ");
        pairs[10] = new Pair<>('o', "óôöòœøōõ");
        pairs[11] = new Pair<>('O', "ÓÔÖÒŒØŌÕ");
        pairs[12] = new Pair<>('s', "ß");
        pairs[13] = new Pair<>('S', "ẞ");
        Pair pairLowerU = new Pair<>('u', "úûüùū");
        pairs[14] = pairLowerU;
        pairs[15] = new Pair<>('U', "ÚÛÜÙŪ");
        Map alternatesMap = MapsKt.mapOf(pairs);
        Set supCharMap = alternatesMap.entrySet();
        Iterator iter = supCharMap.iterator();
        // Inverts the table: every character of a value string becomes a key pointing at its base
        // letter, so the 'a' entry alone adds eight keys, from 'à' to 'ā', all mapping to 'a';
        // ligatures such as 'æ' and 'œ' also map to a single base letter.
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            Character base = (Character) entry.getKey();
            // Null-checks the key before it is stored as a map value.
            base.getClass();
            String altsString = (String) entry.getValue();
            int altLen = altsString.length();
            for (int index = 0; index < altLen; index++) {
                char alt = altsString.charAt(index);
                builder.put(alt, base);
            }
        }
        // build() turns the builder into the read-only accentMap shared by all instances.
        accentMap = builder.build();
    }
}
