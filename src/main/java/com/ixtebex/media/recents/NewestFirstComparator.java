package com.ixtebex.media.recents;

import java.util.Comparator;
import java.util.Map;

/**
 * Eviction order for {@link FrecencyCache#recordUsage}: the most recently used entries sort
 * first, so the oldest ones end up at the tail, which is what gets evicted. Equal times put the
 * more used entry first.
 */
public final class NewestFirstComparator implements Comparator<Map.Entry<String, FrecencyEntry>> {
  @Override
  public int compare(Map.Entry<String, FrecencyEntry> a, Map.Entry<String, FrecencyEntry> b) {
    int byTime = Long.compare(b.getValue().lastUsed, a.getValue().lastUsed);
    if (byTime != 0) {
      return byTime;
    }
    return Integer.compare(b.getValue().count, a.getValue().count);
  }
}
