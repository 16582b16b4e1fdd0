/*
 * Exercises the GIF page against a local GifServer that serves a directory of GIF files and
 * records the request paths and the shares it sees. openGifPage starts the server, clears Glide's
 * and FileProvider's per-process state, points gif_api_url at the server, starts the keyboard and
 * taps the GIF icon. The @After method stops the server and refreshes the config back. The tests
 * cover the trending grid with its first share and a category tab, paging at the end of the grid,
 * and search results sent to a field that accepts GIFs, waiting on each asynchronous result with
 * waitFor.
 */
package com.ixtebex.gifs.ui;

import static app.events.KeyboardTypingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ContentInfo;
import android.view.View;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigOverrides;
import com.clusterdev.hindikeyboard.R;
import com.ixtebex.gifs.gifex.view.GifImageView;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import com.ixtebex.topview.FeatureBarTest;
import com.ixtebex.topview.unifiedmenu.FeatureIconsView;
import gifserver.GifServer;
import kotlin.jvm.internal.Reflection;

/**
 * The GIF page shows the GIF server's GIFs for its category, more as the grid scrolls, and the GIFs
 * found for typed words; a tapped GIF is sent. The server is the stand-in in stubs/gifserver.
 */
@RunWith(RobolectricTestRunner.class)
public class GifsScreenTest {
    /**
     * A fresh folder for each test, removed afterwards, holds the paging test's copied GIFs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by openGifPage and still null when a test fails before reaching it, which the null check
     * below allows for.
     */
    private GifServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
        // Runs after every test, so the override set in openGifPage never outlives its test.
        AppConfigOverrides.refresh(true);
    }

    /**
     * Glide's loader and FileProvider's roots are kept per process, so earlier tests' application
     * directories would stand in for this one's; this drops both.
     */
    public static void forgetEarlierApps() {
        // Nulling Glide's static instance makes the next Glide use build a new one for the current
        // application.
        ReflectionHelpers.setStaticField(Glide.class, "instance", null);
        ((java.util.Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** Starts the keyboard for the field (online) with the GIF server set, and opens the GIF page. */
    private KeyboardService openGifPage(File gifs, EditText field) throws Exception {
        server = GifServer.start(gifs, 0);
        // The caches are cleared after the server starts but before the keyboard does, so the
        // first image load and file-provider lookup are made for this test's application.
        forgetEarlierApps();
        AppConfig.setValue("gif_api_url", Reflection.getOrCreateKotlinClass(String.class), server.baseUrl());
        AppConfigOverrides.refresh(false);
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(field);
        FeatureBarTest.tapIcon((FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView, "GIF");
        return service;
    }

    private static RecyclerView grid(KeyboardService service) {
        return service.mKeyboardSwitcher.mediaController.keyboardBinding.gifsContainer
                .findInflatedView(GifsScreen.class).findViewById(R.id.gifsList);
    }

    @Test
    public void theGifButtonShowsTheServersGifsATapSendsOneAndATabShowsItsCategory() throws Exception {
        KeyboardService service = openGifPage(new File("stubs/gifserver/gifs"), KeyboardTypingTest.newOnlineField());
        RecyclerView grid = grid(service);
        // The first page loads asynchronously, and once it does, exactly four items must show.
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        assertEquals(4, grid.getAdapter().getItemCount());
        // The first request must be page 1 of trending at 50 per page, and the trailing & leaves
        // room for further query parameters.
        assertTrue(server.requests.get(0), server.requests.get(0).startsWith("/gifs/trending?page=1&per_page=50&"));

        // A tap on a loaded GIF sends it: the editor takes no images, so it is shared as a GIF file.
        RecyclerView.ViewHolder first = grid.findViewHolderForAdapterPosition(0);
        GifImageView image = first.itemView.findViewById(R.id.gifImageView);
        // The tap is made only once the image reports that it has loaded.
        waitFor(() -> image.loadState.isLoaded);
        first.itemView.performClick();
        // A one-element array lets the lambda hand back the intent it takes, since a lambda cannot
        // assign a local variable.
        Intent[] shared = new Intent[1];
        // Robolectric's getNextStartedActivity removes the intent it returns, so the array keeps
        // the first non-null one seen.
        waitFor(() -> (shared[0] = shadowOf(service).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_SEND, shared[0].getAction());
        assertEquals("image/gif", shared[0].getType());
        // The server records the share under the name cat-hello, which matches the cat-hello.gif
        // file in the directory being served.
        waitFor(() -> !server.shares.isEmpty());
        assertEquals("cat-hello", server.shares.get(0));

        // A category tab shows the GIFs found for its name.
        RecyclerView tabs = service.mKeyboardSwitcher.getRootView().findViewById(R.id.gifCategoryList);
        // The tab at index 2 is labelled "happy"; a tap on it must search for that name, after
        // which the grid holds a single GIF.
        assertEquals("happy", ((android.widget.TextView) tabs.findViewHolderForAdapterPosition(2).itemView).getText());
        tabs.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(path -> path.startsWith("/gifs/search?q=happy&")));
    }

    @Test
    public void scrollingToTheEndOfTheGridLoadsTheNextPage() throws Exception {
        File gifs = folder.newFolder();
        // Sixty copies of one GIF, cat-10 to cat-69, are more than 50 per page, so a second page
        // holding the remaining 10 exists.
        for (int i = 10; i < 70; i++) {
            Files.copy(new File("stubs/gifserver/gifs/cat-hello.gif").toPath(), new File(gifs, "cat-" + i + ".gif").toPath());
        }
        KeyboardService service = openGifPage(gifs, KeyboardTypingTest.newOnlineField());
        RecyclerView grid = grid(service);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        // The first page stops at 50 of the 60 files.
        assertEquals(50, grid.getAdapter().getItemCount());

        // Scrolling to the last of the 50 positions must ask for page 2, after which the grid
        // grows to all 60.
        grid.scrollToPosition(49);
        waitFor(() -> grid.getAdapter().getItemCount() > 50);
        assertEquals(60, grid.getAdapter().getItemCount());
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(path -> path.startsWith("/gifs/trending?page=2&")));
    }

    @Test
    public void theSearchBoxShowsTheGifsFoundForTheTypedWordsAndBackReturnsToThePage() throws Exception {
        EditText field = KeyboardTypingTest.newOnlineField();
        List<ContentInfo> received = new ArrayList<>();
        // The field accepts image/gif content through a listener that keeps each payload;
        // returning null tells the platform the content was all consumed.
        field.setOnReceiveContentListener(new String[] {"image/gif"}, (view, payload) -> {
            received.add(payload);
            return null;
        });
        KeyboardService service = openGifPage(new File("stubs/gifserver/gifs"), field);
        service.mKeyboardSwitcher.mediaController.keyboardBinding.gifsContainer.findInflatedView(GifsScreen.class)
                .findViewById(R.id.gifsSearchButton).performClick();
        // The keys come back for typing into the search box.
        MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
        // After the search button the main keys must be visible again so they can type the query.
        assertEquals(View.VISIBLE, keys.getVisibility());
        KeyboardTypingTest.tap(service, keys, 'g');
        KeyboardTypingTest.tap(service, keys, 'o');
        RecyclerView results = service.mKeyboardSwitcher.getRootView().findViewById(R.id.rvMediaSearchResults);
        app.gif.search.GifResultsAdapter found = (app.gif.search.GifResultsAdapter) results.getAdapter();
        waitFor(() -> !found.getItems().isEmpty());
        assertEquals("good-morning", found.getItems().get(0).id);
        assertEquals(1, found.getItemCount());
        // Typing 'g' and 'o' must send a search for "go", and good-morning is the only GIF the
        // adapter then holds.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(path -> path.startsWith("/gifs/search?q=go&")));

        // A found GIF goes into the app's field, which takes GIFs, as from the page.
        results.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // The results list is laid out at 1080 by 400 so that a holder exists at position 0.
        results.layout(0, 0, 1080, 400);
        View result = results.findViewHolderForAdapterPosition(0).itemView;
        GifImageView resultImage = result.findViewById(R.id.gifImageView);
        waitFor(() -> resultImage.loadState.isLoaded);
        // In the page test the editor took no images, so a share intent was started; this field
        // accepts GIFs, so the clip reaches its listener with the image/gif type instead.
        result.performClick();
        waitFor(() -> !received.isEmpty());
        assertEquals("image/gif", received.get(0).getClip().getDescription().getMimeType(0));

        service.mKeyboardSwitcher.getRootView().findViewById(R.id.ivMediaSearchBack).performClick();
        // The idle lets the switch away from search run before the visibilities are read.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, service.mediaSearchPanel.lazyView.getVisibility());
        assertEquals(View.VISIBLE, service.mKeyboardSwitcher.binding.mediaContainer.getVisibility());
    }
}
