/*
 * Runs a local cricket score server and the sticker config server, points AppConfig at them, and
 * drives the keyboard from the cricket quick message through the banner's fetch, poll, share and
 * close. The controller's match arrives from another thread, so waitFor polls for it, while the
 * looper's clock is advanced by hand to reach the polling interval. Both servers are stopped in
 * finally, so a failed assertion does not leave them running. The second test parses the stub
 * match JSON with its messages emptied and hands it straight to the banner stack view.
 */
package com.ixtebex.livecricketscore;

import static app.events.KeyboardTypingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.common2.GsonHolder;
import app.dialog.DialogType;
import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigOverrides;
import app.welvolin.MatchInfo;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.stickers.StickerPanelTest;
import com.ixtebex.zendator.QuickMessageView;
import cricketserver.CricketServer;
import kotlin.jvm.internal.Reflection;
import stickerserver.StickerServer;

/**
 * The live score banner: the sticker config's cricket quick message opens it, it shows the score
 * service's match and asks again at the match's interval, its share goes into the chat through the
 * quick message sheet, and closing the message closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class CricketScoreBannerTest {
    @Test
    public void theCricketMessageOpensTheBannerWhichShowsPollsAndSharesTheScoreUntilClosed() throws Exception {
        // Port 0 lets the server take a free port; scoreUrl then reports the real address, which
        // goes into AppConfig and takes effect when the overrides are refreshed.
        CricketServer cricket = CricketServer.start(new File("stubs/cricketserver/match.json"), 0);
        StickerServer server = StickerPanelTest.startConfigServer();
        AppConfig.setValue("live_cricket_score_url", Reflection.getOrCreateKotlinClass(String.class), cricket.scoreUrl());
        AppConfigOverrides.refresh(false);
        try {
            // Opening the sticker panel fetches the sticker config that defines the quick messages
            // the pill shows.
            StickerPanelTest.openStickersFetchingConfig();
            // The config's first message was closed before; the cricket one comes next.
            SettingsStore.instance.prefs.edit().putBoolean("greetings", true).commit();
            EditText field = KeyboardTypingTest.newOnlineField();
            KeyboardService service = KeyboardTypingTest.startKeyboardFor(field);
            View inputView = service.mKeyboardSwitcher.binding.inputView;
            // The quick message pill is lazily inflated inside the input view; its text shows that
            // the cricket message is the one offered.
            QuickMessageView pill = ((LazyView) inputView.findViewById(R.id.quickMessage)).findInflatedView(QuickMessageView.class);
            assertEquals("Live score", ((TextView) pill.findViewById(R.id.tvMessage)).getText().toString());

            // The click shows the banner holder at once, but the match comes later from the
            // server, hence the waitFor on the controller.
            pill.findViewById(R.id.clPill).performClick();
            LazyView banner = inputView.findViewById(R.id.cricketScoreBanner);
            assertEquals(View.VISIBLE, banner.getVisibility());
            CricketScoreBannerController controller = service.cricketScoreBannerController;
            waitFor(() -> controller.getMatchInfo() != null);
            CricketScoreBannerStackView stack = banner.findInflatedView(CricketScoreBannerStackView.class);
            // The B banner's score view shows the score from match.json.
            assertEquals("98-1", stack.bannerViewB.getBinding().tvPlayScore.getText().toString());

            // At the match's polling interval it asks again with the score it has; nothing changed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
            // After the 5000 ms interval the second request carries the hash of the score already
            // held, over-12, and since nothing changed the result id stays 1.
            waitFor(() -> cricket.requests.size() >= 2);
            assertTrue(cricket.requests.get(1).contains("hash=over-12"));
            assertEquals(1L, controller.getMatchInfo().getResultId());

            // Its share button offers the match's items in the quick message sheet; one sent goes into the chat.
            stack.bannerViewB.getBinding().ivSharePlayState.getRoot().performClick();
            // The share opens the quick message dialog, which the dialog manager tracks by its
            // type; sending the item writes the text into the field and removes the dialog.
            assertTrue(service.dialogManager.handles.containsKey(DialogType.QuickMessageDialog));
            service.mKeyboardSwitcher.binding.keyboardContainer.findViewById(R.id.btnItemSend).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("India 98/1 after 12 overs: https://example.com/score", field.getText().toString());
            assertFalse(service.dialogManager.handles.containsKey(DialogType.QuickMessageDialog));

            // Closing the message closes the banner for good.
            pill.findViewById(R.id.ivClose).performClick();
            // Closing the pill hides the banner and stores live-score as true in settings.
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, banner.getVisibility());
            assertTrue(SettingsStore.instance.prefs.getBoolean("live-score", false));
        } finally {
            // Runs even when an assertion fails, so both servers stop before the next test.
            cricket.stop();
            StickerPanelTest.stopConfigServer(server);
        }
    }

    @Test
    public void aMatchWithoutMessagesIsTakenWithoutLoopingForever() throws Exception {
        // The regex empties the messages array in the stub JSON, so the parsed match has no
        // messages; the stack view must still take it as the match it shows.
        String json = new String(Files.readAllBytes(Paths.get("stubs/cricketserver/match.json")))
                .replaceFirst("\"messages\": \\[.*\\],", "\"messages\": [],");
        MatchInfo match = GsonHolder.gson.fromJson(json, MatchInfo.class);
        assertTrue(match.getMessages().isEmpty());
        CricketScoreBannerStackView stack = new CricketScoreBannerStackView(RuntimeEnvironment.getApplication());
        stack.setNextState(new CricketScoreBannerState.Success(match));
        assertSame(match, stack.currentlyShowingMatchInfo);
    }
}
