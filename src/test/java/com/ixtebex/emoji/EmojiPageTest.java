/*
 * Checks the emoji page under Robolectric, using a local FileServer for the font and, separately,
 * the emoji search engine on its own. The first test points the remote emoji_font_url at the
 * server, downloads the font from the page's offer, then types a plain emoji and a toned one,
 * checking the recents and the skin-tone preference. Its finally block stops the server and
 * refreshes the config overrides back. The second test types a word into search with the keyboard
 * keys and taps a result, and the third calls EmojiSearchEngine directly. layOut and cell give the
 * RecyclerViews a fixed size so that view holders exist to look up.
 */
package com.ixtebex.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import app.emoji.fontdownload.EmojiSupport;
import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigOverrides;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.emoji.fontdownload.ui.EmojiFontDownloadView;
import com.ixtebex.emoji.page.KeyboardPrefs;
import com.ixtebex.emoji.page.viewpager.EmojiScreen;
import com.ixtebex.media.recents.FrecencyCache;
import com.ixtebex.topview.FeatureBarTest;
import com.ixtebex.topview.unifiedmenu.FeatureIconsView;
import emoji.download.EmojiFontDownloadStatus;
import fileserver.FileServer;
import kotlin.jvm.internal.Reflection;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import engine.EmojiSearchEngine;
import lornelio.SearchResultsAdapter;
import skintone.SkinTonePreferences;

/**
 * The emoji page: where the device cannot draw the emojis (as under Robolectric), it offers the
 * emoji font, which downloads from the stand-in file server in stubs/fileserver; then the pages
 * fill, a tapped emoji is typed and kept in the emoji recents, and a long press offers the skin
 * tones.
 */
@RunWith(RobolectricTestRunner.class)
public class EmojiPageTest {
    /**
     * Measures and lays the view out at exactly 1080 by 800 pixels; a RecyclerView that has not
     * been laid out binds no holders, and findViewHolderForAdapterPosition then returns null.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 800);
    }

    /** The cell of the page that shows emoji, scrolled into view. */
    private static TextView cell(RecyclerView page, String emoji) {
        // Walks the adapter positions in order, scrolling each into view and laying out again so
        // its holder exists, and returns the first cell whose text equals the emoji; every
        // position costs a layout pass, so the search grows with the page's item count.
        for (int i = 0; i < page.getAdapter().getItemCount(); i++) {
            page.scrollToPosition(i);
            layOut(page);
            // Each item view is cast to TextView, so a row of any other view type before the match
            // fails the cast.
            TextView cell = (TextView) page.findViewHolderForAdapterPosition(i).itemView;
            if (cell.getText().toString().equals(emoji)) {
                return cell;
            }
        }
        // An emoji that is not on the page fails the test with the emoji in the message.
        throw new AssertionError("no " + emoji);
    }

