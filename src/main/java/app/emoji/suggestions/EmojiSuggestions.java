/*
 * Turns the word being typed, an optional corrected spelling and a few preceding words into lookup
 * phrases, looks them up in the shared suggestions map and returns at most two emoji suggestions.
 * search first scans textBeforeCursor backwards into ContextWord entries. It then builds
 * EmojiQuery values from the longest context phrase down to the bare word, with typed before
 * corrected at each level. The queries are tried in that order against
 * EmojiSuggestionsMap.suggestionsMap, and each hit becomes an EmojiResultItem that is kept only if
 * EmojiGlyphCache supports its normalized form. firstTwo trims the list, and the returned
 * EmojiResult carries the lower-cased word or context phrase as its searchQuery.
 */
package app.emoji.suggestions;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import model.Emoji;

import emojidata.EmojiIndex;

import app.emoji.EmojiGlyphCache;
import app.emoji.EmojiText;

import emojivariants.EmojiBaseResolver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.keyboard.state.SymbolRules;

public final class EmojiSuggestions {

    /**
     * search sets TYPED, CORRECTED or NEXT_WORD; GESTURE is substituted later by
     * SuggestionPopulator.addEmojiItems for gesture input.
     */
    public enum TriggerType { TYPED, CORRECTED, NEXT_WORD, GESTURE }

    /**
     * One lookup phrase: matchText is the exact key tried in the suggestions map, replaceLength
     * counts characters from the phrase's first word to the end of the typed word (0 for next-word
     * queries), and contextUsed tells whether preceding words are part of the phrase.
     */
    public static final class EmojiQuery {
        public final String matchText;
        public final int replaceLength;
        public final TriggerType triggerType;
        public final boolean contextUsed;

        public EmojiQuery(String matchText, int replaceLength, TriggerType triggerType, boolean contextUsed) {
            // getClass() serves as a null check, so a null triggerType throws NullPointerException
            // here; matchText is stored unchecked even though equals and hashCode dereference it.
            triggerType.getClass();
            this.matchText = matchText;
            this.replaceLength = replaceLength;
            this.triggerType = triggerType;
            this.contextUsed = contextUsed;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof EmojiQuery) {
                    EmojiQuery other = (EmojiQuery) obj;
                    if (this.matchText.equals(other.matchText) &&
                            this.replaceLength == other.replaceLength &&
                            this.triggerType == other.triggerType &&
                            this.contextUsed == other.contextUsed) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // The same 31-multiplier scheme is used by the other value types here; 1231 and 1237
            // are the values Boolean.hashCode gives for true and false.
            int result = this.matchText.hashCode();
            result = result * 31 + this.replaceLength;
            result = result * 31 + this.triggerType.hashCode();
            result = result * 31 + (this.contextUsed ? 1231 : 1237);
            return result;
        }

        @Override
        public final String toString() {
            return "Query(matchText=" + this.matchText + ", replaceLength=" + this.replaceLength +
                    ", triggerType=" + this.triggerType + ", contextUsed=" + this.contextUsed + ")";
        }
    }

    /**
     * One suggested emoji, with the query fields it came from copied in; matchedKeyword is the
     * matchText that found it.
     */
    public static final class EmojiResultItem {
        public final String rawEmoji;
        public final int replaceLength;
        public final String matchedKeyword;
        public final String normalizedEmoji;
        public final TriggerType triggerType;
        public final boolean contextUsed;

