package app.evnefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigOverrides;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.home.HomeActivity;
import kotlin.jvm.internal.Reflection;

/** What the launcher activity does with the extras of notifications and with launcher shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void dropConfigOverrides() {
        AppConfigOverrides.refresh(true);
    }

    private EvneFenActivity launchWith(String key, String value) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra(key, value);
        return Robolectric.buildActivity(EvneFenActivity.class, launch).create().get();
    }

    @Test
    public void notificationExtrasOpenTheirScreenInsteadOfSetup() {
        EvneFenActivity themes = launchWith("activity", "theme");
        Intent home = shadowOf(themes).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("referring_screen", 0));
        assertTrue(themes.isFinishing());

        EvneFenActivity page = launchWith("url", "https://example.com/offer");
        Intent tab = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://example.com/offer", tab.getDataString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void remoteConfigDefinesTheDynamicLauncherShortcuts() {
        AppConfig.setValue("dynamic_app_shortcut_options_v4", Reflection.getOrCreateKotlinClass(String.class),
                "[{\"goto\":\"help_activity\",\"label_text\":\"Help\",\"icon\":\"icon_help\"},"
                        + "{\"goto\":\"https://example.com/faq\",\"label_text\":\"FAQ\"}]");
        AppConfigOverrides.refresh(false);
        Robolectric.buildActivity(EvneFenActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(2, shortcuts.size());
        for (ShortcutInfo shortcut : shortcuts) {
            if (shortcut.getShortLabel().toString().equals("Help")) {
                assertEquals(WebViewActivity.class.getName(), shortcut.getIntent().getComponent().getClassName());
            } else {
                assertTrue(shortcut.getIntent().getDataString().startsWith("https://example.com/faq?installation_id="));
            }
        }
    }
}
