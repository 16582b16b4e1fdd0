package app.input;

/**
 * What the keyboard view holds for the text being entered outside the editor: a state code and
 * the text that goes with it (e.g. the text of a clicked promoted tile). reset() clears both.
 */
public final class ViewState {
    /** The state with no text. */
    public static final int STATE_NONE = 0;

    private String text = "";
    private int state = STATE_NONE;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text != null ? text : "";
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void reset() {
        text = "";
        state = STATE_NONE;
    }
}
