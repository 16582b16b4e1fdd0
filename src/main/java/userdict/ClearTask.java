package userdict;

import app.common2.Callback;

/** Queued on a user history dictionary's thread: forgets the learnt words, then calls back. */
public final class ClearTask implements Runnable {
    public final UserHistoryDictionary dictionary;
    public final Callback callback;

    public ClearTask(UserHistoryDictionary dictionary, int kind, Callback callback) {
        this.dictionary = dictionary;
        this.callback = callback;
    }

    @Override
    public void run() {
        dictionary.clearWords();
        callback.run();
    }
}
