/*
 * When invoked, applies the stored system bar colours and light-bar flags to the keyboard
 * service's window, then sets up the bottom area. On API levels below 24 it hides the bottom
 * spacer. Otherwise it installs a window-insets listener on the input view and asks for insets to
 * be dispatched again.
 */
package app.ui;

import android.os.Build;
import android.view.View;
import android.view.Window;

import app.insets.WindowInsetsHandler;
import app.common2.SystemBarStyler;
import app.ui.binding.KeyboardSwitcherState;

import androidx.core.view.ViewCompat;

import com.ixtebex.keyboard.view.InputView;

import kotlin.jvm.functions.Function1;

public final class StatusBarStyleFunction implements Function1 {

    public final boolean lightStatusBar;
    public final KeyboardSwitcher host;
    /**
     * Nullable, unlike lightStatusBar, and passed to SystemBarStyler as is.
     */
    public final Boolean lightNavigationBar;
    /** Navigation bar colour (ViewPresentation passes it first). */
    public final int navigationBarColor;
    /** Status bar colour. */
    public final int statusBarColor;

    public StatusBarStyleFunction(
            KeyboardSwitcher host,
            boolean lightStatusBar,
            Boolean lightNavigationBar,
            int navigationBarColor,
            int statusBarColor
    ) {
        this.host = host;
        this.lightStatusBar = lightStatusBar;
        this.lightNavigationBar = lightNavigationBar;
        this.navigationBarColor = navigationBarColor;
        this.statusBarColor = statusBarColor;
    }

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        KeyboardSwitcher host = this.host;
        Window window = host.service.getWindow().getWindow();
        SystemBarStyler.apply(window, lightStatusBar, lightNavigationBar, navigationBarColor, statusBarColor);
        boolean supportsRoundedCorners = Build.VERSION.SDK_INT >= 24;
        KeyboardSwitcherState keyboardView2 = host.binding;
        if (!supportsRoundedCorners) {
            keyboardView2.bottomSpacer.setVisibility(View.GONE);
        } else {
            InputView container = keyboardView2.inputView;
            // The StickerCropCallback gets the host as its target. Its onInsets stores the insets
            // on the host, sizes bottomSpacer to the bottom inset and pads inputView on the other
            // three sides.
            StickerCropCallback listener = new StickerCropCallback(host);
            WindowInsetsHandler screenLockEvent = new WindowInsetsHandler(647, listener);
            ViewCompat.setOnApplyWindowInsetsListener(container, screenLockEvent);
            // Requesting insets lets the new listener run with the current values instead of
            // waiting for the next change.
            ViewCompat.requestApplyInsets(host.binding.inputView);
        }
        return null;
    }
}
