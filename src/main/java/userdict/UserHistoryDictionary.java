package userdict;

import android.content.Context;

import app.common2.Callback;
import app.dictionary.EditableDictionary;

import common.ResultCallback;

import java.util.Locale;

/**
 * The words the user typed in one locale, learnt as they type. Reading, checking and clearing run
 * on the dictionary's own thread, in the order they were asked for.
 */
public class UserHistoryDictionary extends EditableDictionary {

    /** Name of the dictionary file for locale, for example "UserHistoryDictionary.en_IN". */
    public static String dictionaryName(Locale locale) {
        return "UserHistoryDictionary." + locale;
    }

    public UserHistoryDictionary(Context context, Locale locale) {
        super(context, dictionaryName(locale), locale);
    }

    /** Makes the stored words ready for use; they are read from the file unless already read. */
    public void open() {
        reloadIfNeeded();
    }

    /** Queues the stored words to be read from the file, unless they are read already. */
    public void loadInitialAsync() {
        reloadIfNeeded();
    }

    /** Runs task on the dictionary's thread, after the tasks queued before it. */
    public void execute(Runnable task) {
        runTask(task);
    }

    /** Reports on the dictionary's thread whether no word has been learnt. */
    public void asyncIsEmpty(ResultCallback<Boolean> callback) {
        runTask(() -> callback.handle(words.isEmpty()));
    }

    /** Forgets every learnt word and deletes the file, then calls callback on the dictionary's thread. */
    public void asyncClear(Callback callback) {
        runTask(new ClearTask(this, 0, callback));
    }

    /** Forgets every learnt word and deletes the file; called on the dictionary's thread. */
    void clearWords() {
        words.clear();
        if (mDictFile.exists() && !mDictFile.delete()) {
            timber.log.Timber.w("Could not delete %s", mDictFile);
        }
    }

    /** The learnt words, most used first, one "word, tab, count" line each. */
    public String dumpWords() {
        StringBuilder dump = new StringBuilder();
        words.entrySet().stream()
                .sorted((a, b) -> b.getValue().compareTo(a.getValue()))
                .forEach(entry -> dump.append(entry.getKey()).append('\t').append(entry.getValue()).append('\n'));
        return dump.toString();
    }
}
