package com.ixtebex.emoji.page;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixtebex.media.recents.FrecencyCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Emoji page preferences: the recently used emojis, kept in the emoji frecency cache
 * ({@link FrecencyCache#getEmojiInstance}), and whether the recent page must be rebuilt because
 * the list changed since it was drawn.
 */
public final class KeyboardPrefs {

    private static final String PREFS_NAME = "emoji_page_prefs";
    private static final String KEY_REFRESH_PENDING = "recent_refresh_pending";

    private static volatile KeyboardPrefs instance;

    private final SharedPreferences prefs;
    private final Context context;

    private KeyboardPrefs(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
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

    /** The recent emojis, the most recently and often used first, in a list of their own. */
    public List<String> getRecentEmojis() {
        return new ArrayList<>(FrecencyCache.getEmojiInstance(context).getRecentKeys());
    }

    /** Records a use of emoji in the recents and marks the recent page for a rebuild. */
    public void addRecentEmoji(String emoji) {
        if (TextUtils.isEmpty(emoji)) {
            return;
        }
        FrecencyCache.getEmojiInstance(context).recordUsage(System.currentTimeMillis(), emoji, null);
        prefs.edit().putBoolean(KEY_REFRESH_PENDING, true).apply();
    }

    public boolean isRefreshPending() {
        return prefs.getBoolean(KEY_REFRESH_PENDING, false);
    }

    public void clearRefreshPending() {
        prefs.edit().putBoolean(KEY_REFRESH_PENDING, false).apply();
    }
}
