package flexlayout;

import android.util.SparseArray;

import java.util.List;

import keyboard.attrs.KeyboardKey;

/** The character keys of a layout by code. When two keys share a code, the first is kept. */
public final class KeyIndex {
    public final SparseArray<KeyboardKey> keysByCode = new SparseArray<>();

    public KeyIndex(List<KeyboardKey> keys) {
        for (KeyboardKey key : keys) {
            if (keysByCode.indexOfKey(key.code) < 0) {
                keysByCode.put(key.code, key);
            }
        }
    }

    /** The key typing code, or null. */
    public KeyboardKey get(int code) {
        return keysByCode.get(code);
    }

    public int size() {
        return keysByCode.size();
    }
}
