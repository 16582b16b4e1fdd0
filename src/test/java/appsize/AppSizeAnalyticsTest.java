package appsize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import app.request.InstanceHolder;

/** The keyboard reports the app's storage use by kind, once per install. */
@RunWith(RobolectricTestRunner.class)
public class AppSizeAnalyticsTest {
    @Test
    public void theKeyboardReportsTheAppsStorageUseOnce() throws Exception {
        File notes = new File(RuntimeEnvironment.getApplication().getFilesDir(), "notes.bin");
        Files.write(notes.toPath(), new byte[5000]);
        List<Request<?>> reports = new CopyOnWriteArrayList<>();
        InstanceHolder.FACTORY.getInstance().requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED && "AppSizeDataCollection".equals(request.getTag())) {
                reports.add(request);
            }
        });
        Robolectric.buildService(KeyboardService.class).create();
        KeyboardTypingTest.waitFor(() -> !reports.isEmpty());
        JSONObject body = new JSONObject(new String(reports.get(0).getBody(), "UTF-8"));
        assertEquals("hindi", body.getString("language"));
        assertTrue(body.getLong("other_files") >= 5000);

        // A second keyboard start reports nothing more.
        Robolectric.buildService(KeyboardService.class).create();
        Thread.sleep(500);
        assertEquals(1, reports.size());
    }
}
