package keyboard.attrs;

import android.graphics.Rect;

/**
 * One key of a built keyboard: its code and its place in the keyboard, in pixels relative to the
 * keyboard's top left corner (inside the view's padding). hovered and pressed are the key's
 * current touch state, which the view draws.
 */
public class KeyboardKey implements keys.Key {
    /** Character code of the key, or a negative code for function keys (-16 is the language key). */
    public final int code;
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    /** left, top, left + width, top + height. */
    public final Rect bounds;

    /** The touch exploration cursor is over the key. */
    public boolean hovered;
    /** The key is held down. */
    public boolean pressed;

    public KeyboardKey(int code, int left, int top, int width, int height) {
        this.code = code;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
        this.bounds = new Rect(left, top, left + width, top + height);
    }

    /** Horizontal centre of the key. */
    public float getCenterX() {
        return left + width / 2f;
    }

    @Override
    public String toString() {
        return "KeyboardKey(code=" + code + ", bounds=" + bounds.toShortString() + ")";
    }
}
