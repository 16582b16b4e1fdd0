package lornelio;

/**
 * Logs an action on one emoji of the search results: a tap (EmojiClickListener) or the answer of
 * the long-press dialog (RemoveConfirmCallback).
 */
public interface ResultClickLogger {

    /**
     * @param name the emoji's key, or the first string the dialog reported
     * @param position the adapter position of the emoji
     * @param label the shown name of the emoji, or the second string the dialog reported
     * @param unicode the emoji's code points, as Emoji.unicode
     */
    void logClick(String name, int position, String label, String unicode);
}
