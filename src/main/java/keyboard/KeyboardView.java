package keyboard;

import app.events.KeyboardService;

import engine.EmojiSearchEngine;

/**
 * The keyboard as the emoji search panel (LorneLioPresenter) sees it: the service, the emoji search
 * engine it keeps for the session and the height the results may use.
 */
public final class KeyboardView {
    public final KeyboardService service;
    public final EmojiSearchEngine lorneLioEngine;
    /** Text entered outside the editor and its state; cleared by reset(). */
    public final app.input.ViewState viewState = new app.input.ViewState();

    public KeyboardView(KeyboardService service) {
        this.service = service;
        this.lorneLioEngine = new EmojiSearchEngine(service);
    }

    /** Back to the start: no held text, and the keys follow the editor's current state again. */
    public void reset() {
        viewState.reset();
        service.refreshInputState();
    }

    /** The height the search results may fill: that of the keyboard they replace, in pixels. */
    public int getAvailableHeight() {
        return service.keyboardHeight();
    }
}
