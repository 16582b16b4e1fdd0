package app.handwriting;

import static app.events.KeyboardTypingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.events.KeyboardService;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigOverrides;
import com.ixtebex.settings.SettingsStore;
import kotlin.jvm.internal.Reflection;
import com.clusterdev.hindikeyboard.R;
import app.events.KeyboardTypingTest;
import app.language2.KeyboardLayout;
import app.language2.LanguageState;
import app.ui.binding.HandwritingBinding;
import com.ixtebex.home.HomeTest;
import com.ixtebex.topview.typing.CandidateView;

/**
 * With handwriting picked on the home screen, the keyboard downloads the recognition model with
 * its progress, then a line drawn on the pad comes back as candidates, and a tapped one is typed.
 * Offline, the pad says the download needs the internet; a download still running after a minute
 * says the internet is slow.
 */
@RunWith(RobolectricTestRunner.class)
public class HandwritingTest {

    @Test
    public void aLineDrawnOnThePadIsRecognizedAndTheCandidateTyped() throws Exception {
        HomeTest.tapLayoutCard("[Handwriting]");
        try {
            EditText field = KeyboardTypingTest.newOnlineField();
            KeyboardService service = KeyboardTypingTest.startKeyboardFor(field);
            HandwritingBinding pad = service.handwritingController.binding;
            assertEquals(View.VISIBLE, service.mKeyboardSwitcher.binding.handwritingContainer.getVisibility());
            waitFor(() -> pad.resultsView.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, pad.resultsView.getVisibility());
            assertEquals(View.GONE, pad.downloadContainer.getVisibility());
            // The download reported its progress on the way.
            assertTrue(pad.downloadProgressText.getText().toString(), pad.downloadProgressText.getText().toString().matches("\\d+%"));

            // A line from top to bottom.
            View canvas = pad.canvas;
            long now = SystemClock.uptimeMillis();
            canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 40, 0));
            for (int y = 60; y <= 200; y += 20) {
                canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 201, y, 0));
            }
            canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, 201, 200, 0));
            CandidateView strip = service.candidateView;
            for (int i = 0; i < 20 && strip.candidates.isEmpty(); i++) {
                ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            assertEquals("\u0964", strip.candidates.get(0).word);
            strip.findViewHolderForAdapterPosition(0).itemView.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("\u0964", field.getText().toString().trim());

            // Two weeks on, with another layout picked, the cleanup deletes a model only if handwriting
            // was never used.
            SettingsStore.instance.prefs.edit().putInt("default_input_layout", KeyboardLayout.LATIN.getValue()).apply();
            AppConfig.setValue("day_from_first_open_override", Reflection.getOrCreateKotlinClass(Long.TYPE), "20");
            AppConfigOverrides.refresh(false);
            SettingsStore.instance.cachePrefs.edit()
                    .putLong("handwriting_model_downloaded_time", System.currentTimeMillis() - 20 * 86400000L).apply();
            ModelManager.Companion.getInstance().preloadModelIfNeeded();
            assertTrue(ModelManager.Companion.isModelReady());
        } finally {
            AppConfigOverrides.refresh(true);
            // The input mode is process-wide; the next test starts from a fresh install's.
            LanguageState.INSTANCE.setMode(KeyboardLayout.getDefault());
        }
    }

    @Test
    public void aDownloadStillRunningAfterAMinuteSaysTheInternetIsSlow() {
        ModelManager models = ModelManager.Companion.getInstance();
        // A download is under way and does not finish.
        models.downloading = true;
        HomeTest.tapLayoutCard("[Handwriting]");
        try {
            KeyboardService service = KeyboardTypingTest.startKeyboardFor(KeyboardTypingTest.newOnlineField());
            HandwritingBinding pad = service.handwritingController.binding;
            assertEquals(service.getString(R.string.handwriting_loading_text), pad.statusText.getText().toString());
            ShadowLooper.idleMainLooper(60, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals(service.getString(R.string.handwriting_loading_text_slow_internet), pad.statusText.getText().toString());
        } finally {
            models.downloading = false;
            LanguageState.INSTANCE.setMode(KeyboardLayout.getDefault());
        }
    }

    @Test
    public void offlineThePadSaysTheModelNeedsTheInternet() {
        HomeTest.tapLayoutCard("[Handwriting]");
        try {
            KeyboardService service = KeyboardTypingTest.startKeyboardFor(KeyboardTypingTest.newField());
            HandwritingBinding pad = service.handwritingController.binding;
            assertEquals(View.VISIBLE, pad.noInternetView.getVisibility());
            assertEquals(View.GONE, pad.resultsView.getVisibility());
        } finally {
            LanguageState.INSTANCE.setMode(KeyboardLayout.getDefault());
        }
    }
}
