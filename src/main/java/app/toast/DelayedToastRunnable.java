/*
 * When run, schedules the toast view's dismiss runnable after the stored delay in milliseconds, so
 * the delay starts counting only once this runnable itself executes.
 */
package app.toast;

import com.ixtebex.keyboardtoast.KeyboardToastView;

public final class DelayedToastRunnable implements Runnable {
    public final KeyboardToastView toastView;
    public final long durationMillis;

    public DelayedToastRunnable(KeyboardToastView keyboardToastView, long durationMillis) {
        this.toastView = keyboardToastView;
        this.durationMillis = durationMillis;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.toastView.postDelayed(this.toastView.dismissRunnable, this.durationMillis);
    }
}
