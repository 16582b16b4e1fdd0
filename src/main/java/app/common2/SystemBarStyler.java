package app.common2;

import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Styles the system bars of a window (used for the keyboard's own window): bar colours and
 * whether the bars use dark icons (a "light" bar).
 */
public final class SystemBarStyler {

    private SystemBarStyler() {
    }

    /**
     * Sets both bar colours and the icon appearance. A null lightNavigationBar makes the
     * navigation bar follow lightStatusBar.
     */
    public static void apply(Window window, boolean lightStatusBar, Boolean lightNavigationBar,
            int navigationBarColor, int statusBarColor) {
        window.setStatusBarColor(statusBarColor);
        window.setNavigationBarColor(navigationBarColor);
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
        controller.setAppearanceLightStatusBars(lightStatusBar);
        controller.setAppearanceLightNavigationBars(
                lightNavigationBar != null ? lightNavigationBar.booleanValue() : lightStatusBar);
    }
}
