package com.ixtebex.emoji.page;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Emoji page preferences: the recently used emojis, newest first, and whether the recent page
 * must be rebuilt because the list changed since it was drawn.
 */
public final class KeyboardPrefs {

    private static final String PREFS_NAME = "emoji_page_prefs";
    private static final String KEY_RECENT_EMOJIS = "recent_emojis";
    private static final String KEY_REFRESH_PENDING = "recent_refresh_pending";
    /** Emojis never contain a line break, so it separates the stored list. */
    private static final String SEPARATOR = "\n";
    public static final int MAX_RECENT_EMOJIS = 32;

    private static volatile KeyboardPrefs instance;

    private final SharedPreferences prefs;

    private KeyboardPrefs(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static KeyboardPrefs getInstance(Context context) {
        KeyboardPrefs result = instance;
        if (result == null) {
            synchronized (KeyboardPrefs.class) {
                result = instance;
                if (result == null) {
                    result = new KeyboardPrefs(context);
                    instance = result;
                }
            }
        }
        return result;
    }

    /** The recent emojis, newest first, in a list of their own; empty when none was used yet. */
    public List<String> getRecentEmojis() {
        String stored = prefs.getString(KEY_RECENT_EMOJIS, "");
        if (TextUtils.isEmpty(stored)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(stored.split(SEPARATOR)));
    }

    /** Moves emoji to the front of the recent list and marks the recent page for a rebuild. */
    public void addRecentEmoji(String emoji) {
        if (TextUtils.isEmpty(emoji)) {
            return;
        }
        List<String> recents = getRecentEmojis();
        recents.remove(emoji);
        recents.add(0, emoji);
        while (recents.size() > MAX_RECENT_EMOJIS) {
            recents.remove(recents.size() - 1);
        }
        prefs.edit()
                .putString(KEY_RECENT_EMOJIS, TextUtils.join(SEPARATOR, recents))
                .putBoolean(KEY_REFRESH_PENDING, true)
                .apply();
    }

    public boolean isRefreshPending() {
        return prefs.getBoolean(KEY_REFRESH_PENDING, false);
    }

    public void clearRefreshPending() {
        prefs.edit().putBoolean(KEY_REFRESH_PENDING, false).apply();
    }
}