        public EmojiResultItem(int replaceLength, TriggerType triggerType, String rawEmoji,
                               String matchedKeyword, boolean contextUsed) {
            rawEmoji.getClass();
            triggerType.getClass();
            this.rawEmoji = rawEmoji;
            this.replaceLength = replaceLength;
            this.matchedKeyword = matchedKeyword;
            this.triggerType = triggerType;
            this.contextUsed = contextUsed;
            // normalizedEmoji is derived once: the raw string is normalized, reduced to a base
            // form and looked up in EmojiIndex.emojiByBase. A known base is replaced by
            // EmojiBaseResolver's result and normalized again, while an unknown one keeps the
            // plain normalized string.
            String normalized = EmojiText.normalize(rawEmoji);
            String emojiBase = EmojiText.toBase(normalized);
            Emoji emojiByBase = EmojiIndex.emojiByBase.get(emojiBase);
            this.normalizedEmoji = emojiByBase != null ? EmojiText.normalize(EmojiBaseResolver.resolve(emojiByBase)) : normalized;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof EmojiResultItem) {
                    EmojiResultItem other = (EmojiResultItem) obj;
                    // normalizedEmoji is left out of equality and hashing; it is computed only
                    // from rawEmoji and shared lookups.
                    if (Intrinsics.areEqual(this.rawEmoji, other.rawEmoji) &&
                            this.replaceLength == other.replaceLength &&
                            this.matchedKeyword.equals(other.matchedKeyword) &&
                            this.triggerType == other.triggerType &&
                            this.contextUsed == other.contextUsed) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            int result = this.rawEmoji.hashCode();
            result = result * 31 + this.replaceLength;
            result = result * 31 + this.matchedKeyword.hashCode();
            result = result * 31 + this.triggerType.hashCode();
            result = result * 31 + (this.contextUsed ? 1231 : 1237);
            return result;
        }

        @Override
        public final String toString() {
            return "EmojiResultItem(rawEmoji=" + this.rawEmoji + ", replaceLength=" + this.replaceLength +
                    ", matchedKeyword=" + this.matchedKeyword + ", triggerType=" + this.triggerType +
                    ", contextUsed=" + this.contextUsed + ")";
        }
    }

    /**
     * What search returns: its items (firstTwo keeps at most two) and the searchQuery that
     * SuggestionPopulator passes on to tracking events; EMPTY has no items and an empty
     * searchQuery.
     */
    public static final class EmojiResult {
        // Singleton for empty
        public static final EmojiResult EMPTY = new EmojiResult(EmptyList.INSTANCE, "");

        public final List<EmojiResultItem> emojiResultItems;
        public final String searchQuery;

