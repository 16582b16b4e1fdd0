/*
 * Holds a titled item with mutable text, an arbitrary payload and a growable list of extra
 * strings. Each item is stamped at construction with both wall-clock time and SystemClock uptime,
 * so it can be compared against either clock.
 */
package app.timed;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class TimedItem {
    public final String title;
    public final Object payload;
    public String text;

    public final long createdAtMillis;
    public final long uptimeMillis;

    public final ArrayList<String> extras = new ArrayList<>();

    public TimedItem(String title, String text, List payload) {
        this.title = Objects.requireNonNull(title, "title");
        this.payload = payload;
        this.text = text;
        this.createdAtMillis = System.currentTimeMillis();
        this.uptimeMillis = SystemClock.uptimeMillis();
    }
}
