package app.prompt;

/** The action of a prompt's button; ClickDispatcher (case 3) calls trigger when the button is clicked. */
public interface PromptCallback {

    void trigger();
}