        public EmojiResult(List<EmojiResultItem> emojiResultItems, String searchQuery) {
            emojiResultItems.getClass();
            this.emojiResultItems = emojiResultItems;
            this.searchQuery = searchQuery;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof EmojiResult)) return false;
            EmojiResult other = (EmojiResult) obj;
            if (!Intrinsics.areEqual(this.emojiResultItems, other.emojiResultItems)) return false;
            if (!Intrinsics.areEqual(this.searchQuery, other.searchQuery)) return false;
            return true;
        }

        @Override
        public final int hashCode() {
            int result = this.emojiResultItems.hashCode();
            result = result * 31 + this.searchQuery.hashCode();
            return result;
        }

        @Override
        public final String toString() {
            return "EmojiResult(emojiResultItems=" + this.emojiResultItems +
                    ", searchQuery=" + this.searchQuery + ")";
        }
    }

    /**
     * A word found before the cursor: start is its index in textBeforeCursor and lower is its
     * Locale.ROOT lower-case text; search subtracts start to get replaceLength.
     */
    public static final class ContextWord {
        public final int start;
        public final String lower;

        public ContextWord(int start, String lower) {
            this.start = start;
            this.lower = lower;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this != obj) {
                if (obj instanceof ContextWord) {
                    ContextWord other = (ContextWord) obj;
                    if (this.start == other.start && this.lower.equals(other.lower)) {
                        return true;
                    }
                }
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return this.lower.hashCode() + this.start * 31;
        }

        @Override
        public final String toString() {
            return "ContextWord(start=" + this.start + ", lower=" + this.lower + ")";
        }
    }

    /**
     * A null currentWord selects next-word mode, in which up to three preceding words are
     * collected and only NEXT_WORD queries with replaceLength 0 are built. Otherwise up to two
     * context words are used, currentWord must have at least two characters, and correctedWord
     * counts only when it is non-empty and differs from the typed word after lower-casing. EMPTY
     * is returned early when next-word mode finds no words or the typed word is too short.
     */
    public static EmojiResult search(String currentWord, String correctedWord, String textBeforeCursor, boolean hasSpaceAfter, SymbolRules symbols) {
        textBeforeCursor.getClass();
        symbols.getClass();

        int maxWords = (currentWord == null ? 3 : 2);
        ArrayList<ContextWord> collected = new ArrayList<>();

        // i is the exclusive end of the still-unscanned text; each pass moves it left past a run
        // of separators and then past one word.
        int i = textBeforeCursor.length();
        scan:
        while (i > 0 && collected.size() < maxWords) {
            // Scan back past any consecutive separators
            for (; i > 0; i--) {
                // The first non-separator ends the separator run. Only separators reach the test
                // below, so a newline or sentence terminator ends the whole scan and keeps context
                // within the current sentence.
                if (!symbols.isWordSeparator(textBeforeCursor.charAt(i - 1))) {
                    break;
                }
                char ch = textBeforeCursor.charAt(i - 1);
                // A newline or sentence-ending char stops collecting words
                if (ch == '\n' || symbols.isSentenceTerminator(ch)) {
                    break scan;
                }
            }
            // Only separators remained, so there is no further word to collect.
            if (i == 0) {
                break;
            }
            // Scan back past the word's chars to find where it starts
            int wordStart;
            for (wordStart = i; wordStart > 0 && !symbols.isWordSeparator(textBeforeCursor.charAt(wordStart - 1)); wordStart--) {
            }
            // Locale.ROOT keeps lower-casing the same whatever the device locale is.
            String lower = textBeforeCursor.substring(wordStart, i).toLowerCase(Locale.ROOT);
            lower.getClass();

            collected.add(new ContextWord(wordStart, lower));
            // Example: textBeforeCursor "love pizza " with maxWords 2 yields pizza at start 5,
            // then love at start 0. The loop stops once enough words are held or the start of the
            // text is reached.
            i = wordStart;
        }
        // Words were collected backwards from the cursor; view them in text order
        List words = CollectionsKt.asReversed(collected);

        List<EmojiQuery> queries;
        if (currentWord == null) {
            if (words.isEmpty()) {
                return EmojiResult.EMPTY;
            }

            // Next-word queries: trimmed context phrase → complete emoji
            // k is the starting index, k=0 means consider all words, k=size-1 means consider only the last word
            List<EmojiQuery> nextWordQueries = new ArrayList<>();
            // Example: words [i, love, pizza] give "i love pizza" and "love pizza" with
            // contextUsed true, then "pizza" alone with contextUsed false, so the longest phrase
            // is tried first.
            for (int k = 0; k < words.size(); k++) {
                List subList = words.subList(k, words.size());
                String query = CollectionsKt.joinToString(subList, " ", "", "", -1, "...", new LowerWordSelector());
                nextWordQueries.add(new EmojiQuery(query, 0, TriggerType.NEXT_WORD, words.size() - k > 1));
            }
            queries = nextWordQueries;
        } else {
            String lower = currentWord.toLowerCase(Locale.ROOT);
            lower.getClass();
            // Too short, return empty emoji result
            if (lower.length() < 2) {
                return EmojiResult.EMPTY;
            }

            String corrected = null;
            if (correctedWord != null) {
                corrected = correctedWord.toLowerCase(Locale.ROOT);
                corrected.getClass();
                // A corrected word that is empty or equal to the typed word adds nothing, so it is
                // dropped; SuggestionPopulator passes "" when it found no correction.
                if (corrected.length() <= 0 || corrected.equals(lower)) {
                    corrected = null;
                }
            }

            // increase length by 1 for committed typed word
            int afterRoundTripLen = textBeforeCursor.length() + (hasSpaceAfter ? 1 : 0) + currentWord.length();

            List builder = CollectionsKt.createListBuilder();
            int wordCount = words.size();
            for (int k = 0; k < wordCount; k++) {
                // Collect from starting position to the end
                List subList = words.subList(k, words.size());

                String contextKeywords = CollectionsKt.joinToString(subList, " ", "", "", -1, "...", new LowerWordSelector());
                // replaceLength runs from the first context word's start to the end of the typed
                // word. Example: with "love pizza " (11 chars), "rocks" and no space after,
                // afterRoundTripLen is 16, so "love pizza rocks" gets 16 and "pizza rocks" gets
                // 11.
                int replaceLength = afterRoundTripLen - ((ContextWord) words.get(k)).start;

                // e.g "this pizza" + "rocks" = "this pizza rocks"
                builder.add(new EmojiQuery(contextKeywords + " " + lower, replaceLength, TriggerType.TYPED, true));
                if (corrected != null) {
                    builder.add(new EmojiQuery(contextKeywords + " " + corrected, replaceLength, TriggerType.CORRECTED, true));
                }
            }

            // The bare word comes after every context phrase so that context matches take
            // priority; its replaceLength is just the typed word's length.
            builder.add(new EmojiQuery(lower, currentWord.length(), TriggerType.TYPED, false));
            if (corrected != null) {
                builder.add(new EmojiQuery(corrected, currentWord.length(), TriggerType.CORRECTED, false));
            }
            queries = CollectionsKt.build(builder);
        }

        String keywordContextKey;
        // searchQuery is the lower-cased typed word, or in next-word mode every collected word
        // joined by spaces.
        if (currentWord == null) {
            // no current word being typed, just use all words.
            keywordContextKey = CollectionsKt.joinToString(words, " ", "", "", -1, "...", new LowerKeywordSelector());
        } else {
            keywordContextKey = currentWord.toLowerCase(Locale.ROOT);
            keywordContextKey.getClass();
        }

        // Dedup across all queries before normalization
        HashSet<String> seen = new HashSet<>();
        ArrayList<EmojiResultItem> accumulated = new ArrayList<>();
        EmojiResult finalResult = null;
        // Queries are tried in order, and after each one the loop stops once two distinct raw
        // strings have been seen, so later, shorter phrases are skipped. seen is updated before
        // the glyph-support check, so an unsupported emoji still counts toward that limit.
        Iterator<EmojiQuery> it = queries.iterator();
        while (true) {
            if (!it.hasNext()) {
                finalResult = firstTwo(accumulated);
                break;
            }
            EmojiQuery q = it.next();
            // A phrase absent from the map contributes nothing, and the same holds for every
            // phrase while the map is still the empty default.
            List<String> matched = EmojiSuggestionsMap.suggestionsMap.get(q.matchText);
            if (matched == null) {
                matched = EmptyList.INSTANCE;
            }
            for (String raw : matched) {
                // Only add if not already present set
                if (seen.add(raw)) {
                    EmojiResultItem item = new EmojiResultItem(q.replaceLength, q.triggerType, raw, q.matchText, q.contextUsed);
                    // An item whose normalized emoji the glyph cache reports as unsupported is
                    // dropped and no other item takes its place.
                    if (EmojiGlyphCache.getInstance().isEmojiSupported(item.normalizedEmoji)) {
                        accumulated.add(item);
                    }
                }
            }
            if (seen.size() >= 2) {
                finalResult = firstTwo(accumulated);
                break;
            }
        }

        List<EmojiResultItem> results = finalResult.emojiResultItems;
        EmojiResult empty = EmojiResult.EMPTY;
        results.getClass();
        // firstTwo leaves searchQuery empty, so the result is rebuilt here; even an empty result
        // then carries keywordContextKey.
        return new EmojiResult(results, keywordContextKey);
    }

    /**
     * Keeps the first two items in query order and returns EMPTY for none; with more than two it
     * returns a subList view of the given list.
     */
    public static EmojiResult firstTwo(ArrayList emojiResultItems) {
        if (emojiResultItems.isEmpty()) return EmojiResult.EMPTY;
        if (emojiResultItems.size() <= 2) return new EmojiResult(emojiResultItems, "");
        return new EmojiResult(emojiResultItems.subList(0, 2), "");
    }
}
