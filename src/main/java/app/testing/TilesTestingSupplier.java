/*
 * Supplier whose kind picks the value: 0 returns null, 1 returns the remote tiles testing config,
 * and any other kind returns the fixed boxed integer 11771.
 */
package app.testing;

import app.remoteconfig2.RemoteConfig;

import kotlin.jvm.functions.Function0;

public final class TilesTestingSupplier implements Function0 {
  public final int kind;

  public TilesTestingSupplier(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0 -> {
        return null;
      }
      case 1 -> {
        return RemoteConfig.getTilesTestingConfig();
      }
      default -> {
        return 11771;
      }
    }
  }
}
