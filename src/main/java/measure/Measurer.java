package measure;

import keyboard.attrs.KeyboardKey;

/** Measures how far a touch point is from a key. */
public final class Measurer {

    /**
     * Square of the distance from (x, y) to the nearest point of the key's rectangle; 0 inside the
     * key. Example: key left 10, top 0, width 20, height 30 and point (35, 40) give 5² + 10² = 125.
     */
    public int squaredDistanceToEdge(KeyboardKey key, int x, int y) {
        int right = key.left + key.width;
        int bottom = key.top + key.height;
        int edgeX = x < key.left ? key.left : Math.min(x, right);
        int edgeY = y < key.top ? key.top : Math.min(y, bottom);
        int dx = x - edgeX;
        int dy = y - edgeY;
        return dx * dx + dy * dy;
    }
}
