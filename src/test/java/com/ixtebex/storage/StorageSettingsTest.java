/*
 * Drives the settings flow from the home screen's clear-data row to the storage screen, clears the
 * saved native words there, and checks that the word store ends up empty. The test seeds the
 * store's preferences and follows the started intent into a storage activity built by Robolectric.
 * It then polls the adapter's list until the native-words row is ready and lays out the list so
 * that the row's view holder exists. Finally it clicks the row and confirms the dialog. waitFor
 * idles the main looper between checks because both the sizes and the clearing finish later than
 * the click.
 */
package com.ixtebex.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.settings.SettingsPagesTest;
import com.ixtebex.suggestions.nativesuggestions.user.usernativewords.UserNativeWordStore;
import storage.StorageClearable;

/** The storage screen that the settings' "clear data" row opens: sizes per item and a clear button each. */
@RunWith(RobolectricTestRunner.class)
public class StorageSettingsTest {
    @Test
    public void clearingSavedWordsFromSettingsEmptiesTheStore() throws Exception {
        // The store is a static singleton; a new one reads this test's application.
        UserNativeWordStore.instance = null;
        // Seeding one entry gives the store something to clear, so the final emptiness check means
        // something; commit writes at once, before the storage screen reads the store.
        UserNativeWordStore.getInstance().preferences.edit().putString("pani", "पानी").commit();
        HomeActivity home = SettingsPagesTest.clickSettingsRow(R.id.tvClearData);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(StorageSettingsActivity.class.getName(), open.getComponent().getClassName());

        StorageSettingsActivity storage =
                Robolectric.buildActivity(StorageSettingsActivity.class, open).setup().get();
        RecyclerView rows = storage.binding.rvContent;
        // A one-element array lets the lambda below record the row's index, because a lambda can
        // capture only effectively final locals.
        int[] position = {-1};
        // The row counts as ready only when it is enabled and its size is known, that is neither
        // null nor -1, so the test never acts on a row whose size is still being worked out.
        waitFor(() -> {
            List<StorageItem> items = storage.adapter.differ.getCurrentList();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof StorageItem.ManagementItem item
                        && item.clearable == StorageClearable.USER_ADDED_NATIVE_WORDS
                        && item.enabled && item.size != null && item.size != -1) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        });
        // A RecyclerView creates no view holders until it is measured and laid out; the fixed 1080
        // by 8000 pixel area gives room to bind rows down to the found position, otherwise the
        // lookup below returns null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 8000);
        StorageAdapter.ManagementViewHolder row =
                (StorageAdapter.ManagementViewHolder) rows.findViewHolderForAdapterPosition(position[0]);
        assertEquals("Clear", row.binding.btnClear.getText().toString());
        // The click goes to the row's background rather than the Clear button; it opens the
        // confirmation dialog, and only that dialog's positive button starts the clearing.
        row.binding.vBackground.performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Clearing does not finish within the click, so the store's preferences map is polled
        // until it is empty.
        waitFor(() -> UserNativeWordStore.getInstance().preferences.getAll().isEmpty());
    }

    /**
     * Idles the main looper, then sleeps 20 ms, for up to 250 rounds (about five seconds of sleep
     * in all). It then asserts the condition once more, so a timeout fails the test instead of
     * returning quietly.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }
}
