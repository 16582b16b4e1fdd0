package input;

/** The word being typed at the cursor, as the suggestion lookups see it. */
public final class InputState {
    /** A gesture (swipe) word is being typed; the keys here type one letter a tap. */
    public boolean batchMode;
    public final StringBuilder typedWord = new StringBuilder();
    public int codePointCount;
    public int upperCaseCount;
    /** The shift state the word was started in: 0 off, 1 shifted, 3 caps lock. */
    public int shiftMode;
    /** The case the user asked for the word, when set; overrides the shift state. */
    public boolean capsOverride;
    private boolean capsOverrideSet;

    /**
     * Takes word as the word being typed, with the keyboard's shift state now: a word started in
     * the case of its first letter, and no word yet in the keyboard's state.
     */
    public void set(CharSequence word, int shiftMode) {
        typedWord.setLength(0);
        typedWord.append(word);
        this.shiftMode = word.length() == 0 ? shiftMode
                : Character.isUpperCase(Character.codePointAt(word, 0)) ? (shiftMode == 3 ? 3 : 1) : 0;
        codePointCount = 0;
        upperCaseCount = 0;
        for (int i = 0; i < word.length(); ) {
            int codePoint = Character.codePointAt(word, i);
            codePointCount++;
            if (Character.isUpperCase(codePoint)) {
                upperCaseCount++;
            }
            i += Character.charCount(codePoint);
        }
    }

    public ComposedWord getComposedWord() {
        return new ComposedWord(typedWord);
    }

    public boolean hasCapsOverride() {
        return capsOverrideSet;
    }
}
