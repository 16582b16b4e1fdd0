package listeners;

import app.common2.Callback;

import kotlin.jvm.functions.Function0;

/** Dialog button callback that runs the given action when the button is pressed. */
public final class DialogActionListener implements Callback {
    public final Function0<?> action;

    public DialogActionListener(Function0<?> action) {
        this.action = action;
    }

    @Override
    public void run() {
        action.invoke();
    }
}
