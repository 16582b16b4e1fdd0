/*
 * Adds emoji candidates to the keyboard's candidate list from the current typing state.
 * populateSuggestions picks the word being typed and works out an optional correction from the
 * candidates. It then either calls EmojiSuggestions.search and hands the result to addEmojiItems,
 * or, with no current word, shows cachedEmojis or next-word emoji. addEmojiItems inserts the emoji
 * after the first two candidates and, when SuggestionTracker is enabled, logs one event per emoji
 * under a shared session id.
 */
package app.emoji.suggestions;

import kotlin.collections.CollectionsKt;

import candidates.CandidateList;
import candidates.HandwritingCandidateEntry;

import com.android.inputmethod.latin.utils.BinaryDictionaryUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import settings.SuggestionSettings;

import tracking.SuggestionTracker;

import kotlin.text.StringsKt;

public final class SuggestionPopulator {

    /**
     * Emoji strings shown when no word is being typed; when non-empty they replace the whole
     * candidate list, and each element is cast to String.
     */
    public static volatile ArrayList cachedEmojis = null;

    /**
     * itemList is edited in place and nothing is returned; bestScoreItem may be null, but
     * exactMatchItems must not be.
     */
    public static final void populateSuggestions(List<CandidateList.CandidateItem> itemList, CandidateList.CandidateItem bestScoreItem,
                                                 SuggestionSettings state, List<? extends CandidateList.CandidateItem> exactMatchItems) {
        itemList.getClass();
        exactMatchItems.getClass();

        // Emoji suggestions are disabled.
        if (!state.emojiSuggestionsEnabled) {
            return;
        }

        // Determine current word being typed using non-null best score item. Fallback to first
        // if gesture, otherwise use null so that search can show emojis for the next word.
        String currentWord = null;
        // A non-empty best-score word wins, and for gestures the first candidate stands in;
        // otherwise currentWord stays null and next-word mode follows.
        if (bestScoreItem != null && bestScoreItem.word != null && bestScoreItem.word.length() > 0) {
            String word = bestScoreItem.word;
            word.getClass();
            currentWord = word.toLowerCase(Locale.ROOT);
            currentWord.getClass();
        } else if (state.isGesture && !itemList.isEmpty()) {
            String word = itemList.get(0).word;
            word.getClass();
            currentWord = word.toLowerCase(Locale.ROOT);
            currentWord.getClass();
        }

        // An empty string means no correction, since search drops an empty corrected word. Gesture
        // input and words under four characters never get a correction.
        String correctedWord = "";
        // Only bother to compute correction when there is meaningful content
        if (!state.isGesture && currentWord != null && currentWord.length() >= 4) {
            boolean hasExactTypedWord = false;
            if (!exactMatchItems.isEmpty()) {
                Iterator<? extends CandidateList.CandidateItem> iter = exactMatchItems.iterator();
                while (true) {
                    if (!iter.hasNext()) {
                        break;
                    }
                    CandidateList.CandidateItem it = iter.next();
                    // If some exact match item's key equals the typed word ignoring case, no
                    // correction is sought.
                    if (StringsKt.equals(it.key, currentWord, true)) {
                        hasExactTypedWord = true;
                        break;
                    }
                }
            }
            if (!hasExactTypedWord) {
                // The candidate at index 1 is checked for a correction
                CandidateList.CandidateItem firstItem = CollectionsKt.getOrNull(itemList, 1);

                // usableFirstItemFound starts true and is cleared by each failed check below.
                boolean usableFirstItemFound = true;
                if (firstItem != null) {
                    CandidateList.CandidateItem correctedItem;
                    // Skip if best score item isn't exact, and no corresponding exact hit exists
                    if (firstItem.exact) {
                        // A non-exact candidate is usable only through an exact match item with
                        // the same key ignoring case, and that item's flags and score are the ones
                        // checked.
                        correctedItem = firstItem;
                    } else {
                        Iterator<? extends CandidateList.CandidateItem> iter = exactMatchItems.iterator();
                        correctedItem = null;
                        while (true) {
                            CandidateList.CandidateItem correctedItemCandidate;
                            if (iter.hasNext()) {
                                correctedItemCandidate = iter.next();
                                if (StringsKt.equals(correctedItemCandidate.key, firstItem.key, true)) {
                                    correctedItem = correctedItemCandidate;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }

                        if (correctedItem == null) {
                            usableFirstItemFound = false;
                        }
                    }
                    // A low flag byte of exactly 3 accepts the correction without a score test;
                    // otherwise bit 0x10000000 must be set and the normalized score must reach
                    // 0.185.
                    if (usableFirstItemFound) {
                        // If score below lower bound, no correction
                        if ((correctedItem.flags & 0xff) != 3) {
                            if ((correctedItem.flags & 0x10000000) != 0) {
                                // Normalized score must reach the threshold
                                float normalizedScore = BinaryDictionaryUtils.calcNormalizedScore(currentWord, correctedItem.word, correctedItem.score);
                                if (!(normalizedScore >= 0.185f)) {
                                    // Score too low, no valid correction
                                    usableFirstItemFound = false;
                                }
                            } else {
                                // Flag not set, no valid correction
                                usableFirstItemFound = false;
                            }
                        }
                        // The correction is firstItem's word even when the flags came from an
                        // exact match item. Example: typed "pizzs", no exact match for it, and
                        // itemList[1] "pizza" exact with low flag byte 3, so correctedWord becomes
                        // "pizza".
                        correctedWord = usableFirstItemFound ? firstItem.word : "";
                        String word = correctedWord;
                        word.getClass();
                        correctedWord = word;
                    } else {
                        correctedWord = "";
                    }
                } else {
                    correctedWord = "";
                }
            }
        }

        // Search when word is being edited/typed. Must be non-null
        if (currentWord != null) {
            EmojiSuggestions.EmojiResult result = EmojiSuggestions.search(
                    currentWord,
                    correctedWord,
                    state.textBeforeCursor,
                    state.hasSpaceAfter,
                    state.symbols);

            if (!result.emojiResultItems.isEmpty()) {
                // Results for the typed word are tagged with state.context as the candidate value
                // and isNextWord false.
                addEmojiItems(itemList, result, false, state.context, state.isGesture);
            }

        } else {
            ArrayList cached = cachedEmojis;
            if (cached != null && !cached.isEmpty()) {
                // The cache replaces every existing candidate, and each emoji becomes a candidate
                // with ItemScore length 0 and the next-word flag set.
                itemList.clear();
                int size = cached.size();
                int index = 0;
                while (index < size) {
                    Object cachedItem = cached.get(index);
                    index++;
                    String emoji = (String) cachedItem;
                    CandidateList.CandidateItem.ItemScore itemScore = new CandidateList.CandidateItem.ItemScore(0, true);
                    HandwritingCandidateEntry entry = CandidateList.CandidateItem.createEntry("emoji_suggestions", "", emoji, true);
                    CandidateList.CandidateItem item = new CandidateList.CandidateItem(emoji, emoji, Integer.MAX_VALUE, 0, "emoji_suggestions", entry, null, false, false, false, true, false, false, itemScore, CandidateList.CandidateItem.Kind.DEFAULT);
                    itemList.add(item);
                }
            } else {
                // With no word and no cache, search runs in next-word mode on the preceding text,
                // with no correction and no space flag.
                EmojiSuggestions.EmojiResult result = EmojiSuggestions.search(null, null, state.textBeforeCursor, false, state.symbols);
                if (!result.emojiResultItems.isEmpty()) {
                    addEmojiItems(itemList, result, true, "", state.isGesture);
                }
            }
        }
    }

    public static void addEmojiItems(
            List itemList,
            EmojiSuggestions.EmojiResult result,
            boolean isNextWord,
            String candidateValue,
            boolean isGesture) {
        // Emoji are inserted one after another from index 2, after the top two candidates, or
        // appended when the list is shorter. Example: with five candidates two emoji land at
        // positions 2 and 3; with one candidate they land at 1 and 2.
        int index = Math.min(2, itemList.size());

        List<EmojiSuggestions.EmojiResultItem> emojiResultItems = result.emojiResultItems;
        ArrayList<SuggestionTracker.TrackedSuggestion> tracked = new ArrayList<>();
        int i = 0;
        for (EmojiSuggestions.EmojiResultItem item : emojiResultItems) {
            String word = item.normalizedEmoji;
            int length = item.replaceLength;
            // replaceLength goes into the ItemScore, and the normalized emoji fills both word
            // fields of the candidate.
            CandidateList.CandidateItem.ItemScore itemScore = new CandidateList.CandidateItem.ItemScore(length, false);
            HandwritingCandidateEntry entry = CandidateList.CandidateItem.createEntry("emoji_suggestions", candidateValue, word, isNextWord);
            CandidateList.CandidateItem item2 = new CandidateList.CandidateItem(word, word, Integer.MAX_VALUE, 0, "emoji_suggestions", entry, null, false, false, false, isNextWord, false, false, itemScore, CandidateList.CandidateItem.Kind.DEFAULT);
            itemList.add(index + i, item2);
            String word2 = item.matchedKeyword;
            String d = item.normalizedEmoji;
            // Gesture input overrides the trigger type only in tracking; the candidate itself is
            // unchanged.
            EmojiSuggestions.TriggerType triggerType = isGesture ? EmojiSuggestions.TriggerType.GESTURE : item.triggerType;
            tracked.add(new SuggestionTracker.TrackedSuggestion(i, triggerType, word2, d, item.contextUsed));
            i++;
        }

        // Shared across entire query, identifies results from same search
        String sessionId = null;
        String query = result.searchQuery;
        query.getClass();
        // One random session id groups every event from this call, and events are recorded only
        // when tracking is enabled and at least one emoji was added.
        if (SuggestionTracker.enabled && !tracked.isEmpty()) {
            sessionId = UUID.randomUUID().toString();
            sessionId.getClass();
            for (SuggestionTracker.TrackedSuggestion suggestion : tracked) {
                SuggestionTracker.events.add(new SuggestionTracker.TrackedEvent(suggestion.keyword, suggestion.emoji,
                        suggestion.position, suggestion.triggerType, suggestion.contextUsed, query, sessionId));
            }
        }
    }

    /**
     * Pair of lengths with value equality over both fields.
     */
    public static final class EmojiPickResult {
        public final int beforeLength;
        public final int afterLength;

        public EmojiPickResult(int beforeLength, int afterLength) {
            this.beforeLength = beforeLength;
            this.afterLength = afterLength;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof EmojiPickResult)) {
                return false;
            }
            EmojiPickResult other = (EmojiPickResult) obj;
            if (this.beforeLength != other.beforeLength) {
                return false;
            }
            return this.afterLength == other.afterLength;
        }

        @Override
        public final int hashCode() {
            return Integer.hashCode(this.afterLength) + (Integer.hashCode(this.beforeLength) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("EmojiPickResult(beforeLength=");
            sb.append(this.beforeLength);
            sb.append(", afterLength=");
            sb.append(this.afterLength);
            sb.append(')');
            return sb.toString();
        }
    }

    public enum RepeatState { NONE, FIRST, REPEAT }
}
