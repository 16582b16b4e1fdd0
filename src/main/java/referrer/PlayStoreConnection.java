/*
 * Keeps the Play install referrer data for the whole process, loading it from a private
 * preferences file on the first read and writing it back whenever it is replaced. One lazily
 * created instance is used; the static helpers, Companion and Holder all reach the same object
 * through getInstance. getData and setData synchronize on that instance and share the data and
 * loaded fields, so the file is read at most once and later reads come from memory.
 */
package referrer;

import android.content.Context;
import android.content.SharedPreferences;

import app.module.AppModule;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the Play install referrer data once it was read, kept in the "play_store_referrer"
 * preferences so it survives restarts.
 */
public final class PlayStoreConnection {
    /**
     * Each field of PlayStoreData has its own key in this file.
     */
    private static final String PREFS_NAME = "play_store_referrer";
    private static final String KEY_REFERRER = "install_referrer";
    private static final String KEY_VERSION = "install_version";
    private static final String KEY_CLICK = "referrer_click_timestamp_seconds";
    private static final String KEY_CLICK_SERVER = "referrer_click_timestamp_server_seconds";
    private static final String KEY_BEGIN = "install_begin_timestamp_seconds";
    private static final String KEY_BEGIN_SERVER = "install_begin_timestamp_server_seconds";

    /** The preference keys the referrer data is stored under. */
    public static final Set<String> keys = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            KEY_REFERRER, KEY_VERSION, KEY_CLICK, KEY_CLICK_SERVER, KEY_BEGIN, KEY_BEGIN_SERVER)));
    /**
     * The same set object as keys, not a copy.
     */
    public static final Set<String> referrers = keys;

    public static final Companion Companion = new Companion();

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile PlayStoreConnection instance;

    private PlayStoreData data;
    /**
     * Needed because data is null both before the first read and after a read that found nothing
     * stored.
     */
    private boolean loaded;

    private PlayStoreConnection() {
    }

    public static PlayStoreConnection getInstance() {
        // The outer check skips locking once the instance exists; the inner one stops two threads
        // that both saw null from creating two instances.
        if (instance == null) {
            synchronized (PlayStoreConnection.class) {
                if (instance == null) {
                    instance = new PlayStoreConnection();
                }
            }
        }
        return instance;
    }

    public static final class Companion {
        public PlayStoreConnection getInstance() {
            return PlayStoreConnection.getInstance();
        }
    }

    public static final class Holder {
        public static PlayStoreConnection get() {
            return PlayStoreConnection.getInstance();
        }
    }

    private static SharedPreferences prefs() {
        return AppModule.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public synchronized boolean isDataAvailable() {
        return getData() != null;
    }

    public synchronized PlayStoreData getData() {
        if (!loaded) {
            SharedPreferences prefs = prefs();
            // Only the referrer key decides whether data exists; any missing timestamp key then
            // comes back as null.
            if (prefs.contains(KEY_REFERRER)) {
                data = new PlayStoreData(prefs.getString(KEY_REFERRER, null), prefs.getString(KEY_VERSION, null),
                        readLong(prefs, KEY_CLICK), readLong(prefs, KEY_CLICK_SERVER),
                        readLong(prefs, KEY_BEGIN), readLong(prefs, KEY_BEGIN_SERVER));
            }
            // Set even when nothing was stored, so an absent referrer is not read again on every
            // call.
            loaded = true;
        }
        return data;
    }

    public synchronized void setData(PlayStoreData playStoreData) {
        data = playStoreData;
        // Memory is updated before the write is queued, so getData returns the new data at once.
        loaded = true;
        SharedPreferences.Editor editor = prefs().edit()
                .putString(KEY_REFERRER, playStoreData.installReferrer)
                .putString(KEY_VERSION, playStoreData.installVersion);
        writeLong(editor, KEY_CLICK, playStoreData.referrerClickTimestampSeconds);
        writeLong(editor, KEY_CLICK_SERVER, playStoreData.referrerClickTimestampServerSeconds);
        writeLong(editor, KEY_BEGIN, playStoreData.installBeginTimestampSeconds);
        writeLong(editor, KEY_BEGIN_SERVER, playStoreData.installBeginTimestampServerSeconds);
        // apply writes the file in the background; the in-memory copy is already current.
        editor.apply();
    }

    public static PlayStoreData getReferrerDetails() {
        return getInstance().getData();
    }

    /** The install referrer string, or null while no referrer data is known. */
    public static String getReferrerString() {
        PlayStoreData details = getReferrerDetails();
        return details == null ? null : details.installReferrer;
    }

    private static Long readLong(SharedPreferences prefs, String key) {
        // The contains check turns a missing timestamp into null instead of the 0 default that
        // getLong would return.
        return prefs.contains(key) ? Long.valueOf(prefs.getLong(key, 0L)) : null;
    }

    private static void writeLong(SharedPreferences.Editor editor, String key, Long value) {
        // Removing the key makes a null timestamp read back as null after a restart, not as an
        // older value.
        if (value == null) {
            editor.remove(key);
        } else {
            editor.putLong(key, value);
        }
    }
}
