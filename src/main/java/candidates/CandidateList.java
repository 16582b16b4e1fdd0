package candidates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The suggestion candidates shown in the top view's strip, best first. The list is copied and
 * cannot be changed afterwards.
 */
public final class CandidateList {
    public static final CandidateList EMPTY = new CandidateList(Collections.<CandidateItem>emptyList());

    public final List<CandidateItem> items;

    public CandidateList(List<? extends CandidateItem> items) {
        this.items = Collections.unmodifiableList(new ArrayList<CandidateItem>(items));
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof CandidateList && items.equals(((CandidateList) other).items));
    }

    @Override
    public int hashCode() {
        return items.hashCode();
    }

    @Override
    public String toString() {
        return "CandidateList(items=" + items + ')';
    }

    /**
     * One candidate. flags holds the kind in its low byte and the LatinIME kind flags above it
     * (0x10000000: fit for auto-correction). type names the source, e.g. "history", "user_native",
     * "clipboard", "emoji_suggestions", "handwriting".
     */
    public static class CandidateItem {
        public final String word;
        public final String key;
        public final int score;
        public final int flags;
        public final String type;
        public final HandwritingCandidateEntry suggestion;
        public final Object historyEntry;
        public final boolean exact;
        public final boolean userWord;
        public final boolean typedWord;
        public final boolean isNextWord;
        public final boolean autoCorrect;
        public final boolean promoted;
        public final ItemScore itemScore;
        public final Kind kind;

        public CandidateItem(String word, String key, int score, int flags, String type,
                HandwritingCandidateEntry suggestion, Object historyEntry, boolean exact, boolean userWord,
                boolean typedWord, boolean isNextWord, boolean autoCorrect, boolean promoted,
                ItemScore itemScore, Kind kind) {
            this.word = word;
            this.key = key;
            this.score = score;
            this.flags = flags;
            this.type = type;
            this.suggestion = suggestion;
            this.historyEntry = historyEntry;
            this.exact = exact;
            this.userWord = userWord;
            this.typedWord = typedWord;
            this.isNextWord = isNextWord;
            this.autoCorrect = autoCorrect;
            this.promoted = promoted;
            this.itemScore = itemScore;
            this.kind = kind;
        }

        /** A plain word candidate: not typed, not next-word, scored by score alone. */
        public CandidateItem(String word, String key, int score, int flags, String type,
                HandwritingCandidateEntry suggestion, Object historyEntry, boolean exact, boolean userWord) {
            this(word, key, score, flags, type, suggestion, historyEntry, exact, userWord, false, false, false,
                    false, new ItemScore(0, true), Kind.DEFAULT);
        }

        public boolean isClipboardItem() {
            return "clipboard".equals(type);
        }

        /** The lookup key of a text: trimmed and lowercased, as the user word stores keep it. */
        public static String keyOf(String text) {
            return text.trim().toLowerCase(Locale.getDefault());
        }

        /** The entry recording where a candidate of the given source type came from. */
        public static HandwritingCandidateEntry createEntry(String type, String input, String word, boolean isNextWord) {
            return new HandwritingCandidateEntry(HandwritingCandidateEntry.Kind.fromType(type), input, word, isNextWord);
        }

        /** A candidate for an entry's text, typed as the entry's kind and keyed by its input. */
        public static CandidateItem toCandidateItem(HandwritingCandidateEntry entry, Object historyEntry, boolean exact) {
            String text = entry.getFullWord();
            return new CandidateItem(text, entry.getWord(), Integer.MAX_VALUE, 0, entry.kind.type, entry, historyEntry,
                    exact, false);
        }

        @Override
        public String toString() {
            return "CandidateItem(word=" + word + ", type=" + type + ", score=" + score + ')';
        }

        /** How much text before the cursor a pick replaces, and whether it is a whole-word pick. */
        public static final class ItemScore {
            public final int replaceLength;
            public final boolean wholeWord;

            public ItemScore(int replaceLength, boolean wholeWord) {
                this.replaceLength = replaceLength;
                this.wholeWord = wholeWord;
            }
        }

        public enum Kind {
            DEFAULT
        }
    }
}
