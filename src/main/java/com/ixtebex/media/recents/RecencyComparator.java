package com.ixtebex.media.recents;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders entries by frecency at one fixed moment, highest first; equal scores put the most
 * recently used first.
 */
public final class RecencyComparator implements Comparator<Map.Entry<String, FrecencyEntry>> {
  public final long now;

  public RecencyComparator(long now) {
    this.now = now;
  }

  @Override
  public int compare(Map.Entry<String, FrecencyEntry> a, Map.Entry<String, FrecencyEntry> b) {
    int byScore = Double.compare(b.getValue().score(now), a.getValue().score(now));
    if (byScore != 0) {
      return byScore;
    }
    return Long.compare(b.getValue().lastUsed, a.getValue().lastUsed);
  }
}