    @Test
    public void theEmojiFontDownloadsThenEmojisAreTypedWithTheirSkinTones() throws Exception {
        // Port 0 is passed and baseUrl is read back below, so the font URL carries whatever port
        // the server ends up on.
        FileServer server = new FileServer(new File("stubs/fileserver/fonts"), 0);
        AppConfig.setValue("emoji_font_url", Reflection.getOrCreateKotlinClass(String.class), server.baseUrl() + "/emoji_font.ttf");
        // The overrides are refreshed after the value is set, and refreshed with true in the
        // finally block, so each set is paired with a reset.
        AppConfigOverrides.refresh(false);
        try {
            EditText field = KeyboardTypingTest.newOnlineField();
            KeyboardService service = KeyboardTypingTest.startKeyboardFor(field);
            FeatureBarTest.tapIcon((FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView, "Emoji");
            EmojiScreen screen = service.mKeyboardSwitcher.mediaController.keyboardBinding.emojiContainer.findInflatedView(EmojiScreen.class);
            EmojiFontDownloadView offer = screen.getEmojiFontDownloadView();
            // The offer must be showing before any download starts.
            assertEquals(View.VISIBLE, offer.getVisibility());

            offer.findViewById(R.id.emojiFontDownloadButton).performClick();
            // Polls up to 50 times at 100 ms, about five seconds, idling the main looper each
            // round so the download's results reach the view model; the loop stops early once the
            // state is DOWNLOAD_SUCCESS_VIEW.
            for (int i = 0; i < 50 && offer.viewModel.state != EmojiFontDownloadStatus.DOWNLOAD_SUCCESS_VIEW; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertEquals(EmojiFontDownloadStatus.DOWNLOAD_SUCCESS_VIEW, offer.viewModel.state);
            assertTrue(EmojiSupport.supportsAllEmoji());

            // setFirstPage(true) and a layout of the pager create the current page, which is then
            // found by a tag equal to the current item index.
            screen.setFirstPage(true);
            ViewPager pager = screen.findViewById(R.id.container);
            layOut(pager);
            RecyclerView smileys = pager.findViewWithTag(pager.getCurrentItem());
            // The tap must type the emoji into the field and put it first in KeyboardPrefs' recent
            // emojis.
            cell(smileys, "\uD83D\uDE00").performClick();
            assertEquals("\uD83D\uDE00", field.getText().toString());
            assertEquals("\uD83D\uDE00", KeyboardPrefs.getInstance(field.getContext()).getRecentEmojis().get(0));

            // A long press on the person gesturing no offers its tones; the medium one is typed and kept.
            String no = "\uD83D\uDE45";
            String medium = "\uD83D\uDE45\uD83C\uDFFD";
            // performLongClick returns true only when a long-click listener handled the press, so
            // this assertion also checks that the cell has one.
            assertTrue(cell(smileys, no).performLongClick());
            // The tones show in the latest popup window, a row of six views; the one at index 3
            // gives the medium-toned string.
            LinearLayout row = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals(6, row.getChildCount());
            row.getChildAt(3).performClick();
            // The field now holds both emojis in tap order, and the chosen tone is stored for the
            // base emoji.
            assertEquals("\uD83D\uDE00" + medium, field.getText().toString());
            assertEquals(medium, SkinTonePreferences.getSkinTone(no));
            // Both are in the emoji recents, which the recent page shows.
            assertTrue(FrecencyCache.getEmojiInstance(field.getContext()).getRecentKeys().containsAll(List.of("\uD83D\uDE00", medium)));
        } finally {
            // Runs even when an assertion fails, so neither the server's port nor the config
            // override carries over into later tests.
            server.stop();
            AppConfigOverrides.refresh(true);
        }
    }

    @Test
    public void theSearchIconFindsEmojisByWordAndATappedOneIsTypedIntoTheField() throws Exception {
        EditText field = KeyboardTypingTest.newOnlineField();
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(field);
        FeatureBarTest.tapIcon((FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView, "Emoji");
        EmojiScreen screen = service.mKeyboardSwitcher.mediaController.keyboardBinding.emojiContainer.findInflatedView(EmojiScreen.class);
        // The search icon sends the main keys' typing to the search box, which is why the field is
        // still empty after the word is typed.
        screen.getSearchIcon().performClick();
        MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
        for (char c : "laugh".toCharArray()) {
            KeyboardTypingTest.tap(service, keys, c);
        }
        RecyclerView results = service.mKeyboardSwitcher.getRootView().findViewById(R.id.rvMediaSearchResults);
        SearchResultsAdapter found = (SearchResultsAdapter) results.getAdapter();
        // Results arrive asynchronously; the wait holds until the first item is an EmojiItem, so
        // other item types at the head keep it waiting.
        KeyboardTypingTest.waitFor(() -> found.items.get(0) instanceof SearchResultsAdapter.EmojiItem);
        // The word "laugh" must bring first the same emoji that leads the TEARS search in the next
        // test.
        assertEquals("\uD83D\uDE02", ((SearchResultsAdapter.EmojiItem) found.items.get(0)).emoji.value);
        assertEquals("", field.getText().toString());

        // Without this layout the results list has no holder at position 0 to click.
        layOut(results);
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("\uD83D\uDE02", field.getText().toString());
        assertEquals("\uD83D\uDE02", KeyboardPrefs.getInstance(field.getContext()).getRecentEmojis().get(0));
    }

    @Test
    public void emojiSearchMatchesTheStartOfAKeywordsWordsOnceEach() {
        // The engine is built on the application context and loaded directly, with no keyboard
        // service or page involved.
        EmojiSearchEngine engine = new EmojiSearchEngine(RuntimeEnvironment.getApplication());
        engine.load();
        // "TEARS" starts a word of two keywords; their shared emojis come once, in map order.
        List<String> found = new java.util.ArrayList<>();
        // The query has surrounding spaces and upper case, so it can only match if search trims
        // the query and ignores case.
        for (model.Emoji emoji : engine.search(" TEARS ")) {
            found.add(emoji.value);
        }
        // assertEquals on whole lists fails on any duplicate, missing item or change of order.
        assertEquals(List.of("\uD83D\uDE02", "\uD83E\uDD23", "\uD83D\uDE06", "\uD83D\uDE22", "\uD83D\uDE2D"), found);
        // Inside a word, or blank, finds nothing.
        assertTrue(engine.search("augh").isEmpty());
        // A query of spaces alone gives an empty list rather than every emoji.
        assertTrue(engine.search("  ").isEmpty());
    }
}
