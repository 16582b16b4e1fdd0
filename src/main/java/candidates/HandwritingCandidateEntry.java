package candidates;

/**
 * Where a candidate came from: the source kind, the word the user typed or wrote, and the full
 * text the source gave for it (e.g. the native-script word for a transliteration). Field names
 * match the JSON kept in the user word stores.
 */
public final class HandwritingCandidateEntry {
    public final Kind kind;
    public final String word;
    public final String fullWord;
    public final boolean isNextWord;

    public HandwritingCandidateEntry(Kind kind, String word, String fullWord) {
        this(kind, word, fullWord, false);
    }

    public HandwritingCandidateEntry(Kind kind, String word, String fullWord, boolean isNextWord) {
        this.kind = kind;
        this.word = word;
        this.fullWord = fullWord;
        this.isNextWord = isNextWord;
    }

    public String getWord() {
        return word;
    }

    public String getFullWord() {
        return fullWord;
    }

    @Override
    public String toString() {
        return "HandwritingCandidateEntry(kind=" + kind + ", word=" + word + ", fullWord=" + fullWord + ')';
    }

    /** Each kind carries the candidate type string that CandidateItem.type uses for it. */
    public enum Kind {
        USER_NATIVE_WORD("user_native"),
        FST("transliteration"),
        JALNERO("jalnero"),
        HANDWRITING("handwriting"),
        EMOJI("emoji_suggestions"),
        DICTIONARY("dictionary");

        public final String type;

        Kind(String type) {
            this.type = type;
        }

        public static Kind fromType(String type) {
            for (Kind kind : values()) {
                if (kind.type.equals(type)) {
                    return kind;
                }
            }
            throw new IllegalArgumentException("Unknown candidate type: " + type);
        }
    }
}
