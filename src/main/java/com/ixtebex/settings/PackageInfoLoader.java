package com.ixtebex.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.future.TimedFuture;

/**
 * Reads the package info of the editor's app off the main thread, stores it in
 * PackageInfoCache and completes the future. A null or unknown package completes the future with
 * a holder whose info is null.
 */
public final class PackageInfoLoader implements Runnable {
  public final Context context;
  public final String packageName;
  public final TimedFuture<PackageInfoHolder> result;

  public PackageInfoLoader(
      Context context, String packageName, TimedFuture<PackageInfoHolder> result) {
    this.context = context;
    this.packageName = packageName;
    this.result = result;
  }

  @Override
  public void run() {
    PackageInfo packageInfo = null;
    if (packageName != null) {
      try {
        packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
      } catch (PackageManager.NameNotFoundException e) {
        packageInfo = null;
      }
      if (packageInfo != null) {
        PackageInfoCache.cache.put(packageName, packageInfo);
      }
    }
    result.complete(new PackageInfoHolder(packageInfo));
  }
}
