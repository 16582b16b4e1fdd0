package app.future;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Holds a value that can be set only once; readers wait for it with a timeout.
 *
 * @param <E> the type of the held value
 */
public final class TimedFuture<E> {
    public final String tag;
    public final Object lock = new Object();
    public final CountDownLatch latch = new CountDownLatch(1);
    public E value;

    public TimedFuture(String tag) {
        this.tag = tag;
    }

    public TimedFuture() {
        tag = null;
    }

    /**
     * Returns null on timeout or interrupt, so a caller cannot tell these apart from a completed
     * null value.
     */
    public final E awaitValue(long timeoutMs) {
        try {
            boolean completed = latch.await(timeoutMs, TimeUnit.MILLISECONDS);

            if (!completed) {
                return null;
            }
            return value;
        } catch (InterruptedException e) {
            Timber.i("get() : Interrupted after %d ms", timeoutMs);
            return null;
        }
    }

    public final void complete(E value) {
        synchronized (lock) {
            // Only the first complete call stores a value. The lock keeps the check and the set
            // together.
            if (latch.getCount() > 0) {
                this.value = value;
                latch.countDown();
            }
        }
    }
}
