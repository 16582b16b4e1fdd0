/*
 * Hands out reusable objects from a synchronized androidx pool, creating one through the Factory
 * when the pool is empty and running the Resetter on each object as it is returned. For objects
 * that implement Poolable, FactoryPool sets the ReleaseGuard's released flag on release and clears
 * it on acquire, so holders can detect use after return.
 */
package app.pool;

import android.util.Log;

import androidx.core.util.Pools;

public final class FactoryPools {
  /**
   * Shared do-nothing resetter. createPool casts it to any element type, which works because reset
   * ignores its argument.
   */
  public static final Resetter<Object> NO_OP_RESETTER =
      new Resetter<Object>() {
        @Override
        public final void reset(Object t) {}
      };

  @SuppressWarnings("unchecked")
  public static <T> FactoryPool<T> createPool(int maxSize, Factory<T> factory) {
    return new FactoryPool<T>(new Pools.SynchronizedPool<>(maxSize), factory, (Resetter<T>) NO_OP_RESETTER);
  }

  public interface Factory<T> {
    T create();
  }

  public interface Poolable {
    ReleaseGuard.ReleasableState getReleaseGuard();
  }

  public interface Resetter<T> {
    void reset(T t);
  }

  public static final class FactoryPool<T> implements Pools.Pool<T> {
    public final Pools.SynchronizedPool pool;
    public final Factory<T> factory;
    public final Resetter<T> resetter;

    public FactoryPool(Pools.SynchronizedPool pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public final boolean release(T instance) {
      // The flag is set before reset runs, so a verifyNotReleased call made during reset already
      // throws.
      if (instance instanceof Poolable) {
        ((Poolable) instance).getReleaseGuard().released = true;
      }
      resetter.reset(instance);
      // Returns false when the pool already holds maxSize objects; the object is then not kept but
      // stays flagged as released.
      return pool.release(instance);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T acquire() {
      T result = (T) pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", 2)) {
          Log.v("FactoryPools", "Created new " + String.valueOf(result.getClass()));
        }
      }
      if (result instanceof Poolable) {
        ((Poolable) result).getReleaseGuard().released = false;
      }
      return result;
    }
  }
}
