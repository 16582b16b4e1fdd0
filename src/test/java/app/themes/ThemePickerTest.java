/*
 * Opens the home activity on its themes page and works the theme grid the way a user would. It
 * checks the stored current theme, the check marks in the grid and the files that get written.
 * openThemes must run first in each test, because it sets home, picker and grid. Grid positions
 * count across the merged adapters, and each section has a title row before its items. Activities
 * started for a result are built by hand, and their results are passed back with receiveResult,
 * since Robolectric does not route them between activities by itself.
 */
package app.themes;

import static app.events.KeyboardTypingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Set;

import fileserver.FileServer;

import app.events.KeyboardService;
import app.pelbevio.PhotoThemeCatalog;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigOverrides;
import app.events.KeyboardTypingTest;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.home.HomeActivity;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.themes.DownloadableTheme;
import com.ixtebex.themes.PhotoTheme;
import com.ixtebex.themes.Theme;
import com.ixtebex.themes.custom.PhotoThemeBrightnessActivity;
import com.ixtebex.themes.custom.PhotoThemeCropActivity;
import com.ixtebex.themes.ThemeRegistry;

/**
 * The home screen's themes page: a theme tapped in the grid is marked and is the keyboard's theme;
 * a catalogue photo theme is downloaded first; a picked photo is cropped, dimmed and saved as the
 * user's own theme, which can be deleted. The catalogue's server is the stand-in in stubs/fileserver.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemePickerTest {
    private HomeActivity home;
    private ThemePickerFragment picker;
    private RecyclerView grid;

    /** Opens the home screen on its themes page and lays the grid out. */
    private void openThemes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra("referring_screen", 1);
        home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Idling the main looper lets the work posted during setup run before the fragment is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds the fragment at pager position 1.
        picker = (ThemePickerFragment) home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + home.binding.viewPager.getId() + ":1");
        grid = picker.requireView().findViewById(R.id.rvThemes);
        layOut();
    }

    private void layOut() {
        // findViewHolderForAdapterPosition only finds rows that have been laid out, so the grid is
        // measured and laid out by hand at a fixed 1080 by 4000 size. It is called again whenever
        // the grid's rows may have changed.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
    }


    @Test
    public void aDefaultThemeTappedIsMarkedAndStyledTheKeyboard() {
        openThemes();

        // The default section follows My Themes: its title, then light, dark and auto.
        Theme dark = ThemeRegistry.defaultThemes.get(1);
        // The myThemesAdapter count includes its title row, so the default section's title is at
        // that count, light at count + 1 and dark at count + 2; with three My Themes rows, dark is
        // at 5.
        int position = picker.myThemesAdapter.getItemCount() + 2;
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dark.getId(), SettingsStore.instance.getCurrentTheme().getId());
        // The click rebinds the rows, so the grid is laid out again before the check mark is read
        // from a fresh view holder.
        layOut();
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.ivThemeSelected).getVisibility());

        // A keyboard started after the pick reads the stored theme, so the dark theme must appear
        // in its theme key.
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(KeyboardTypingTest.newField());
        assertEquals(dark.getId(), service.inputViewController.themeKey.currentTheme.getId());
    }

    @Test
    public void aPickedPhotoBecomesMyThemeAndCanBeDeleted() throws Exception {
        openThemes();
        // My Themes' first cell adds a theme from a photo.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The click starts the photo picker for a result; its intent is kept so that the reply
        // below answers that request.
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        File photo = new File(home.getCacheDir(), "photo.png");
        // A 400 by 300 blue PNG written to the cache directory is returned as the picked photo
        // through its file URI.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Once the result is handled, home has started the crop activity for a result, and its
        // intent is read next.
        shadowOf(Looper.getMainLooper()).idle();

        Intent cropIntent = shadowOf(home).getNextStartedActivityForResult().intent;
        PhotoThemeCropActivity crop = Robolectric.buildActivity(PhotoThemeCropActivity.class, cropIntent).setup().get();
        // Both steps are asynchronous: the test waits for the crop button to be enabled before
        // clicking it, and then waits for crop to start the brightness activity.
        waitFor(() -> crop.binding.cropButton.isEnabled());
        crop.binding.cropButton.performClick();
        waitFor(() -> shadowOf(crop).peekNextStartedActivityForResult() != null);
        Intent dimIntent = shadowOf(crop).getNextStartedActivityForResult().intent;
        PhotoThemeBrightnessActivity dim = Robolectric.buildActivity(PhotoThemeBrightnessActivity.class, dimIntent).setup().get();
        // Half of the seek bar's maximum becomes the theme's opacity, 0.5, which is checked below
        // within 0.01.
        dim.binding.brightnessSeekBar.setProgress(dim.binding.brightnessSeekBar.getMax() / 2);
        dim.binding.applyButton.performClick();
        waitFor(dim::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(dim).getResultCode());
        // Results go back in the reverse order the activities were started: the brightness result
        // goes to crop, which then finishes OK, and the crop result goes to home, which applies
        // the new theme.
        shadowOf(crop).receiveResult(dimIntent, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        shadowOf(home).receiveResult(cropIntent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        Theme mine = SettingsStore.instance.getCurrentTheme();
        assertTrue(mine instanceof PhotoTheme);
        assertEquals(0.5f, ((PhotoTheme) mine).opacity, 0.01f);
        assertTrue(picker.myThemesAdapter.getItems().contains(mine));

        // Delete asks first; the theme and its pictures go.
        home.findViewById(R.id.ivDeleteTheme).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(picker.myThemesAdapter.getItems().contains(mine));
        assertFalse(ThemeRegistry.getThemeImageFile(home, mine.getId()).exists());
    }

    /** Taps the cell of a catalogue theme, scrolled into view. */
    private void tapCatalogueTheme(DownloadableTheme theme) {
        // Positions are counted across the merged adapters. Each section before the theme's adds
        // its whole item count, and the theme's own section adds its index plus one for its title
        // row; with a first section of 5 rows and the theme at index 3 of the second, the position
        // is 5 + 4 = 9.
        int position = 0;
        for (RecyclerView.Adapter<?> adapter : picker.mergedAdapter.getAdapters()) {
            int index = ((StickerPicker) adapter).getItems().indexOf(theme);
            if (index >= 0) {
                position += index + 1;
                break;
            }
            position += adapter.getItemCount();
        }
        // The catalogue cell may lie outside the 4000-pixel grid, so the grid scrolls to it and is
        // laid out again before the view holder is looked up.
        grid.scrollToPosition(position);
        layOut();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void aCatalogueThemeIsDownloadedThenAppliedAndAMissingOneIsNot() throws Exception {
        // Port 0 lets the system choose a free port, and baseUrl gives the address the catalogue
        // downloads from.
        FileServer server = new FileServer(new File("stubs/fileserver/themes"), 0);
        AppConfig.setValue("photo_themes_url", Reflection.getOrCreateKotlinClass(String.class), server.baseUrl());
        // refresh(false) makes the URL override take effect before the home screen opens; the
        // finally block calls refresh(true) after the server stops.
        AppConfigOverrides.refresh(false);
        try {
            openThemes();
            DownloadableTheme mountains = (DownloadableTheme) PhotoThemeCatalog.landscapeThemes.get(3);
            tapCatalogueTheme(mountains);
            // The download runs in the background, so the theme still reports that it is
            // downloading right after the tap.
            assertTrue(picker.isDownloading(mountains));
            waitFor(() -> !picker.isDownloading(mountains));
            // Exactly one request reached the server, for this one picture.
            assertEquals(List.of("/files/landscape_1.webp"), server.requests);
            assertTrue(new File(PhotoThemeCatalog.getDownloadedThemesFile(home), mountains.fileName).exists());
            assertEquals(mountains.getId(), SettingsStore.instance.getCurrentTheme().getId());

            // The server has no picture for the lake: the user is told, and nothing changes.
            DownloadableTheme lake = (DownloadableTheme) PhotoThemeCatalog.landscapeThemes.get(4);
            tapCatalogueTheme(lake);
            waitFor(() -> !picker.isDownloading(lake));
            assertEquals("Could not download the theme, check your connection", ShadowToast.getTextOfLatestToast());
            assertEquals(mountains.getId(), SettingsStore.instance.getCurrentTheme().getId());
            assertFalse(new File(PhotoThemeCatalog.getDownloadedThemesFile(home), lake.fileName).exists());
            // downloaded_photo_themes holds the filename keys of downloaded themes, and the failed
            // lake download must not be among them.
            assertFalse(SettingsStore.instance.prefs.getStringSet("downloaded_photo_themes", Set.of()).contains(lake.filenameKey));
        } finally {
            server.stop();
            AppConfigOverrides.refresh(true);
        }
    }
}
