package velrenix;

import android.content.Context;

import com.ixtebex.emoji.page.KeyboardPrefs;

import java.util.ArrayList;
import java.util.List;

import model.Emoji;

/** The recently used emojis (KeyboardPrefs), as Emoji items; shown by the emoji search for an empty query. */
public final class RecentEmojis {

    /** Whether the recent emojis were loaded at least once in this process. */
    public static volatile boolean initialized;

    private RecentEmojis() {
    }

    public static final class Loader {
        private Loader() {
        }

        /** The recent emojis, newest first; each may be removed from the recent list. */
        public static List<Emoji> load(Context context) {
            List<String> recents = KeyboardPrefs.getInstance(context).getRecentEmojis();
            ArrayList<Emoji> emojis = new ArrayList<>(recents.size());
            for (String value : recents) {
                emojis.add(Emoji.create(value, Emoji.Type.RECENT, true));
            }
            initialized = true;
            return emojis;
        }
    }
}
