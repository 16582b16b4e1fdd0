package app.accessibility;

import keyboard.attrs.KeyboardKey;

/** Told by LongPressHandler when a key has been held for the accessibility long-press time. */
public interface LongPressListener {
    void onKeyActivated(KeyboardKey key);
}
