package app.dictionary;

/**
 * Queued when a dictionary closes: writes its unsaved words to storage before it is released.
 */
public final class CloseTask implements Runnable {
    public final EditableDictionary dictionary;

    public CloseTask(EditableDictionary dictionary) {
        this.dictionary = dictionary;
    }

    @Override
    public void run() {
        dictionary.flush();
    }
}
