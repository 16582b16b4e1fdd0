/*
 * Holds one keyboard's key lists and dimensions, copied once from a FlexLineBuilder, and a
 * ProximityInfo grid built from them. It answers three lookups: a key by its code, the centres of
 * the keys for an array of codes, and the grid neighbours of a touch point. After construction
 * only keyCache changes, and every read or write of it happens under its own lock.
 */
package keyboard.geometry;

import android.util.SparseArray;

import com.android.inputmethod.keyboard.ProximityInfo;

import flexlayout.FlexConfig;
import flexlayout.FlexLineBuilder;
import flexlayout.ItemPool;
import flexlayout.KeyIndex;

import java.util.Collections;

import java.util.ArrayList;
import java.util.List;

import keyboard.attrs.KeyStyleAttributes;
import keyboard.attrs.KeyboardKey;

import keyboardid.KeyboardId;

import keys.Key;

public class KeyProximityLayout {
    public final SparseArray<KeyboardKey> keyCache = new SparseArray<>();
    public final FlexConfig keyboardConfig;
    public final int keyboardHeight;
    public final int keyboardWidth;
    public final int keyWidth;
    public final int keyHeight;
    public final int gridSize;
    public final double proximityRadiusSquared;
    public final List<KeyboardKey> allKeys;
    public final List<KeyboardKey> topRowKeys;
    public final List<KeyboardKey> middleRowKeys;
    public final List<KeyboardKey> bottomRowKeys;
    public final flexitem.Justifier keyboardLayout;
    public final boolean isSpecialMode;
    public final ItemPool keyboardMetrics;
    public final ProximityInfo proximityInfo;
    public final int rowCount;
    public final int columnCount;
    /** The alphabet keyboard's plain variant: the layouts are built one per input layout. */
    public final KeyboardId id = new KeyboardId(0, 0);
    /** allKeys, as the suggestion lookups take them. */
    public final List<Key> keys;

    public KeyProximityLayout(FlexLineBuilder builder) {
        keyboardConfig = builder.config;
        keyboardHeight = builder.paddingLeft;
        keyboardWidth = builder.paddingTop;
        keyWidth = builder.maxCrossCount;
        keyHeight = builder.maxCrossIndex;
        // The square of a quarter of the smaller key side, using float division: keyWidth 90 and
        // keyHeight 120 give 90 / 4f = 22.5, so 506.25.
        proximityRadiusSquared = Math.pow(Math.min(keyWidth, keyHeight) / 4f, 2);
        gridSize = builder.gapMain;
        keyboardLayout = builder.justifier;
        rowCount = builder.contentHeight;
        columnCount = builder.crossEnd;
        // allKeys is a copy, so later changes to builder.sortedItems do not reach it. keys is the
        // same list typed as Key. The three row lists below are read-only views of the builder's
        // lists, not copies.
        allKeys = Collections.unmodifiableList(new ArrayList<>(builder.sortedItems));
        keys = Collections.<Key>unmodifiableList(allKeys);
        topRowKeys = Collections.unmodifiableList(builder.orderlessItems);
        middleRowKeys = Collections.unmodifiableList(builder.wrappableItems);
        bottomRowKeys = Collections.unmodifiableList(builder.stretchItems);
        keyboardMetrics = builder.itemPool;
        proximityInfo = new ProximityInfo(
                builder.offsetMain,
                builder.lineCount,
                keyboardWidth,
                keyboardHeight,
                keyHeight,
                keyWidth,
                allKeys,
                builder.measurer
        );
        isSpecialMode = builder.reversed;

        // Keys with a code below 32, and the key with code 44, are left out of the samples handed
        // to KeyIndex.
        ArrayList<KeyboardKey> samples = new ArrayList<>();
        for (KeyboardKey key : allKeys) {
            int i = key.code;
            if (i >= 32 && i != 44) {
                samples.add(key);
            }
        }
        new KeyIndex(samples);
    }

    /**
     * Returns x,y pairs side by side, two ints per requested code and in the same order. A code
     * with no key, including -15, gives (-1, -1). Centres use integer division: left 10 and width
     * 41 give x = 30.
     */
    public final int[] getKeyCenters(int[] keys) {
        int[] centers = new int[keys.length * 2];
        for (int i = 0; i < keys.length; i++) {
            KeyboardKey key = findKeyByCode(keys[i]);
            if (key != null) {
                centers[i * 2] = key.left + key.width / 2;
                centers[i * 2 + 1] = key.top + key.height / 2;
            } else {
                centers[i * 2] = -1;
                centers[i * 2 + 1] = -1;
            }
        }
        return centers;
    }

    /**
     * Code -15 returns null without touching the cache. When several keys share a code, the first
     * in allKeys order is found and cached. A miss is cached as null, so repeated misses skip the
     * scan.
     */
    public final KeyboardKey findKeyByCode(int code) {
        if (code == -15) return null;
        synchronized (keyCache) {
            int index = keyCache.indexOfKey(code);
            if (index < 0) {
                // no keyboard key by given code found, search in keyboard keys
                // and cache it
                for (KeyboardKey key : allKeys) {
                    if (key.code == code) {
                        keyCache.put(code, key);
                        return key;
                    }
                }
                // no keyboard key of given keycode exists
                keyCache.put(code, null);
                return null;
            }
            // return the cached lookup result, which may be null
            return keyCache.valueAt(index);
        }
    }

    public final List<KeyboardKey> getNearbyKeys(int x, int y) {
        // Clamping pulls points outside the keyboard onto its nearest edge, so a touch just past
        // the border still finds the edge keys.
        int actualX = Math.max(0, Math.min(x, keyboardWidth - 1));
        int actualY = Math.max(0, Math.min(y, keyboardHeight - 1));
        ProximityInfo keyboard = proximityInfo;

        // These bounds come from the ProximityInfo itself and may differ from keyboardWidth and
        // keyboardHeight, so a clamped point can still fall outside the grid.
        if (actualY < 0 || actualY >= keyboard.mKeyboardHeight) return ProximityInfo.EMPTY_KEY_LIST;
        if (actualX < 0 || actualX >= keyboard.mKeyboardMinWidth) return ProximityInfo.EMPTY_KEY_LIST;
        // Row-major cell index: with cell 50x100, grid width 10 and point (120, 250), the cell is
        // row 2, column 2, index 22. An index at or past mGridSize gives the empty list.
        int index = (actualY / keyboard.mCellHeight) * keyboard.mGridWidth + actualX / keyboard.mCellWidth;
        if (index < keyboard.mGridSize) return keyboard.mGridNeighbors[index];
        return ProximityInfo.EMPTY_KEY_LIST;
    }

    /**
     * True only when the builder's reversed flag was set and the config's layoutId is 0 or 2001.
     */
    public final boolean isSpecialMode() {
        return isSpecialMode && (keyboardConfig.layoutId == 0 || keyboardConfig.layoutId == 2001);
    }

    @Override
    public final String toString() {
        return keyboardConfig.toString();
    }
}
