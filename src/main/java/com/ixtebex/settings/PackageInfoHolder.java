package com.ixtebex.settings;

import android.content.pm.PackageInfo;

/** Result of a package info lookup; info is null when the package could not be read. */
public final class PackageInfoHolder {
  public final PackageInfo info;

  public PackageInfoHolder(PackageInfo info) {
    this.info = info;
  }
}
