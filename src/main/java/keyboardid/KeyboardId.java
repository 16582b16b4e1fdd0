package keyboardid;

/** Which keyboard a built layout is: its element (0 is the alphabet) and variant (0 the plain one). */
public final class KeyboardId {
    public final int elementId;
    public final int variant;

    public KeyboardId(int elementId, int variant) {
        this.elementId = elementId;
        this.variant = variant;
    }
}
