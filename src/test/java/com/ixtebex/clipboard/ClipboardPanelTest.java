package com.ixtebex.clipboard;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import app.ui.binding.ClipItemBinding;
import clipboard.ui.ClipboardViewHolder;
import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.topview.FeatureBarTest;
import com.ixtebex.topview.unifiedmenu.FeatureIconsView;

/** Text copied anywhere shows in the keyboard's clipboard panel, and a tap on it pastes it. */
@RunWith(RobolectricTestRunner.class)
public class ClipboardPanelTest {
    @Test
    public void aCopiedTextIsListedAndPastedFromThePanel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        activity.setContentView(field);
        EditorInfo editor = new EditorInfo();
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(field.onCreateInputConnection(editor), editor);

        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "see you at 5"));
        ShadowLooper.idleMainLooper();
        FeatureBarTest.tapIcon((FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView, "Clipboard");

        ClipboardView panel = service.mKeyboardSwitcher.binding.clipboardContainer.findInflatedView(ClipboardView.class);
        // The history's recent clips fill the list the view binds as pinnedClipsList.
        RecyclerView recents = panel.binding.pinnedClipsList;
        ShadowLooper.idleMainLooper();
        ClipItemBinding row = ((ClipboardViewHolder) recents.findViewHolderForAdapterPosition(0)).actions.views;
        assertEquals("see you at 5", row.textContent.text.getText().toString());
        row.clipContentContainer.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("see you at 5", field.getText().toString());
    }
}
