/*
 * Starts the keyboard service twice against a local analytics server and checks that only one
 * storage report is posted. The report's URL comes from a config override, and the first request
 * body is parsed as JSON. A file written beforehand must be counted in other_files.
 */
package appsize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import analyticsserver.AnalyticsServer;
import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigOverrides;
import kotlin.jvm.internal.Reflection;

/** The keyboard reports the app's storage use by kind, once per install. */
@RunWith(RobolectricTestRunner.class)
public class AppSizeAnalyticsTest {
    @Test
    public void theKeyboardReportsTheAppsStorageUseOnce() throws Exception {
        File notes = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.bin");
        // The 5000 zero bytes in the files directory count towards other_files, which is why the
        // check below is a lower bound.
        Files.write(notes.toPath(), new byte[5000]);
        AnalyticsServer server = new AnalyticsServer(0);
        try {
            AppConfig.setValue("app_size_analytics_url", Reflection.getOrCreateKotlinClass(String.class), server.baseUrl());
            AppConfigOverrides.refresh(false);
            Robolectric.buildService(KeyboardService.class).create();
            // The report is posted in the background, so the test waits for the first body to
            // arrive.
            KeyboardTypingTest.waitFor(() -> !server.bodies.isEmpty());
            JSONObject body = new JSONObject(server.bodies.get(0));
            assertEquals("hindi", body.getString("language"));
            assertTrue(body.getLong("other_files") >= 5000);

            // A second keyboard start reports nothing more.
            Robolectric.buildService(KeyboardService.class).create();
            // A half-second pause gives any second report time to arrive before the count is read.
            Thread.sleep(500);
            assertEquals(1, server.bodies.size());
        } finally {
            server.stop();
            AppConfigOverrides.refresh(true);
        }
    }
}
