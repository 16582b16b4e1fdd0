package app.ui.actions;

/**
 * Work to run once an animation has finished (see StickerSuggestionsHideListener).
 */
public interface DoneCallback {
    void run();
}
