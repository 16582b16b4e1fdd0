package app.detector;

import java.util.List;

import keyboard.attrs.KeyboardKey;
import keyboard.geometry.KeyProximityLayout;

/**
 * Finds the key of the current keyboard layout at a touch point, for callers such as touch
 * exploration that only have coordinates.
 */
public final class KeyDetector {
    /** Layout of the keyboard now shown; null while no keyboard is loaded. */
    public KeyProximityLayout layout;

    public KeyDetector(KeyProximityLayout layout) {
        this.layout = layout;
    }

    /**
     * The key under x, y, or else the nearby key whose centre is closest; null when no layout is
     * set or no key is near.
     */
    public KeyboardKey detectKey(int x, int y) {
        KeyProximityLayout layout = this.layout;
        if (layout == null) {
            return null;
        }
        List<KeyboardKey> nearby = layout.getNearbyKeys(x, y);
        KeyboardKey closest = null;
        long closestDistance = Long.MAX_VALUE;
        for (KeyboardKey key : nearby) {
            if (x >= key.left && x < key.left + key.width && y >= key.top && y < key.top + key.height) {
                return key;
            }
            long dx = key.left + key.width / 2 - x;
            long dy = key.top + key.height / 2 - y;
            long distance = dx * dx + dy * dy;
            if (distance < closestDistance) {
                closestDistance = distance;
                closest = key;
            }
        }
        return closest;
    }
}
