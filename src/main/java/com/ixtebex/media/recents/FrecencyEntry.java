package com.ixtebex.media.recents;

import java.util.HashMap;
import java.util.Map;

/**
 * One key's usage in a {@link FrecencyCache}: how often it was used, when it was last used, and
 * the metadata passed with its latest use. Stored as JSON by Gson.
 */
public final class FrecencyEntry {
  public int count;
  public long lastUsed;
  public Map<String, String> metadata;

  public FrecencyEntry(int count, long lastUsed, Map<String, String> metadata) {
    this.count = count;
    this.lastUsed = lastUsed;
    this.metadata = metadata != null ? new HashMap<>(metadata) : null;
  }

  /** Records one more use at {@code now}. A null {@code metadata} keeps the stored one. */
  public synchronized void update(long now, Map<String, String> metadata) {
    count++;
    lastUsed = Math.max(lastUsed, now);
    if (metadata != null) {
      this.metadata = new HashMap<>(metadata);
    }
  }

  public Map<String, String> getMetadata() {
    return metadata;
  }

  /**
   * Frequency weighted by recency: each use counts fully in the first 4 days, then less the
   * longer the key has gone unused.
   */
  public double score(long now) {
    long ageDays = Math.max(0L, now - lastUsed) / (24L * 60L * 60L * 1000L);
    int weight;
    if (ageDays < 4) {
      weight = 100;
    } else if (ageDays < 14) {
      weight = 70;
    } else if (ageDays < 31) {
      weight = 50;
    } else if (ageDays < 90) {
      weight = 30;
    } else {
      weight = 10;
    }
    return (double) count * weight;
  }

  @Override
  public String toString() {
    return "FrecencyEntry(count=" + count + ", lastUsed=" + lastUsed + ", metadata=" + metadata + ")";
  }
}
