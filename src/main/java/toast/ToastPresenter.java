package toast;

import android.content.Context;
import android.widget.Toast;

import java.util.Objects;

import app.common2.MainThreadUtils;
import app.common2.ToastRunnable;
import app.module.AppModule;

/**
 * Shows system toasts with the application context, so it can be called from activities,
 * fragments and background callbacks alike. The toast itself is always created on the main
 * thread by {@link ToastRunnable}.
 */
public final class ToastPresenter {

    /** Text of the last toast shown; an identical new message cancels {@link #currentToast}. */
    public static String lastMessage;

    /** The toast shown most recently, kept so it can be cancelled. */
    public static Toast currentToast;

    private ToastPresenter() {
    }

    /**
     * Shows {@code text} for {@code duration} ({@link Toast#LENGTH_SHORT} or
     * {@link Toast#LENGTH_LONG}). Off the main thread the toast is posted to it.
     */
    public static void show(CharSequence text, int duration) {
        Objects.requireNonNull(text, "text");
        MainThreadUtils.runOnMainThread(new ToastRunnable(text, duration));
    }

    /** Shows the string resource {@code resId} as a short toast. */
    public static void show(int resId) {
        Context context = AppModule.getAppContext();
        show(context.getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showText(CharSequence text, int duration) {
        show(text, duration);
    }

    public static void showResource(int resId) {
        show(resId);
    }
}
