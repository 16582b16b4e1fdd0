package states;

import java.util.List;

/** What has been typed into a multi-part input so far, as its items in order. */
public final class InputState {
    public final List<InputItem> items;

    public InputState(List<InputItem> items) {
        this.items = items;
    }
}
