package com.ixtebex.settings;

import android.content.pm.PackageInfo;
import android.util.LruCache;

/** Package info of editor apps already looked up, by package name. */
public final class PackageInfoCache {
  /** Holds the most recently used 100 packages; a user types into far fewer apps than that. */
  public static final LruCache<String, PackageInfo> cache = new LruCache<>(100);

  private PackageInfoCache() {}
}
