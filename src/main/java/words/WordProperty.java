package words;

/** A dictionary word with its frequency. */
public final class WordProperty {
    public final String word;
    public final int frequency;

    public WordProperty(String word, int frequency) {
        this.word = word;
        this.frequency = frequency;
    }
}
