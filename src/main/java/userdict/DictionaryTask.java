package userdict;

import app.common2.Callback;

/** Queued on a user history dictionary's thread: writes the learnt words to its file, then calls back. */
public final class DictionaryTask implements Runnable {
    public final UserHistoryDictionary dictionary;
    public final Callback callback;

    public DictionaryTask(UserHistoryDictionary dictionary, int kind, Callback callback) {
        this.dictionary = dictionary;
        this.callback = callback;
    }

    @Override
    public void run() {
        dictionary.flush();
        callback.run();
    }
}
