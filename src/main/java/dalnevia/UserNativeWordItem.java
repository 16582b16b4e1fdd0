package dalnevia;

/**
 * One saved English-to-native word pair in the personal dictionary list.
 */
public final class UserNativeWordItem {
    public final String englishWord;
    public final String nativeWord;
    /** Whether the row is selected; kept on the item so it survives view recycling. */
    public boolean selected;

    public UserNativeWordItem(String englishWord, String nativeWord) {
        this.englishWord = englishWord;
        this.nativeWord = nativeWord;
    }

    public final String getEnglishWord() {
        return englishWord;
    }

    public final String getNativeWord() {
        return nativeWord;
    }

    /** The stored key (the English word), as passed to UserNativeWordStore.removeWord. */
    public final String getWord() {
        return englishWord;
    }
}
