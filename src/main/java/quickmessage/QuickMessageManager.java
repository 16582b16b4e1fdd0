package quickmessage;

import android.content.SharedPreferences;
import android.os.Handler;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixtebex.settings.SettingsStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.common2.GsonHolder;
import app.common2.MainThreadUtils;
import app.remoteconfig2.Flow;
import stickers.config.StickerConfig;
import stickers.config.StickerConfigRepository;

/**
 * Picks the quick message the top bar shows. The candidates are the quick-message entries of the
 * sticker config (which already holds any "quick_message_testing" entries); the first valid one
 * the user has not closed wins. A closed message is stored as a true flag under its id in the
 * settings preferences. Used on the main thread only.
 */
public final class QuickMessageManager {

    /** What shows the current message; invalidate makes it read {@link #currentMessage} again. */
    public interface Host {
        void invalidate();
    }

    public final Host host;
    /** The message shown now, or null for none. */
    public QuickMessage currentMessage;

    private final Handler handler = MainThreadUtils.mainHandler;
    private boolean forcePending;
    private final Runnable updateRunnable = () -> {
        boolean force = forcePending;
        forcePending = false;
        update(force);
    };

    public QuickMessageManager(Host host) {
        this.host = host;
    }

    /**
     * Runs {@link #update(boolean)} after delayMillis, replacing an update already scheduled. A
     * forced request stays forced when a later unforced one replaces it.
     */
    public void scheduleUpdate(long delayMillis, boolean force) {
        forcePending = forcePending || force;
        handler.removeCallbacks(updateRunnable);
        handler.postDelayed(updateRunnable, delayMillis);
    }

    /**
     * Chooses the current message again; the host is invalidated when it changed, or always when
     * force is true.
     */
    public void update(boolean force) {
        QuickMessage next = pickMessage();
        boolean changed = !Objects.equals(next, currentMessage);
        currentMessage = next;
        if (changed || force) {
            host.invalidate();
        }
    }

    /** The first valid candidate that has not been closed, or null. */
    public QuickMessage pickMessage() {
        SharedPreferences prefs = SettingsStore.instance.prefs;
        for (QuickMessage message : loadMessages()) {
            if (message.isValid() && !prefs.getBoolean(message.getId(), false)) {
                return message;
            }
        }
        return null;
    }

    /**
     * The quick messages of the sticker config in use, in config order. Entries that do not parse as
     * a quick message are skipped.
     */
    public static List<QuickMessage> loadMessages() {
        ArrayList<QuickMessage> messages = new ArrayList<>();
        Flow<StickerConfig> cache = StickerConfigRepository.configCache;
        cache.ensureLoaded();
        Flow.Snapshot snapshot = cache.latest;
        if (snapshot == null || !(snapshot.value instanceof StickerConfig)) {
            return messages;
        }
        List<?> entries = ((StickerConfig) snapshot.value).suggestions;
        if (entries == null) {
            return messages;
        }
        Gson gson = GsonHolder.gson;
        for (Object entry : entries) {
            if (entry == null) {
                continue;
            }
            try {
                QuickMessage message = entry instanceof QuickMessage
                        ? (QuickMessage) entry
                        : gson.fromJson(gson.toJsonTree(entry), QuickMessage.class);
                if (message != null) {
                    messages.add(message);
                }
            } catch (JsonParseException | IllegalStateException e) {
                timber.log.Timber.Forest.w(e, "Skipping quick message entry");
            }
        }
        return messages;
    }
}
