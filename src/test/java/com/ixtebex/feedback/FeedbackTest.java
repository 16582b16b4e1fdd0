/*
 * Follows feedback from remote config to an HTTP post under Robolectric. A local JDK HttpServer
 * records each request body. The test sets dynamic_app_shortcut_options_v4 to one shortcut whose
 * feedback_config posts to that server, and starts EvneFenActivity so the dynamic shortcut is
 * published. It then launches FeedbackActivity with the shortcut's intent and presses the dialog's
 * positive button. The posted body must contain both the comment and the source, and the finally
 * block stops the server and refreshes the config back.
 */
package com.ixtebex.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.evnefen.EvneFenActivity;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigOverrides;

/** The feedback form that a remote-configured launcher shortcut opens, posted to the form's endpoint. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Test
    public void feedbackFromTheLauncherShortcutIsPostedWithItsComment() throws Exception {
        // A CopyOnWriteArrayList, because the server's handler adds to it on the server's thread
        // while the test thread polls and reads it.
        List<String> posted = new CopyOnWriteArrayList<>();
        // Port 0 binds a free port on localhost, and a backlog of 0 leaves the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // The whole body is read as UTF-8 text, so the assertions search it as a plain string
            // whatever its format.
            posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            // The answer is a 200 with a two-byte {} body, and its length is sent ahead so the
            // client reads a complete response.
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        try {
            // The port is read after start; the /feedback path still reaches the context
            // registered at /, which matches every path.
            String postTo = "http://localhost:" + server.getAddress().getPort() + "/feedback";
            // The config is the JSON text of a list with one shortcut: goto names the feedback
            // activity, and feedback_config carries the post URL, the dialog texts, one option and
            // the source "shortcut", which the post must echo.
            AppConfig.setValue("dynamic_app_shortcut_options_v4", Reflection.getOrCreateKotlinClass(String.class),
                    "[{\"goto\":\"feedback_activity\",\"label_text\":\"Feedback\",\"icon\":\"icon_feedback\","
                            + "\"feedback_config\":{\"post_to\":\"" + postTo + "\",\"title\":\"Tell us\","
                            + "\"description\":\"What went wrong?\",\"positive_button_text\":\"Send\","
                            + "\"negative_button_text\":\"Cancel\",\"comment_hint\":\"Comment\",\"source\":\"shortcut\","
                            + "\"id\":\"f1\",\"feedback_options\":[{\"title\":\"Too slow\"}]}}]");
            AppConfigOverrides.refresh(false);
            // Setting up this activity and then idling must publish the dynamic shortcut read
            // next; get(0) throws if none was published.
            Robolectric.buildActivity(EvneFenActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            ShortcutInfo shortcut = RuntimeEnvironment.getApplication().getSystemService(ShortcutManager.class)
                    .getDynamicShortcuts().get(0);

            // Launching with the shortcut's own intent ties the form to the config above rather
            // than to a hand-built intent.
            FeedbackActivity feedback =
                    Robolectric.buildActivity(FeedbackActivity.class, shortcut.getIntent()).setup().get();
            feedback.binding.textfieldText.setText("The keyboard is slow to open");
            // The positive button is the one the config labels "Send".
            feedback.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Polls up to 50 times at 100 ms, idling the main looper each round so any queued work
            // can run, and stops as soon as the server has recorded a post.
            for (int i = 0; i < 50 && posted.isEmpty(); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Exactly one post is allowed, so a second send fails the test here.
            assertEquals(1, posted.size());
            // The body is passed as the message, so a failure shows what was sent.
            assertTrue(posted.get(0), posted.get(0).contains("The keyboard is slow to open"));
            assertTrue(posted.get(0), posted.get(0).contains("shortcut"));
        } finally {
            // stop(0) closes the server at once, without waiting for open exchanges to finish.
            server.stop(0);
            AppConfigOverrides.refresh(true);
        }
    }
}
