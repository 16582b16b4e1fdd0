package app.remoteconfig2;

import android.content.Context;
import android.content.SharedPreferences;

import app.module.AppModule;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import okhttp3.HttpUrl;

import timber.log.Timber;

/**
 * A JSON config kept offline in shared preferences ("SharedPrefJsonConfigOfflineCache"): the last
 * JSON fetched from the network is stored under {@code cacheKey}, and the URL it came from under
 * {@code urlKey}. Until a fetch has been stored, the bundled default JSON from
 * {@code defaultLoader} is used. Every JSON text is turned into a value with {@code parser}.
 *
 * <p>Reads and writes are meant for the main thread; callers check that themselves.
 */
public final class Flow<T> {
    /** Preferences file shared by all offline JSON configs. */
    public static final String PREFS_NAME = "json_config_offline_cache";

    /** One parsed JSON text: the text as received and the value parsed from it. */
    public static final class Entry {
        public final String json;
        public final Object value;

        public Entry(String json, Object value) {
            this.json = json;
            this.value = value;
        }
    }

    /** The value in use together with where it came from; {@code url} is null for the default. */
    public static final class Snapshot {
        public final Object value;
        public final String url;

        public Snapshot(Object value, String url) {
            this.value = value;
            this.url = url;
        }
    }

    public final Function1<String, ? extends T> parser;
    public final String cacheKey;
    public final String urlKey;
    public final Function0 defaultLoader;

    /** Entry in use, or null before {@link #ensureLoaded()} or when nothing could be parsed. */
    public Entry cachedValue;
    /** Snapshot of {@link #cachedValue} and its URL, or null when there is no value. */
    public Snapshot latest;

    private boolean loaded;
    private String pendingUrl;
    private boolean dirty;

    public Flow(Function1<String, ? extends T> parser, String cacheKey, String urlKey, Function0 defaultLoader) {
        this.parser = parser;
        this.cacheKey = cacheKey;
        this.urlKey = urlKey;
        this.defaultLoader = defaultLoader;
    }

    private static SharedPreferences prefs() {
        return AppModule.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Parses json; returns null when the parser rejects it or yields nothing. */
    public Entry parse(String json) {
        if (json == null) {
            return null;
        }
        try {
            T value = parser.invoke(json);
            return value != null ? new Entry(json, value) : null;
        } catch (Exception e) {
            Timber.e(e, "Could not parse %s", cacheKey);
            return null;
        }
    }

    /**
     * Loads the stored JSON once; when none is stored, or it no longer parses, the bundled default
     * is used instead.
     */
    public void ensureLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        SharedPreferences prefs = prefs();
        String storedUrl = prefs.getString(urlKey, null);
        Entry entry = parse(prefs.getString(cacheKey, null));
        if (entry == null) {
            storedUrl = null;
            Object defaultJson = defaultLoader != null ? defaultLoader.invoke() : null;
            entry = defaultJson instanceof String ? parse((String) defaultJson) : null;
        }
        setCurrent(entry, storedUrl);
    }

    /** Makes entry the value in use, fetched from url; {@link #flush()} writes it to storage. */
    public void store(Entry entry, HttpUrl url) {
        if (entry == null) {
            // Nothing parsed: the value in use stays.
            return;
        }
        loaded = true;
        pendingUrl = url != null ? url.toString() : null;
        dirty = true;
        setCurrent(entry, pendingUrl);
    }

    /** Writes a stored entry, and the URL it came from, to shared preferences. */
    public void flush() {
        if (!dirty) {
            return;
        }
        dirty = false;
        Entry entry = cachedValue;
        SharedPreferences.Editor editor = prefs().edit();
        if (entry != null) {
            editor.putString(cacheKey, entry.json);
        }
        if (pendingUrl != null) {
            editor.putString(urlKey, pendingUrl);
        } else {
            editor.remove(urlKey);
        }
        editor.apply();
    }

    /** URL the stored JSON was fetched from, or null when only the default is known. */
    public String getLastFetchedUrl() {
        ensureLoaded();
        return latest != null ? latest.url : null;
    }

    private void setCurrent(Entry entry, String url) {
        cachedValue = entry;
        latest = entry != null ? new Snapshot(entry.value, url) : null;
    }
}
