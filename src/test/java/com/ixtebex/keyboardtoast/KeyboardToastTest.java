/*
 * Starts the keyboard service for a plain field and checks KeyboardToast's message over the keys:
 * it shows the first text, keeps that text when a second call arrives while it shows, and hides
 * once the main looper's clock passes three seconds.
 */
package com.ixtebex.keyboardtoast;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import app.toast.KeyboardToast;
import com.ixtebex.common.ui.inflate.LazyView;

/** A message shown in the running keyboard slides in over the keys and goes away after its time. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardToastTest {
    @Test
    public void aToastShowsOverTheKeyboardAndHidesAfterThreeSeconds() {
        EditText field = KeyboardTypingTest.newField();
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(field);

        KeyboardToast.showText("Saved");
        // The toast lives in a lazily inflated holder in the keyboard switcher's binding;
        // findInflatedView returns the view that showing the toast inflated.
        LazyView holder = service.mKeyboardSwitcher.binding.keyboardToast;
        assertEquals(View.VISIBLE, holder.getVisibility());
        KeyboardToastView toast = holder.findInflatedView(KeyboardToastView.class);
        assertEquals("Saved", toast.binding.toastText.getText().toString());
        // A second message while the first still shows is dropped.
        KeyboardToast.showText("Other");
        assertEquals("Saved", toast.binding.toastText.getText().toString());

        // Advancing the clock by 1000 ms leaves the toast shown; another 3000 ms, 4000 ms in all,
        // passes its three seconds, so it is hidden.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, holder.getVisibility());
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, holder.getVisibility());
    }
}
