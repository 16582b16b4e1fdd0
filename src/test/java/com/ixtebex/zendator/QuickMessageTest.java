package com.ixtebex.zendator;

import static app.events.KeyboardTypingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.dialog.DialogType;
import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.inflate.LazyView;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.stickers.StickerPanelTest;
import stickerserver.StickerServer;

/**
 * The top bar's quick message: the sticker config's message (from the sticker server stand-in) shows as a pill with its icon, the pill
 * opens its items, a sent item is typed into the field, and a closed message stays closed.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickMessageTest {
    @Test
    public void theConfigsMessageOpensItsItemsSendsOneAndStaysClosedOnceClosed() throws Exception {
        StickerServer server = StickerPanelTest.startConfigServer();
        try {
            // The sticker page fetches the config; the keyboard started next shows its message.
            StickerPanelTest.openStickersFetchingConfig();
            EditText field = KeyboardTypingTest.newField();
            KeyboardService service = KeyboardTypingTest.startKeyboardFor(field);
            LazyView pill = service.mKeyboardSwitcher.binding.inputView.findViewById(R.id.quickMessage);
            assertEquals(View.VISIBLE, pill.getVisibility());
            QuickMessageView view = pill.findInflatedView(QuickMessageView.class);
            assertEquals("Send wishes", ((TextView) view.findViewById(R.id.tvMessage)).getText().toString());
            // The icon shows on the left once it has loaded.
            View leftIcon = view.findViewById(R.id.clIconLeft).findViewById(R.id.ivIcon);
            waitFor(() -> leftIcon.getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, leftIcon.getVisibility());

            // The pill opens the items; one sent goes into the field and the sheet closes.
            view.findViewById(R.id.clPill).performClick();
            assertTrue(service.dialogManager.handles.containsKey(DialogType.QuickMessageDialog));
            View sheet = service.mKeyboardSwitcher.binding.keyboardContainer.findViewById(R.id.llItems);
            sheet.findViewById(R.id.btnItemSend).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("Good morning!", field.getText().toString());
            assertFalse(service.dialogManager.handles.containsKey(DialogType.QuickMessageDialog));

            // Closed, the message goes for good and the config's next one takes its place.
            view.findViewById(R.id.ivClose).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("Live score", ((TextView) view.findViewById(R.id.tvMessage)).getText().toString());
            assertTrue(SettingsStore.instance.prefs.getBoolean("greetings", false));
            KeyboardService again = KeyboardTypingTest.startKeyboardFor(KeyboardTypingTest.newField());
            LazyView nextPill = again.mKeyboardSwitcher.binding.inputView.findViewById(R.id.quickMessage);
            assertEquals("Live score", ((TextView) nextPill.findInflatedView(QuickMessageView.class)
                    .findViewById(R.id.tvMessage)).getText().toString());
        } finally {
            StickerPanelTest.stopConfigServer(server);
        }
    }
}
