package flexlayout;

import android.util.LruCache;

import keyboard.geometry.KeyProximityLayout;

/**
 * Keeps the key layouts built for the current theme. Equal key items of the layouts are shared
 * through the interner. Both are emptied together when the theme changes.
 */
public final class LayoutCache {
    /** How many built layouts are kept: letters, symbols, numbers and the native layouts. */
    public static final int MAX_LAYOUTS = 8;

    /** Passed to every FlexLineBuilder of a cached layout. */
    public final ItemInterner interner;

    public final LruCache<Key, KeyProximityLayout> lruCache;

    public LayoutCache() {
        ItemInterner.CachingInterner cachingInterner = new ItemInterner.CachingInterner();
        cachingInterner.enabled = true;
        interner = cachingInterner;
        lruCache = new LruCache<>(MAX_LAYOUTS);
    }

    /** The layout built earlier for key, or null. */
    public KeyProximityLayout get(Key key) {
        return lruCache.get(key);
    }

    public void put(Key key, KeyProximityLayout layout) {
        lruCache.put(key, layout);
    }

    /** What a built layout depends on besides the theme. */
    public static final class Key {
        public final int layoutId;
        public final boolean nativeLayout;
        /** Whether the letters have the row of digits above them. */
        public final boolean numberRow;
        public final int width;
        /** The keyboard height setting the rows were built with. */
        public final float heightMultiplier;

        public Key(int layoutId, boolean nativeLayout, boolean numberRow, int width, float heightMultiplier) {
            this.layoutId = layoutId;
            this.nativeLayout = nativeLayout;
            this.numberRow = numberRow;
            this.width = width;
            this.heightMultiplier = heightMultiplier;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Key)) {
                return false;
            }
            Key other = (Key) obj;
            return layoutId == other.layoutId && nativeLayout == other.nativeLayout && numberRow == other.numberRow
                    && width == other.width
                    && heightMultiplier == other.heightMultiplier;
        }

        @Override
        public int hashCode() {
            return ((((layoutId * 31) + (nativeLayout ? 1231 : 1237)) * 31 + (numberRow ? 1231 : 1237)) * 31 + width) * 31
                    + Float.hashCode(heightMultiplier);
        }

        @Override
        public String toString() {
            return "Key(layoutId=" + layoutId + ", nativeLayout=" + nativeLayout + ", numberRow=" + numberRow + ", width=" + width + ", heightMultiplier=" + heightMultiplier + ")";
        }
    }
}
