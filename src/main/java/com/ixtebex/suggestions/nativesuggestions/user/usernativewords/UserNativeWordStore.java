/*
 * Keeps user word pairs in a private SharedPreferences file, keyed by the word lowercased in the
 * default locale and trimmed, with the native form as the value. getWord turns a stored pair into
 * a candidate item and removeWord deletes one. InstanceHolder hands out one lazily created,
 * app-wide store.
 */
package com.ixtebex.suggestions.nativesuggestions.user.usernativewords;

import android.content.Context;
import android.content.SharedPreferences;

import candidates.CandidateList;
import candidates.HandwritingCandidateEntry;

import java.util.Locale;

import app.module.AppModule;

import kotlin.text.StringsKt;

public final class UserNativeWordStore {
    public static volatile UserNativeWordStore instance;

  public static final InstanceHolder holder = new InstanceHolder();

  /** The app-wide store; same instance as {@code holder.getInstance()}. */
  public static UserNativeWordStore getInstance() {
    return holder.getInstance();
  }

  public final SharedPreferences preferences;

    public UserNativeWordStore(Context context) {
        SharedPreferences sharedPrefs =
                context.getSharedPreferences("user_native_words", Context.MODE_PRIVATE);
        sharedPrefs.getClass();
        preferences = sharedPrefs;
    }

  public final CandidateList.CandidateItem getWord(String word) {
    // Normalizing the same way removeWord does means "  Namaste " and "namaste" reach the same
    // key; a null word throws NullPointerException.
    word.getClass();
    String value = word.toLowerCase(Locale.getDefault());
    value = StringsKt.trim(value).toString();
    String stored = preferences.getString(value, null);
    if (stored == null) {
      return null;
    } else {
      // The entry keeps the caller's word as given, not the normalized key.
      HandwritingCandidateEntry entry = new HandwritingCandidateEntry(HandwritingCandidateEntry.Kind.USER_NATIVE_WORD, word, stored);
      return new CandidateList.CandidateItem(entry.getWord(), "", Integer.MAX_VALUE, 0, CandidateList.CandidateItem.keyOf(entry.getFullWord()), entry, null, false, true);
    }
  }

  public final void removeWord(String word) {
    word.getClass();
    SharedPreferences.Editor editor = preferences.edit();
    String value = word.toLowerCase(Locale.getDefault());
    // apply() updates the in-memory preferences at once and writes to disk asynchronously.
    editor.remove(StringsKt.trim(value).toString()).apply();
  }

  public static final class InstanceHolder {
    public final UserNativeWordStore getInstance() {
      UserNativeWordStore store = instance;
      // Double-checked locking: the volatile read skips the lock once a store exists, and the
      // second read inside the lock stops two threads from both creating one.
      if (store == null) {
        synchronized(this) {
          store = instance;
          if (store == null) {
            store = new UserNativeWordStore(AppModule.getAppContext());
            instance = store;
          }
        }
      }

      return store;
    }
  }

}
