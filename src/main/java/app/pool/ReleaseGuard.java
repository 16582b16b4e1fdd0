/*
 * Holds a volatile released flag that FactoryPool sets and clears; verifyNotReleased throws
 * IllegalStateException while it is set.
 */
package app.pool;

public abstract class ReleaseGuard {
  public static final class ReleasableState extends ReleaseGuard {
    public volatile boolean released;

    public final void verifyNotReleased() {
      if (!released) {
        return;
      }
      throw new IllegalStateException("Already released");
    }
  }
}
