package com.ixtebex.media.recents;

import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

/** Gson type of a {@link FrecencyCache}'s stored entries. */
public final class EntryMapTypeToken extends TypeToken<ConcurrentHashMap<String, FrecencyEntry>> {
}
