package app.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Binder;
import android.os.IBinder;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.settings.SettingsStore;
import app.beltezo.InputMode;
import app.dialog.DialogPresentation;
import app.dialog.DialogType;
import app.keyboard.state.KeyboardStateManager;
import app.language2.LanguageState;
import analyticsserver.AnalyticsServer;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigOverrides;
import com.ixtebex.themes.Theme;
import com.ixtebex.themes.ThemeRegistry;
import keyboard.attrs.KeyboardKey;
import keyboard.effects.EffectRenderer;
import keyboard.effects.RippleEffect;
import keyboard.listeners.KeyboardSwitchBugDetector;
import kotlin.jvm.internal.Reflection;

/**
 * Taps on the keyboard's keys reach the focused text field through the input connection; the screen
 * going off ends the input session; a keyboard that the system keeps switching back to asks for a
 * report.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTypingTest {
    @Test
    public void keyTapsTypeIntoTheFieldWithShiftSymbolsAndHaptics() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        EditorInfo editor = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(editor);

        KeyboardService service = startKeyboardFor(connection, editor);
        MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
        tap(service, keys, 'h');
        tap(service, keys, -1);
        tap(service, keys, 'i');
        tap(service, keys, 'y');
        assertEquals("hIy", field.getText().toString());

        // The symbols key swaps in the symbols layout and back.
        tap(service, keys, -31);
        tap(service, keys, '1');
        tap(service, keys, -31);
        tap(service, keys, 'a');
        assertEquals("hIy1a", field.getText().toString());
        // With a vibration strength set, each press vibrates for that long.
        SettingsStore.instance.prefs.edit().putInt("vibrate_level", 25).commit();
        SettingsStore.instance.init(activity, null);
        tap(service, keys, 'b');
        assertEquals(25, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    /** Keeps the sound effects that the keys play, which Robolectric's AudioManager drops. */
    @Implements(AudioManager.class)
    public static class RecordingAudioManager extends ShadowAudioManager {
        static final List<Integer> effects = new ArrayList<>();

        @Implementation
        protected void playSoundEffect(int effect, float volume) {
            effects.add(effect);
        }
    }

    @Test
    @Config(shadows = RecordingAudioManager.class)
    public void withSoundOnEachKeyPlaysItsOwnSound() {
        SettingsStore.instance.prefs.edit().putBoolean("sound", true).commit();
        KeyboardService service = startKeyboardFor(newField());
        MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
        RecordingAudioManager.effects.clear();
        for (int code : new int[] {'a', ' ', -5, 10}) {
            tap(service, keys, code);
        }
        assertEquals(List.of(AudioManager.FX_KEYPRESS_STANDARD, AudioManager.FX_KEYPRESS_SPACEBAR,
                AudioManager.FX_KEYPRESS_DELETE, AudioManager.FX_KEYPRESS_RETURN), RecordingAudioManager.effects);
    }

    /** A text field shown in a new activity. */
    public static EditText newField() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        return field;
    }

    /** Lets the other threads and the main looper run until done holds, for at most 15 seconds (a loaded machine is slow). */
    public static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    /** A text field shown in a new activity, on a device that is online. */
    public static EditText newOnlineField() {
        EditText field = newField();
        ConnectivityManager connectivity = field.getContext().getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        return field;
    }

    /** Starts the keyboard service for the field, as when the field gets focus. */
    public static KeyboardService startKeyboardFor(EditText field) {
        EditorInfo editor = new EditorInfo();
        return startKeyboardFor(field.onCreateInputConnection(editor), editor);
    }

    /** Starts the keyboard service and shows its input view for the field's connection. */
    public static KeyboardService startKeyboardFor(InputConnection connection, EditorInfo editor) {
        KeyboardService service = Robolectric.buildService(KeyboardService.class).create().get();
        View inputView = service.onCreateInputView();
        service.setInputView(inputView);
        // What the system does when a field gets focus: name the field's app and hand the service
        // the field's connection.
        if (editor.packageName == null) {
            editor.packageName = service.getPackageName();
        }
        ReflectionHelpers.callInstanceMethod(InputMethodService.class, service, "doStartInput",
                ClassParameter.from(InputConnection.class, connection),
                ClassParameter.from(EditorInfo.class, editor), ClassParameter.from(boolean.class, false));
        service.onStartInputView(editor, false);
        showKeyboardWindow(service);
        return service;
    }

    /** What the system does to show the keyboard: give its window a token and show it. */
    public static void showKeyboardWindow(KeyboardService service) {
        ReflectionHelpers.callInstanceMethod(service.getWindow(), "setToken",
                ClassParameter.from(IBinder.class, new Binder()));
        service.showWindow(true);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theLanguageKeySwitchesToEnglishAndBackToTheModeItLeft() {
        KeyboardService service = startKeyboardFor(newField());
        LanguageState.INSTANCE.switchLanguage(InputMode.NATIVE_LAYOUT, service, KeyboardStateManager.DialogType.UNIFIED_MENU);
        try {
            MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
            tap(service, keys, -16);
            assertEquals(InputMode.ENGLISH, InputMode.InputModeFactory.getCurrentMode());
            assertTrue(hasKey(keys, 'q'));
            tap(service, keys, -16);
            assertEquals(InputMode.NATIVE_LAYOUT, InputMode.InputModeFactory.getCurrentMode());
            assertTrue(!hasKey(keys, 'q'));
        } finally {
            LanguageState.INSTANCE.switchLanguage(InputMode.TRANSLITERATION, null, KeyboardStateManager.DialogType.UNIFIED_MENU);
        }
    }

    @Test
    public void underTouchExplorationAHoveredKeyIsSpokenAndTypedWhenTheFingerLifts() {
        EditText field = newField();
        AccessibilityManager accessibility = field.getContext().getSystemService(AccessibilityManager.class);
        shadowOf(accessibility).setEnabled(true);
        shadowOf(accessibility).setTouchExplorationEnabled(true);
        try {
            KeyboardService service = startKeyboardFor(field);
            MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
            KeyboardKey a = null;
            for (KeyboardKey key : keys.getKeyboard().allKeys) {
                a = key.code == 'a' ? key : a;
            }
            hover(keys, MotionEvent.ACTION_HOVER_ENTER, a);
            assertTrue(a.hovered);
            List<AccessibilityEvent> events = shadowOf(accessibility).getSentAccessibilityEvents();
            AccessibilityEvent focused = events.get(events.size() - 1);
            assertEquals(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED, focused.getEventType());
            assertEquals("a", focused.getContentDescription().toString());
            assertEquals("Delete", keys.getAccessibilityNodeProvider().createAccessibilityNodeInfo(
                    keys.getKeyboard().allKeys.indexOf(findKey(keys, -5))).getContentDescription().toString());

            hover(keys, MotionEvent.ACTION_HOVER_EXIT, a);
            assertEquals("a", field.getText().toString());
            assertTrue(!a.hovered);
        } finally {
            shadowOf(accessibility).setTouchExplorationEnabled(false);
            shadowOf(accessibility).setEnabled(false);
        }
    }

    @Test
    public void anEffectThemeRipplesAroundEachPressedKey() {
        Theme before = SettingsStore.instance.getCurrentTheme();
        SettingsStore.instance.setTheme(ThemeRegistry.effectThemes.get(0));
        try {
            KeyboardService service = startKeyboardFor(newField());
            MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
            tap(service, keys, 'a');
            EffectRenderer renderer = keys.effectView.getRenderer();
            assertTrue(renderer instanceof RippleEffect);
            assertTrue(renderer.hasActiveEffects());
        } finally {
            SettingsStore.instance.setTheme(before);
        }
    }

    private static void hover(MainKeyboardView keys, int action, KeyboardKey key) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, key.getCenterX(), key.top + key.height / 2f, 0);
        event.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        keys.dispatchHoverEvent(event);
    }

    private static KeyboardKey findKey(MainKeyboardView keys, int code) {
        for (KeyboardKey key : keys.getKeyboard().allKeys) {
            if (key.code == code) {
                return key;
            }
        }
        return null;
    }

    private static boolean hasKey(MainKeyboardView keys, int code) {
        return findKey(keys, code) != null;
    }

    @Test
    public void screenOffEndsTheInputSessionAndUploadsTheEndedOnes() throws Exception {
        AnalyticsServer server = new AnalyticsServer(0);
        AppConfig.setValue("analytics_url", Reflection.getOrCreateKotlinClass(String.class), server.baseUrl());
        AppConfigOverrides.refresh(false);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            EditText field = new EditText(activity);
            activity.setContentView(field);
            EditorInfo editor = new EditorInfo();
            KeyboardService service = startKeyboardFor(field.onCreateInputConnection(editor), editor);
            // A session that ended when the field lost the keyboard, and the one that is running.
            service.onFinishInputView(true);
            service.onStartInputView(editor, false);
            assertTrue(service.inputSession.startedAt >= 0);

            activity.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            ShadowLooper.idleMainLooper();
            assertEquals(-1L, service.inputSession.startedAt);
            // The sessions stored so far are uploaded: at least the one that ended before (the one
            // the screen ended is stored while the upload reads).
            waitFor(() -> !server.bodies.isEmpty());
            assertTrue(new JSONObject(server.bodies.get(0)).getJSONArray("sessions").length() >= 1);
        } finally {
            server.stop();
            AppConfigOverrides.refresh(true);
        }
    }

    @Test
    public void theFirstKeyboardStartOfADaySendsTheRetentionHeartbeatOnly() throws Exception {
        AnalyticsServer server = new AnalyticsServer(0);
        AppConfig.setValue("heartbeat_analytics_url", Reflection.getOrCreateKotlinClass(String.class), server.baseUrl());
        AppConfigOverrides.refresh(false);
        SharedPreferences prefs = SettingsStore.instance.cachePrefs;
        prefs.edit().putLong("retention_start_time", System.currentTimeMillis() - 3 * 86_400_000L - 60_000).apply();
        try {
            EditText field = newField();
            KeyboardService service = startKeyboardFor(field);
            waitFor(() -> prefs.getLong("last_retention_sync_day", -1) == 3);
            JSONObject heartbeat = new JSONObject(server.bodies.get(0));
            assertEquals(3, heartbeat.getLong("day_from_first_open"));
            assertTrue(heartbeat.getLong("first_open_ms") < heartbeat.getLong("user_now_ms"));

            service.onStartInputView(new EditorInfo(), false);
            Thread.sleep(500);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(1, server.bodies.size());
        } finally {
            server.stop();
            AppConfigOverrides.refresh(true);
        }
    }

    @Test
    public void aFailedHeartbeatIsTriedAgainOnlyAnHourLater() throws Exception {
        AnalyticsServer server = new AnalyticsServer(0);
        AppConfig.setValue("heartbeat_analytics_url", Reflection.getOrCreateKotlinClass(String.class), server.baseUrl());
        AppConfigOverrides.refresh(false);
        SharedPreferences prefs = SettingsStore.instance.cachePrefs;
        prefs.edit().putLong("last_retention_failed_time", System.currentTimeMillis() - 59 * 60_000).apply();
        try {
            KeyboardService service = startKeyboardFor(newField());
            Thread.sleep(500);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertTrue(server.bodies.isEmpty());

            prefs.edit().putLong("last_retention_failed_time", System.currentTimeMillis() - 61 * 60_000).apply();
            service.onStartInputView(new EditorInfo(), false);
            waitFor(() -> !server.bodies.isEmpty());
            assertEquals(1, server.bodies.size());
        } finally {
            server.stop();
            AppConfigOverrides.refresh(true);
        }
    }

    @Test
    public void aKeyboardSwitchedBackTwiceOnXiaomiAsksForAReport() {
        ShadowBuild.setManufacturer("Xiaomi");
        AppConfig.setValue("show_xiaomi_android_15_keyboard_switch_report_dialog",
                Reflection.getOrCreateKotlinClass(Boolean.TYPE), "true");
        AppConfigOverrides.refresh(false);
        // A fresh process: the check runs on the first input start.
        KeyboardSwitchBugDetector.enabled = true;
        // Twice the keyboard switched away and the system started it again.
        for (int i = 0; i < 2; i++) {
            KeyboardSwitchBugDetector.markSwitchedAway();
            Robolectric.buildService(KeyboardService.class).create();
        }
        assertEquals(2, SettingsStore.instance.cachePrefs.getInt("keyboard_switch_bug_occurred_count", 0));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        EditorInfo editor = new EditorInfo();
        KeyboardService service = startKeyboardFor(field.onCreateInputConnection(editor), editor);
        assertTrue(((DialogPresentation) service.dialogManager.handles.get(DialogType.KeyboardAutoSwitchReportDialog))
                .dialog.isShowing());
        assertEquals(1, SettingsStore.instance.cachePrefs.getInt("keyboard_switch_bug_dialog_shown_count", 0));
        AppConfigOverrides.refresh(true);
    }

    public static void tap(KeyboardService service, MainKeyboardView view, int code) {
        drag(view, code);
    }

    /** Touches the middle of the key with code, moves by each of the offsets in turn, then lifts. */
    public static void drag(MainKeyboardView view, int code, int... offsets) {
        for (KeyboardKey key : view.getKeyboard().allKeys) {
            if (key.code == code) {
                float x = key.left + key.width / 2f;
                float y = key.top + key.height / 2f;
                long now = SystemClock.uptimeMillis();
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                for (int offset : offsets) {
                    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x + offset, y, 0));
                }
                float end = x + (offsets.length == 0 ? 0 : offsets[offsets.length - 1]);
                view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, end, y, 0));
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }
}
