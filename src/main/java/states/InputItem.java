package states;

/** One part of an {@link InputState}: the text entered for it. */
public final class InputItem {
    public final String text;

    public InputItem(String text) {
        this.text = text;
    }
}
