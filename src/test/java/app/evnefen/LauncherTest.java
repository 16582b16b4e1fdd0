/*
 * Drives the launcher activity under Robolectric with the extras, shortcuts and links it can
 * receive, and checks which activity each one starts next. Each test builds an activity from an
 * intent, then reads the started intent off that activity's shadow. Where work runs off the main
 * thread, the test polls with short sleeps and idles the main looper between them. Config values
 * set with AppConfig.setValue are followed by AppConfigOverrides.refresh(false), and the @After
 * hook calls refresh(true) after every test.
 */
package app.evnefen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.res.XmlResourceParser;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;


import java.io.File;
import java.nio.file.Files;

import stickerserver.StickerServer;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.xmlpull.v1.XmlPullParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.events.KeyboardService;
import app.remoteconfig.AppConfig;
import app.stickers.custom.CustomStickerStore;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.appconfig.AppConfigActivity;
import com.ixtebex.deeplink.DeepLinkActivity;
import com.ixtebex.shortcuts.diagnosticinfo.DiagnosticInfoActivity;
import com.ixtebex.stickers.types.importedstickers.ImportStickerActivity;
import app.remoteconfig.AppConfigOverrides;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.home.HomeActivity;
import kotlin.jvm.internal.Reflection;

/** What the launcher activity does with the extras of notifications, launcher shortcuts and links. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The Robolectric application of the running test, used for its package manager, resources and
     * system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, failed ones included, as the counterpart to the refresh(false) calls
     * made when a test sets a config value.
     */
    @After
    public void dropConfigOverrides() {
        AppConfigOverrides.refresh(true);
    }

    /**
     * Starts from the package's own launch intent, so the activity sees the same action and
     * category as a launcher tap, plus one string extra. Only create() runs, so the routing done
     * in onCreate is what the tests observe.
     */
    private EvneFenActivity launchWith(String key, String value) {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .putExtra(key, value);
        return Robolectric.buildActivity(EvneFenActivity.class, launch).create().get();
    }

    @Test
    public void notificationExtrasOpenTheirScreenInsteadOfSetup() {
        // An "activity" extra of "theme" leads to the home screen with referring_screen 1. The
        // default of 0 in getIntExtra makes a missing extra fail the check.
        EvneFenActivity themes = launchWith("activity", "theme");
        Intent home = shadowOf(themes).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("referring_screen", 0));
        // The launcher closes itself instead of staying on the setup screen.
        assertTrue(themes.isFinishing());

        // A "url" extra becomes an ACTION_VIEW intent whose data is the same address, unchanged.
        EvneFenActivity page = launchWith("url", "https://example.com/offer");
        Intent tab = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://example.com/offer", tab.getDataString());
        assertTrue(page.isFinishing());
    }

    @Test
    public void remoteConfigDefinesTheDynamicLauncherShortcuts() {
        // Two entries: one names an in-app target and an icon, the other a web address with no
        // icon.
        AppConfig.setValue("dynamic_app_shortcut_options_v4", Reflection.getOrCreateKotlinClass(String.class),
                "[{\"goto\":\"help_activity\",\"label_text\":\"Help\",\"icon\":\"icon_help\"},"
                        + "{\"goto\":\"https://example.com/faq\",\"label_text\":\"FAQ\"}]");
        AppConfigOverrides.refresh(false);
        // setup() runs the full lifecycle through resume, unlike launchWith, which only creates
        // the activity.
        Robolectric.buildActivity(EvneFenActivity.class).setup();
        // Runs the work the activity posted, so the shortcuts are published before the manager is
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        // Both entries become shortcuts, including the one that has no icon.
        assertEquals(2, shortcuts.size());
        for (ShortcutInfo shortcut : shortcuts) {
            if (shortcut.getShortLabel().toString().equals("Help")) {
                // The "help_activity" target opens the in-app web view, not an external browser.
                assertEquals(WebViewActivity.class.getName(), shortcut.getIntent().getComponent().getClassName());
            } else {
                // The web target keeps its address, with the installation id appended as a query
                // parameter.
                assertTrue(shortcut.getIntent().getDataString().startsWith("https://example.com/faq?installation_id="));
            }
        }
    }

    @Test
    public void theDiagnosticsShortcutSharesAReport() throws Exception {
        // The static shortcuts live in an XML resource whose id is the launcher's
        // "android.app.shortcuts" meta-data, which only GET_META_DATA loads.
        ActivityInfo launcher = app.getPackageManager().getActivityInfo(
                new ComponentName(app, EvneFenActivity.class), PackageManager.GET_META_DATA);
        XmlResourceParser xml = app.getResources().getXml(launcher.metaData.getInt("android.app.shortcuts"));
        List<String> targets = new ArrayList<>();
        // Walks the pull-parser events to the end of the document and keeps the
        // android:targetClass of every intent tag, in file order.
        for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
            if (event == XmlPullParser.START_TAG && xml.getName().equals("intent")) {
                targets.add(xml.getAttributeValue("http://schemas.android.com/apk/res/android", "targetClass"));
            }
        }
        assertEquals(2, targets.size());
        for (String target : targets) {
            // Every target must resolve to an activity declared in the manifest.
            assertTrue(app.getPackageManager().resolveActivity(
                    new Intent().setClassName(app, target), 0) != null);
        }

        // Relies on the diagnostics shortcut being the second intent in the XML.
        Activity diagnostics = Robolectric.buildActivity(
                Class.forName(targets.get(1)).asSubclass(Activity.class)).setup().get();
        // Waits at most 50 rounds of 100 ms, about 5 seconds. peek leaves the intent in place for
        // the read below.
        for (int i = 0; i < 50 && shadowOf(diagnostics).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent chooser = shadowOf(diagnostics).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent under EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The report is attached as a stream.
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(diagnostics.isFinishing());
    }

    @Test
    public void appConfigAndDiagnosticsLinksOpenTheirScreens() {
        // The link's query carries tenor_enable=false.
        Intent config = new Intent(Intent.ACTION_VIEW, Uri.parse("https://desh.app/hindi/appconfig?tenor_enable=false"));
        DeepLinkActivity link = Robolectric.buildActivity(DeepLinkActivity.class, config).setup().get();
        Intent open = shadowOf(link).getNextStartedActivity();
        assertEquals(AppConfigActivity.class.getName(), open.getComponent().getClassName());
        // The link's query sets the config key it names.
        Robolectric.buildActivity(AppConfigActivity.class, open).setup();
        // The value reads false only after AppConfigActivity has handled the forwarded intent.
        assertFalse(AppConfig.getBoolean("tenor_enable"));

        Intent diagnostics = new Intent(Intent.ACTION_VIEW, Uri.parse("https://desh.app/diagnostics"));
        link = Robolectric.buildActivity(DeepLinkActivity.class, diagnostics).setup().get();
        assertEquals(DiagnosticInfoActivity.class.getName(),
                shadowOf(link).getNextStartedActivity().getComponent().getClassName());
        // The deep-link activity closes after handing off, as for the config link.
        assertTrue(link.isFinishing());
    }

    @Test
    public void anAddStickersLinkSavesTheStickersForTheKeyboard() throws Exception {
        // Serves the stub sticker folder on port 0, so any free port is used.
        StickerServer server = StickerServer.start(new File("stubs/stickerserver/stickers"), 0);
        try {
            // Makes this app's keyboard the device's default input method before the link is
            // followed.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                    new ComponentName(app, KeyboardService.class).flattenToShortString());
            // The base URL holds an {id} placeholder filled with each id. Uri.encode keeps its
            // slashes and braces inside the single base_url query value.
            Uri link = Uri.parse("https://desh.app/add-stickers?ids=grey-cat,orange-cat&qm_id=q&content_id=c&base_url="
                    + Uri.encode(server.baseUrl() + "/stickers/cats/{id}.webp"));
            Intent view = new Intent(Intent.ACTION_VIEW, link);
            // Checks that the manifest's link filter sends this address to DeepLinkActivity.
            assertEquals(DeepLinkActivity.class.getName(),
                    app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
            DeepLinkActivity deepLink = Robolectric.buildActivity(DeepLinkActivity.class, view).setup().get();
            Intent open = shadowOf(deepLink).getNextStartedActivity();
            assertEquals(ImportStickerActivity.class.getName(), open.getComponent().getClassName());

            ImportStickerActivity importer = Robolectric.buildActivity(ImportStickerActivity.class, open).setup().get();
            // Polls for up to about 5 seconds until the OK button shows, idling the main looper
            // each round.
            for (int i = 0; i < 50 && importer.binding.btnOkay.getVisibility() != View.VISIBLE; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(importer.getString(R.string.ok), importer.binding.btnOkay.getText().toString());
            // The saved name joins "imp", qm_id, content_id and the sticker id with "~". For qm_id
            // q, content_id c and id orange-cat, that gives imp~q~c~orange-cat.webp.
            File saved = new File(CustomStickerStore.stickerDir(app), "imp~q~c~orange-cat.webp");
            // The stored sticker must be byte-for-byte the file the server sent.
            assertArrayEquals(Files.readAllBytes(new File("stubs/stickerserver/stickers/cats/orange-cat.webp").toPath()),
                    Files.readAllBytes(saved.toPath()));
        } finally {
            // Stops the server even when an assertion above fails.
            server.stop();
        }
    }
}
