/*
 * Runs a local tiles server from a TSV stub for each test and drives the keyboard's promoted
 * tiles. Typed letters load the server's tiles, pills switch category pages, and tile clicks open
 * store pages and send tracking requests. When the server is down, the installed launcher apps
 * that match are shown, and package broadcasts keep the installed-app cache and its shared
 * preferences current. Apps are installed through ShadowPackageManager, config URLs point at the
 * server through AppConfig overrides, and waitFor covers the background work. The After method
 * stops the server and refreshes the overrides.
 */
package com.ixtebex.promotedtiles;

import static app.events.KeyboardTypingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigOverrides;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.home.HomeTest;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.promotedtiles.testing.TilesTestingActivity;
import kotlin.jvm.internal.Reflection;
import tilesserver.TilesServer;

/**
 * The promoted tiles strip: the tiles server's apps for the typed text, its pills and a tile's
 * click; without the server, the installed apps that match; and the installed-app cache that
 * package broadcasts keep up to date.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotedTilesTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own server on a free port.
     */
    private final TilesServer server = startServer();

    @After
    public void stopServer() {
        // Tests that stop the server themselves still reach this stop; refreshing the overrides
        // follows, since the tests point AppConfig URLs at this server.
        server.stop();
        AppConfigOverrides.refresh(true);
    }

    @Test
    public void typedTextShowsTheServersTilesAndAPillOrATileLeadsOn() throws Exception {
        // A page shows when it holds an app of this device.
        installLauncherApp("com.example.cricket", "Cricket Live");
        // Recipes Daily is installed so that the recipes category page holds an app of this
        // device.
        installLauncherApp("com.example.recipes", "Recipes Daily");
        KeyboardService service = startKeyboardWithConfig();
        PromotedTilesView tiles = type(service, "cri");
        // Only the Cricket Live tile shows for "cri".
        assertEquals(List.of("Cricket Live"), titles(tiles));
        // The server records each path it was asked for; the tiles fetch has happened by now, but
        // the impression report is sent separately, so it needs waitFor.
        assertTrue(server.requests.contains(TilesServer.BASE_PATH + "/tiles"));
        waitFor(() -> server.requests.contains(TilesServer.BASE_PATH + "/track?app=com.example.cricket&event=impression"));
        assertTrue(server.requests.contains(TilesServer.BASE_PATH + "/track?app=com.example.cricket&event=impression"));

        // A pill opens its category's page, with the way back.
        ((TextView) tiles.binding.pillsList.getChildAt(0)).performClick();
        // Pill 0 loads its category page from the server; the page holds two tiles, and the action
        // button appears as the way back.
        waitFor(() -> titles(tiles).size() == 2);
        // Grocery Basket is shown although it is not installed, because the page only needs one
        // app of this device.
        assertEquals(List.of("Recipes Daily", "Grocery Basket"), titles(tiles));
        assertEquals(View.VISIBLE, tiles.binding.actionButton.getVisibility());

        // A tile opens its app's page and reports the click.
        tiles.binding.tilesList.getChildAt(0).performClick();
        // The tile starts a store view intent for its package on the service, and its click report
        // arrives separately.
        Intent opened = shadowOf(service).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.example.recipes"), opened.getData());
        waitFor(() -> server.requests.contains(TilesServer.BASE_PATH + "/track?app=com.example.recipes&event=click"));
        assertTrue(server.requests.contains(TilesServer.BASE_PATH + "/track?app=com.example.recipes&event=click"));
    }

    @Test
    public void withoutTheTilesServerTheInstalledAppsThatMatchAreShown() throws Exception {
        // Installed before the keyboard starts, so the installed-app scan finds it and records it
        // under launchable_apps.
        installLauncherApp("com.example.buddy", "Cricket Buddy");
        KeyboardService service = startKeyboardWithConfig();
        SharedPreferences launchable = service.getSharedPreferences("launchable_apps", 0);
        waitFor(() -> launchable.contains("com.example.buddy"));
        // The server stops only after startKeyboardWithConfig has cached the config and the app
        // has been recorded, so typing then falls back to the installed apps.
        server.stop();

        PromotedTilesView tiles = type(service, "cri");
        assertEquals(List.of("Cricket Buddy"), titles(tiles));
        tiles.binding.tilesList.getChildAt(0).performClick();
        // A fallback tile launches the installed app's own component instead of a store page.
        assertEquals("com.example.buddy", shadowOf(service).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void packageBroadcastsKeepTheInstalledAppsUpToDate() throws Exception {
        // Started without the tiles config; the cache is non-empty once the first scan has run.
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(KeyboardTypingTest.newOnlineField());
        waitFor(() -> !service.installedAppsCache.packages.isEmpty());
        SharedPreferences launchable = service.getSharedPreferences("launchable_apps", 0);

        installLauncherApp("com.example.buddy", "Cricket Buddy");
        // Installing alone is not enough; the ACTION_PACKAGE_ADDED broadcast is what updates the
        // cache and the preferences.
        service.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.buddy")));
        waitFor(() -> launchable.contains("com.example.buddy"));
        assertTrue(service.installedAppsCache.packages.contains("com.example.buddy"));
        // The stored value joins the launcher activity's class name and its label with "!", here
        // com.example.buddy.Main and Cricket Buddy.
        assertEquals("com.example.buddy.Main!Cricket Buddy", launchable.getString("com.example.buddy", null));

        // An update is no removal: the app stays.
        service.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.buddy"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        // Idling the looper is enough here because nothing is expected to change: with
        // EXTRA_REPLACING true the removal counts as an update.
        ShadowLooper.idleMainLooper();
        assertTrue(service.installedAppsCache.packages.contains("com.example.buddy"));

        ShadowPackageManager packages = shadowOf(service.getPackageManager());
        // The intent filter and the package are removed before the broadcast, so a rescan no
        // longer finds the launcher activity.
        packages.clearIntentFilterForActivity(new ComponentName("com.example.buddy", "com.example.buddy.Main"));
        packages.removePackage("com.example.buddy");
        service.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.buddy")));
        waitFor(() -> !launchable.contains("com.example.buddy"));
        assertFalse(launchable.contains("com.example.buddy"));
        assertFalse(service.installedAppsCache.packages.contains("com.example.buddy"));
    }

    @Test
    public void theDeveloperTilesScreenShowsTheCampaignOfTheChosenTestingOption() throws Exception {
        // Starting the keyboard first caches the tiles config before the testing screen is opened.
        startKeyboardWithConfig();
        AppConfig.setValue("tiles_testing_options_url", Reflection.getOrCreateKotlinClass(String.class), server.optionsUrl());
        AppConfigOverrides.refresh(false);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeTest.pickMenuItem(home, com.clusterdev.hindikeyboard.R.id.tiles_tester);
        TilesTestingActivity tester = Robolectric.buildActivity(TilesTestingActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The options load asynchronously, and the spinner becomes visible once they arrive; its
        // first item reads All apps.
        waitFor(() -> tester.binding.optionSpinner.getVisibility() == View.VISIBLE);
        assertEquals("All apps", tester.binding.optionSpinner.getAdapter().getItem(0));
        // After 300 ms of looper time the first option is selected and stored as apps in the
        // static selectedOption, and its output shows the server's tiles URL.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("apps", TilesTestingActivity.selectedOption);
        String shown = tester.binding.optionOutput.getText().toString();
        assertTrue(shown, shown.contains("url: " + server.baseUrl() + "/tiles"));

        // Without the options the screen says so, and Reload asks again.
        server.stop();
        // With the server stopped, Reload fails: the progress indicator goes away, the spinner
        // stays hidden and an error toast appears.
        tester.binding.reloadButton.performClick();
        waitFor(() -> tester.binding.optionsProgress.getVisibility() == View.GONE);
        assertEquals(View.GONE, tester.binding.optionSpinner.getVisibility());
        assertEquals("Error loading options", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Called from the field initializer, which cannot throw a checked exception, so an IOException
     * becomes an AssertionError.
     */
    private static TilesServer startServer() {
        try {
            return TilesServer.start(new File("stubs/tilesserver/apps.tsv"), 0);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The keyboard for a chat field, once it has the server's tiles campaigns. */
    private KeyboardService startKeyboardWithConfig() throws Exception {
        // Points tiles_config_url at the server, then waits until the keyboard has cached the
        // config in json_config_offline_cache under that key.
        AppConfig.setValue("tiles_config_url", Reflection.getOrCreateKotlinClass(String.class), server.configUrl());
        AppConfigOverrides.refresh(false);
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(KeyboardTypingTest.newOnlineField());
        SharedPreferences configs = service.getSharedPreferences("json_config_offline_cache", 0);
        waitFor(() -> configs.contains("tiles_config_url"));
        return service;
    }

    /** Types text on the keys and returns the tiles strip once the tiles for it show. */
    private static PromotedTilesView type(KeyboardService service, String text) throws Exception {
        // Each character is tapped on the main keyboard view in turn.
        MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
        for (char letter : text.toCharArray()) {
            KeyboardTypingTest.tap(service, keys, letter);
        }
        // The editor reports the moved cursor, as the system does; the tiles load after a typing pause.
        service.onUpdateSelection(text.length() - 1, text.length() - 1, text.length(), text.length(), -1, -1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The controller's lazyView is cast to the strip, and waitFor then polls until it is
        // visible.
        PromotedTilesView tiles = (PromotedTilesView) service.promotedTilesController.lazyView;
        waitFor(() -> tiles.getVisibility() == View.VISIBLE);
        return tiles;
    }

    /** The titles of the tiles shown, after a layout pass. */
    private static List<String> titles(PromotedTilesView tiles) {
        // The width is fixed at 1080 and the height left unspecified, so the strip takes its
        // natural height; the layout pass places the list's children that the title lookup walks.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tiles.layout(0, 0, 1080, tiles.getMeasuredHeight());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tiles.binding.tilesList.getChildCount(); i++) {
            titles.add(((TextView) tiles.binding.tilesList.getChildAt(i).findViewById(com.clusterdev.hindikeyboard.R.id.title))
                    .getText().toString());
        }
        return titles;
    }

    /** Installs an app with a launcher activity (package.Main) labelled label. */
    private static void installLauncherApp(String packageName, String label) {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        // The label set here becomes the tile title and the text after "!" in the launchable_apps
        // entry.
        packages.addActivityIfNotPresent(main).nonLocalizedLabel = label;
        // A MAIN and LAUNCHER filter makes the activity show up in launcher queries; the broadcast
        // test clears this filter before it removes the package.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        packages.addIntentFilterForActivity(main, launcher);
    }
}
