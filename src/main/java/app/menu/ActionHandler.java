package app.menu;

/** An action of a menu entry; handle runs it when the entry's view is clicked. */
public interface ActionHandler {

    void handle();
}
