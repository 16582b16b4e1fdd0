/*
 * Drives the clipboard panel end to end under Robolectric, using helpers from the typing and
 * feature-bar tests. Each test starts the keyboard service for a new field, opens the panel
 * through its top-bar icon and finds the inflated ClipboardView in the switcher's clipboard
 * container. The first test copies through the system ClipboardManager and pastes from the list.
 * The second adds a clip through the panel's dialog, typing with the keyboard's own keys, then
 * turns history off and on. The third stores pinned and recent JSON before the keyboard starts and
 * watches the media directory.
 */
package com.ixtebex.clipboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import app.ui.binding.ClipItemBinding;
import clipboard.ui.ClipboardViewHolder;
import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.settings.SettingsStore;
import clipdata.ClipItem;
import clipdata.ClipType;
import utils.JsonUtils;
import com.ixtebex.topview.FeatureBarTest;
import com.ixtebex.topview.unifiedmenu.FeatureIconsView;

/** Text copied anywhere shows in the keyboard's clipboard panel, and a tap on it pastes it. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardPanelTest {
    @Test
    public void aCopiedTextIsListedAndPastedFromThePanel() {
        EditText field = KeyboardTypingTest.newField();
        // startKeyboardFor returns the service whose mKeyboardSwitcher binding every later lookup
        // in the test walks through.
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(field);

        // The clip is set on the system clipboard of the field's context rather than through the
        // panel, so the panel must pick it up as an outside copy; only the text is checked, and
        // the label is left empty.
        field.getContext().getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "see you at 5"));
        // Runs the main-looper work queued by the clip change before the panel is opened.
        ShadowLooper.idleMainLooper();
        // The icon is found by its label "Clipboard" in the top bar's menu view.
        FeatureBarTest.tapIcon((FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView, "Clipboard");

        ClipboardView panel = service.mKeyboardSwitcher.binding.clipboardContainer.findInflatedView(ClipboardView.class);
        // The history's recent clips fill the list the view binds as pinnedClipsList.
        RecyclerView recents = panel.binding.pinnedClipsList;
        // Idling lets the list bind its rows; without it the holder at position 0 can be null, and
        // reading its actions then throws a NullPointerException.
        ShadowLooper.idleMainLooper();
        // The row is reached through the holder's actions.views binding, and position 0 must show
        // the copied text.
        ClipItemBinding row = ((ClipboardViewHolder) recents.findViewHolderForAdapterPosition(0)).actions.views;
        assertEquals("see you at 5", row.textContent.text.getText().toString());
        // The click goes to the row's content container, and the paste is only seen in the field
        // after the next idle.
        row.clipContentContainer.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("see you at 5", field.getText().toString());
    }

    @Test
    public void aClipAddedWithAShortcutIsPinnedAndHistoryCanBeTurnedOff() {
        EditText field = KeyboardTypingTest.newField();
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(field);
        FeatureBarTest.tapIcon((FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView, "Clipboard");
        ClipboardView panel = service.mKeyboardSwitcher.binding.clipboardContainer.findInflatedView(ClipboardView.class);

        // The add dialog takes the keys' typing: content first, then the shortcut.
        panel.binding.addNewButton.performClick();
        // Idling lets the add dialog show; it is then taken as the first child of the keyboard
        // container, so the dialog must sit at index 0 there.
        ShadowLooper.idleMainLooper();
        View dialog = service.mKeyboardSwitcher.binding.keyboardContainer.getChildAt(0);
        MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
        // The taps 'o' and 'k' go to the dialog's content field, which holds focus when the dialog
        // opens, and not to the app's field.
        KeyboardTypingTest.tap(service, keys, 'o');
        KeyboardTypingTest.tap(service, keys, 'k');
        // Focus moves to the shortcut field so the next tap lands there, which gives the label
        // "q".
        dialog.findViewById(R.id.etClipboardDialogShortcut).requestFocus();
        KeyboardTypingTest.tap(service, keys, 'q');
        dialog.findViewById(R.id.tvClipboardDialogSave).performClick();
        ShadowLooper.idleMainLooper();
        // The pinned clips fill the list the view binds as recentClipsList.
        ShadowLooper.idleMainLooper();
        ClipItemBinding row = ((ClipboardViewHolder) panel.binding.recentClipsList.findViewHolderForAdapterPosition(0)).actions.views;
        assertEquals("ok", row.textContent.text.getText().toString());
        // The shortcut is checked as the label of the first pinned clip in the history singleton,
        // so the new clip must be pinned and at index 0.
        assertEquals("q", app.clipboard.ClipboardHistory.InstanceHolder.getInstance().pinnedClips.get(0).label);
        // Every key tap went into the dialog, so the app's field is still empty.
        assertEquals("", field.getText().toString());

        // Turning history off shows only the off notice; its button turns it back on.
        panel.binding.disableToggle.performClick();
        assertEquals(View.VISIBLE, panel.binding.clipboardDisabledLayout.getVisibility());
        assertEquals(View.GONE, panel.binding.contentLayout.getVisibility());
        panel.binding.enableButton.performClick();
        assertEquals(View.VISIBLE, panel.binding.contentLayout.getVisibility());
        assertEquals(View.GONE, panel.binding.clipboardDisabledLayout.getVisibility());
    }

    @Test
    public void trimmingPinnedClipsKeepsTheImagesOfRecentClips() throws Exception {
        // Both image files sit in clipboard_media under the history context's files directory and
        // exist before the keyboard starts, so the test can check which one is removed and which
        // survives.
        File media = new File(app.clipboard.ClipboardHistory.InstanceHolder.getInstance().context.getFilesDir(), "clipboard_media");
        media.mkdirs();
        File droppedImage = new File(media, "dropped.jpeg");
        File recentImage = new File(media, "recent.jpeg");
        droppedImage.createNewFile();
        recentImage.createNewFile();
        // 200 pinned clips are kept; the 201st, an image, is dropped and its file cleaned up.
        ArrayList<ClipItem> pinned = new ArrayList<>();
        // Indexes 0 to 199 fill the kept part with text clips; the list has 201 entries once the
        // image is added.
        for (int i = 0; i < 200; i++) {
            pinned.add(new ClipItem("clip " + i, i, null, ClipType.TEXT, true));
        }
        // The image clip comes last, at index 200, just past the 200 that are kept.
        pinned.add(new ClipItem(droppedImage.getAbsolutePath(), 200, null, ClipType.IMAGE, true));
        ArrayList<ClipItem> recent = new ArrayList<>();
        // The recent list's only clip is an image in the same directory, which trimming the pinned
        // list must leave on disk.
        recent.add(new ClipItem(recentImage.getAbsolutePath(), 300, null, ClipType.IMAGE, true));
        // The lists go in as JSON under pinned_clipboard and recent_clipboard, and commit writes
        // them synchronously, so they are stored before the keyboard starts.
        SettingsStore.instance.prefs.edit().putString("pinned_clipboard", JsonUtils.clipConverter.toJson(pinned))
                .putString("recent_clipboard", JsonUtils.clipConverter.toJson(recent)).commit();

        // No panel is opened; starting the keyboard alone must bring about the trim.
        KeyboardTypingTest.startKeyboardFor(KeyboardTypingTest.newField());
        // The test waits on the file itself rather than idling the looper once, since the clean-up
        // shows only as the file's removal.
        KeyboardTypingTest.waitFor(() -> !droppedImage.exists());
        assertFalse(droppedImage.exists());
        assertTrue(recentImage.exists());
    }
}
