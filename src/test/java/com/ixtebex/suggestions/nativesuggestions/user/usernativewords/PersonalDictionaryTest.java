/*
 * Walks the personal dictionary from the typing settings page. The switch row's click starts the
 * entry activity, which saves a native word under an English key and refuses an English key
 * already in use. From there the saved-words list opens, and a long press followed by delete
 * removes the word. The store's static instance is reset first, and each step is checked through
 * the store's preferences or getWord.
 */
package com.ixtebex.suggestions.nativesuggestions.user.usernativewords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.settings.SettingsPagesTest;
import com.ixtebex.settings.ui.SettingsSwitchItemView;

/** The personal dictionary, opened from the typing settings: add a word, list it, delete it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDictionaryTest {
    @Test
    public void wordAddedFromSettingsIsListedAndDeleted() {
        // The store is a static singleton; a new one reads this test's application.
        UserNativeWordStore.instance = null;
        HomeActivity home = SettingsPagesTest.clickSettingsRow(R.id.tvTyping);
        ((SettingsSwitchItemView) home.findViewById(R.id.sivPersonalDictionary)).binding.contentLayout.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(UserNativeWordEntryActivity.class.getName(), open.getComponent().getClassName());

        UserNativeWordEntryActivity entry =
                Robolectric.buildActivity(UserNativeWordEntryActivity.class, open).setup().get();
        entry.binding.nativeWordInput.setText("पानी");
        entry.binding.englishWordInput.setText("Pani");
        // Saving shows a confirmation dialog; the word is stored only after its positive button is
        // clicked.
        entry.binding.btnSaveWord.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work queued by the confirmation before the store and the
        // cleared input are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The key is lowercased, so the typed "Pani" is read back under "pani".
        assertEquals("पानी", UserNativeWordStore.getInstance().preferences.getString("pani", null));
        assertEquals("", entry.binding.englishWordInput.getText().toString());

        // The same English word again is refused.
        entry.binding.nativeWordInput.setText("जल");
        // This lowercase spelling still collides with the stored "Pani", so the duplicate check
        // ignores case.
        entry.binding.englishWordInput.setText("pani");
        entry.binding.btnSaveWord.performClick();
        assertEquals("English word already in use", entry.binding.englishWordInput.getError().toString());

        entry.binding.viewSavedWordsButton.performClick();
        Intent list = shadowOf(entry).getNextStartedActivity();
        UserNativeWordListActivity words =
                Robolectric.buildActivity(UserNativeWordListActivity.class, list).setup().get();
        RecyclerView rows = words.listBinding.rvUserDalneVia;
        // Measuring and laying out the list creates its row views, so getChildAt(0) below returns
        // the row instead of null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 2000);
        assertEquals(1, rows.getAdapter().getItemCount());
        // A long press puts the list into a selection state, in which the delete button is shown.
        rows.getChildAt(0).performLongClick();
        assertEquals(View.VISIBLE, words.listBinding.btnDelete.getVisibility());
        words.listBinding.btnDelete.performClick();
        assertNull(UserNativeWordStore.getInstance().getWord("pani"));
        // Deleting the only word also finishes the list activity.
        assertTrue(words.isFinishing());
    }
}
