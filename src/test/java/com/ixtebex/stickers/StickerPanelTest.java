/*
 * Runs the keyboard's sticker panel in Robolectric against local files and a local HTTP server
 * started from StickerServer. The static helpers are shared with other tests: startConfigServer
 * and stopConfigServer bracket any test that needs server categories, since they set and reset
 * remote-config values and the static sticker config cache. openStickersFetchingConfig opens the
 * panel and waits for the config fetch, and reopenStickers opens it again so the fetched
 * categories appear as tabs. shownGrid lays the panel out at a fixed size until a pager page has
 * sticker items, because pages fill in later. startInChat binds the keyboard to a field that
 * accepts images and records what it receives, which is how every send here is checked.
 */
package com.ixtebex.stickers;

import static app.events.KeyboardTypingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.InputType;
import android.view.ContentInfo;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;

import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigOverrides;
import app.ui.KeyboardSwitcher;
import app.dialog.DialogType;
import app.dialog.PopupPresentation;
import com.ixtebex.keyboard.layout.mainkeyboard.MainKeyboardView;
import app.media.sticker.StickerSearchAdapter;
import com.clusterdev.hindikeyboard.R;
import app.stickers.custom.CustomStickerStore;
import com.ixtebex.gifs.ui.GifsScreenTest;
import com.ixtebex.keyboardtoast.KeyboardToastView;
import com.ixtebex.media.recents.FrecencyCache;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.stickers.common.StickersScreen;
import com.ixtebex.stickers.suggestions.StickerSuggestionsPanel;
import com.ixtebex.stickers.suggestions.StickerSuggestionsView;
import com.ixtebex.stickers.types.receivedsticker.DocumentUriWaStickerPermissionActivity;
import com.ixtebex.topview.FeatureBarTest;
import com.ixtebex.topview.unifiedmenu.FeatureIconsView;
import sticker.ui.StickerPageView;
import sticker.ui.StickerPreviewController;
import kotlin.jvm.internal.Reflection;
import stickerserver.StickerServer;
import suggest.DefaultSuggestionController;
import stickers.config.StickerConfigRepository;
import stickers.config.TabModel;
import stickers.favourites.StickerRepository;
import stickers.ui.StickerGridView;
import stickers.ui.ViewState;
import status.StatusSource;
import utils.StorageFolder;
import whatsapp.status.StatusSaverTest;

/**
 * The sticker panel's tabs. A sticker of the user's own (as the add-stickers link saves them) on
 * the "Create new" tab: a tap opens its preview, which adds it to the favourites (listed on the
 * Favourites tab) and sends it into an editor that takes images; a sent sticker is kept in the
 * sticker recents. Network categories from the config server and its search, and WhatsApp's
 * received stickers once their folder is granted.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPanelTest {

    @Test
    public void anOwnStickerIsPreviewedFavouritedAndSent() throws Exception {
        GifsScreenTest.forgetEarlierApps();
        EditText field = KeyboardTypingTest.newOnlineField();
        ContentInfo[] received = new ContentInfo[1];
        // The listener records what the keyboard commits as content; returning null reports all of
        // it consumed.
        field.setOnReceiveContentListener(new String[] {"image/*"}, (view, payload) -> {
            received[0] = payload;
            return null;
        });
        // A still 512 x 512 WebP, as far as its header tells.
        byte[] webp = {'R', 'I', 'F', 'F', 18, 0, 0, 0, 'W', 'E', 'B', 'P', 'V', 'P', '8', 'L', 6, 0, 0, 0,
                0x2f, (byte) 0xff, (byte) 0xc1, 0x7f, 0, 0};
        // Written into the own-sticker folder before the keyboard starts, so that startup finds it
        // and sets custom_sticker_usage.
        File sticker = new File(CustomStickerStore.stickerDir(RuntimeEnvironment.getApplication()), "imp~q~c~a1.webp");
        sticker.getParentFile().mkdirs();
        Files.write(sticker.toPath(), webp);
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(field);
        // The flag is set in the background; waiting for it makes the tab the panel opens on
        // depend on it.
        waitFor(() -> SettingsStore.instance.prefs.getBoolean("custom_sticker_usage", false));

        FeatureBarTest.tapIcon((FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView, "Stickers");
        StickersScreen stickers = service.mKeyboardSwitcher.mediaController.keyboardBinding.stickersContainer
                .findInflatedView(StickersScreen.class);
        // Having stickers of their own, the user gets the default Received tab, not the Favourites tab new users get.
        assertEquals(2, stickers.binding.viewPager.getCurrentItem());
        // The first tab, "Create new", is filled once shown and its folder read.
        stickers.binding.viewPager.setCurrentItem(0, false);
        // Page 0 shows the one file written above.
        RecyclerView own = shownGrid(stickers, 0);
        assertEquals(1, own.getChildCount());
        own.getChildAt(0).performClick();
        // The wait is until the preview controller exists and its favourite button has a listener,
        // so the click below has an effect.
        waitFor(() -> service.stickerPanelController.previewManager.controller != null
                && service.stickerPanelController.previewManager.controller.views.stickerPromptFavourite.hasOnClickListeners());
        StickerPreviewController preview = service.stickerPanelController.previewManager.controller;
        assertNotNull(preview);
        assertTrue(preview.views.root.isShown());

        preview.views.stickerPromptFavourite.performClick();
        // Favourites are keyed by the sticker's file path.
        waitFor(() -> StickerRepository.getInstance().favourites.containsKey(sticker.getPath()));
        KeyboardToastView toast = service.mKeyboardSwitcher.binding.keyboardToast.findInflatedView(KeyboardToastView.class);
        // The confirmation shows in the keyboard's own toast view.
        assertEquals("Added to favourites", toast.binding.toastText.getText().toString());
        assertTrue(StickerRepository.getInstance().favourites.containsKey(sticker.getPath()));
        // The Favourites tab, shown next, lists it under its header.
        stickers.binding.viewPager.setCurrentItem(1, false);
        assertEquals(2, shownGrid(stickers, 1).getChildCount());

        // Send commits the sticker through the field's content listener and records it in the
        // sticker frecency cache, keyed by path.
        preview.views.stickerPromptSend.performClick();
        waitFor(() -> received[0] != null);
        assertTrue(received[0].getClip().getDescription().getMimeType(0).startsWith("image/"));
        assertTrue(FrecencyCache.getStickerInstance(service).entries.containsKey(sticker.getPath()));

        // The preview's more actions delete it, once confirmed.
        stickers.binding.viewPager.setCurrentItem(0, false);
        // Tapping the sticker again opens a new preview; the wait is for its more-actions button
        // to be wired.
        shownGrid(stickers, 0).getChildAt(0).performClick();
        waitFor(() -> service.stickerPanelController.previewManager.controller != null
                && service.stickerPanelController.previewManager.controller.views.moreActions.hasOnClickListeners());
        service.stickerPanelController.previewManager.controller.views.moreActions.performClick();
        // The more-actions menu is a popup held by the dialog manager under
        // StickerMoreActionsDialog; its content view holds the delete item.
        View actions = ((PopupPresentation) service.dialogManager.handles.get(DialogType.StickerMoreActionsDialog)).popup.getContentView();
        actions.findViewById(R.id.delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The file is removed after the confirmation's positive button, so its absence is polled
        // for.
        waitFor(() -> !sticker.exists());
        assertFalse(sticker.exists());
    }
    @Test
    public void theConfigServersCategoriesBecomeTabsThatShowTheirStickers() throws Exception {
        // Starts the local server and points sticker_config_url at it.
        StickerServer server = startConfigServer();
        try {
            KeyboardService service = openStickersFetchingConfig();
            // The first request the server saw is the config fetch.
            assertEquals(StickerServer.BASE_PATH + "/config", server.requests.get(0));

            // Opened again, the panel has the config's categories after its own tabs.
            reopenStickers(service);
            List<String> tabs = new ArrayList<>();
            // stickerCategories holds plain objects, cast to TabModel for their names.
            for (Object tab : service.stickerPanelController.stickerCategories) {
                tabs.add(((TabModel) tab).getName());
            }
            // The three built-in tabs come first, then the config's categories.
            assertEquals(List.of("Create new", "Favourites", "Received", "cats", "hello"), tabs);

            StickersScreen stickers = service.mKeyboardSwitcher.mediaController.keyboardBinding.stickersContainer
                    .findInflatedView(StickersScreen.class);
            // Index 3 is the first server category, cats, which has two stickers.
            stickers.binding.viewPager.setCurrentItem(3, false);
            assertEquals(2, shownGrid(stickers, 3).getChildCount());
            // A network sticker's preview reports it by opening its page.
            shownGrid(stickers, 3).getChildAt(0).performClick();
            waitFor(() -> service.stickerPanelController.previewManager.controller != null
                    && service.stickerPanelController.previewManager.controller.views.moreActions.hasOnClickListeners());
            service.stickerPanelController.previewManager.controller.views.moreActions.performClick();
            ((PopupPresentation) service.dialogManager.handles.get(DialogType.StickerMoreActionsDialog)).popup.getContentView()
                    .findViewById(R.id.report).performClick();
            // Report opens a VIEW intent to a page under the cats category's path on the server.
            Intent report = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, report.getAction());
            assertTrue(report.getDataString(), report.getDataString().contains(StickerServer.BASE_PATH + "/stickers/cats/"));

            // The "hello" category brings its one-off animation over the keyboard, from the server, and remembers it.
            stickers.binding.viewPager.setCurrentItem(4, false);
            // Showing the tab opens the overlay popup and sets the overlay_animation_hello flag at
            // once, while the animation is fetched later, so only its request is awaited.
            assertTrue(service.overlay.popupWindow.isShowing());
            assertTrue(SettingsStore.instance.prefs.getBoolean("overlay_animation_hello", false));
            waitFor(() -> server.requests.contains(StickerServer.BASE_PATH + "/stickers/hello/" + StickerServer.OVERLAY));
            assertTrue(server.requests.contains(StickerServer.BASE_PATH + "/stickers/hello/" + StickerServer.OVERLAY));

            // The panel's search box finds the server's stickers by the typed word.
            stickers.binding.searchBar.searchButton.performClick();
            // In search mode key taps go into the panel's search box.
            MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
            for (char letter : "cat".toCharArray()) {
                KeyboardTypingTest.tap(service, keys, letter);
            }
            RecyclerView results = service.mKeyboardSwitcher.getRootView().findViewById(R.id.rvMediaSearchResults);
            StickerSearchAdapter found = (StickerSearchAdapter) results.getAdapter();
            // The search request has more parameters after q=cat, so only that prefix is matched.
            waitFor(() -> server.requests.stream().anyMatch(path -> path.startsWith(StickerServer.BASE_PATH + "/stickers?q=cat&")));
            // Results arrive later; the adapter holds two stickers once they are bound.
            waitFor(() -> found.stickers.size() == 2);
            assertEquals(2, found.stickers.size());
            // The request list is the assertion message, shown when it fails.
            assertTrue(server.requests.toString(), server.requests.stream()
                    .anyMatch(path -> path.startsWith(StickerServer.BASE_PATH + "/stickers?q=cat&")));
        } finally {
            // Stops the server and resets config even when an assertion failed.
            stopConfigServer(server);
        }
    }

    @Test
    public void aCategoryTheServerCannotListShowsTheErrorWithRetry() throws Exception {
        StickerServer server = startConfigServer();
        try {
            KeyboardService service = openStickersFetchingConfig();
            // Stopped after the config is fetched, so the category tabs exist but their sticker
            // lists cannot be loaded.
            server.stop();
            reopenStickers(service);
            StickersScreen stickers = service.mKeyboardSwitcher.mediaController.keyboardBinding.stickersContainer
                    .findInflatedView(StickersScreen.class);
            stickers.binding.viewPager.setCurrentItem(3, false);
            // Array so the waitFor lambda can hand the found page back.
            StickerGridView[] page = new StickerGridView[1];
            waitFor(() -> {
                // Each poll lays the panel out at 1080 by 800, since the pager creates its pages
                // during layout; a page is found by its position tag.
                stickers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                stickers.layout(0, 0, 1080, 800);
                page[0] = stickers.binding.viewPager.findViewWithTag(3);
                // FailedState is a single object, so comparing identity tells the failed state
                // apart.
                return page[0] != null && page[0].vm.state == ViewState.FailedState.INSTANCE;
            });
            // On failure the error view shows and the loading bar is gone.
            assertEquals(View.VISIBLE, page[0].stickerViewBinding.stickersErrorView.root.getVisibility());
            assertEquals(View.GONE, page[0].stickerViewBinding.loadingBar.getVisibility());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.stickers_error_server_message),
                    page[0].stickerViewBinding.stickersErrorView.errorTextView.getText().toString());
            // Only checks the retry button is wired; it is not pressed.
            assertTrue(page[0].stickerViewBinding.stickersErrorView.retryButton.hasOnClickListeners());
        } finally {
            stopConfigServer(server);
        }
    }

    @Test
    public void receivedStickersAreListedAfterAccessIsGrantedAndOneCanBeHidden() throws Exception {
        GifsScreenTest.forgetEarlierApps();
        // A PackageInfo with just a package name is enough for the package manager shadow to list
        // the app as installed.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(KeyboardTypingTest.newOnlineField());
        FeatureBarTest.tapIcon((FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView, "Stickers");
        StickersScreen stickers = service.mKeyboardSwitcher.mediaController.keyboardBinding.stickersContainer
                .findInflatedView(StickersScreen.class);

        // Without access to WhatsApp's sticker folder, the Received tab asks for it.
        stickers.binding.viewPager.setCurrentItem(2, false);
        // Pager pages carry their position as their tag.
        StickerPageView received = stickers.binding.viewPager.findViewWithTag(2);
        assertEquals(View.VISIBLE, received.binding.stickersErrorView.root.getVisibility());
        // With no folder access, retry starts the permission activity instead of reloading.
        received.binding.stickersErrorView.retryButton.performClick();
        Intent ask = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DocumentUriWaStickerPermissionActivity.class.getName(), ask.getComponent().getClassName());

        // StorageFolder gives both the path on disk, where the files are written, and the tree URI
        // handed back as the grant.
        StorageFolder folder = new StorageFolder(StatusSource.Whatsapp.INSTANCE, false, true, "WhatsApp Stickers");
        folder.getFile().mkdirs();
        File older = new File(folder.getFile(), "older.webp");
        File newer = new File(folder.getFile(), "newer.webp");
        Files.write(older.toPath(), new byte[] {1});
        Files.write(newer.toPath(), new byte[] {2, 2});
        // Modification times set the order: the grid lists newer first, which is why the first
        // child removed below is newer.webp.
        older.setLastModified(1000L);
        newer.setLastModified(2000L);
        // Registers a provider under the external storage authority so the tree URI can be read.
        Robolectric.buildContentProvider(StatusSaverTest.SharedStorageProvider.class).create(StorageFolder.EXTERNAL_STORAGE_AUTHORITY);
        // Every media source reports a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        DocumentUriWaStickerPermissionActivity permission =
                Robolectric.buildActivity(DocumentUriWaStickerPermissionActivity.class, ask).setup().get();
        // The permission activity asks for a folder by activity result; answering with the tree
        // URI grants it.
        Intent picker = shadowOf(permission).getNextStartedActivityForResult().intent;
        shadowOf(permission).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(folder.getTreeUri()));

        // Opened again, the tab lists the folder's stickers.
        reopenStickers(service);
        RecyclerView grid = shownGrid(stickers, 2);
        // The listing fills in later; two children means both files were read.
        waitFor(() -> grid.getChildCount() == 2);
        assertEquals(2, grid.getChildCount());

        // A long press selects one; Remove hides it from the tab for good.
        grid.getChildAt(0).performLongClick();
        // In selection mode the delete button reads Remove.
        assertEquals("Remove", stickers.binding.deleteButton.getText().toString());
        stickers.binding.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> grid.getChildCount() == 1);
        assertEquals(1, grid.getChildCount());
        // Hidden stickers are kept as a JSON array of the owning package and file name joined by a
        // slash.
        assertEquals("[\"com.whatsapp/newer.webp\"]", SettingsStore.instance.prefs.getString("hidden_stickers", null));

        // The plus button offers the kinds of sticker to make.
        assertEquals(View.GONE, stickers.binding.customStickerTypeChooser.getVisibility());
        stickers.binding.addStickerButton.performClick();
        assertEquals(View.VISIBLE, stickers.binding.customStickerTypeChooser.getVisibility());
    }

    @Test
    public void stickersSuggestedForTheTypedWordOpenFromTheStripAndAreSent() throws Exception {
        GifsScreenTest.forgetEarlierApps();
        // Port 0 lets the system choose a free port.
        StickerServer server = StickerServer.start(new File("stubs/stickerserver/stickers"), 0);
        // Points the suggestion URL at the local server so typed words are queried there.
        AppConfig.setValue(DefaultSuggestionController.URL_KEY, Reflection.getOrCreateKotlinClass(String.class), server.suggestionsUrl());
        AppConfigOverrides.refresh(false);
        try {
            ContentInfo[] received = new ContentInfo[1];
            KeyboardService service = startInChat(received);
            MainKeyboardView keys = service.mKeyboardSwitcher.getMainKeyboardView();
            for (char letter : "cat".toCharArray()) {
                KeyboardTypingTest.tap(service, keys, letter);
            }
            // The editor reports the moved cursor, as the system does after each change.
            service.onUpdateSelection(2, 2, 3, 3, -1, -1);
            StickerSuggestionsPanel panel = service.stickerSuggestionsPanel;
            // COLLAPSED means suggestions arrived and only the strip's button shows.
            waitFor(() -> panel.visibility == StickerSuggestionsPanel.PanelVisibility.COLLAPSED);
            // One query, for the whole word.
            assertEquals(List.of(StickerServer.BASE_PATH + "/suggestions?text=cat"), server.requests);

            // The strip's button opens the suggested stickers; a tapped one goes into the chat and the strip closes.
            StickerSuggestionsView strip = panel.suggestionsView;
            assertEquals(View.VISIBLE, strip.binding.collapsedButton.getVisibility());
            strip.binding.collapsedButton.performClick();
            // The button shrinks away first: one frame at its start and one past its end, as drawing would.
            Animation shrink = strip.binding.collapsedButton.getAnimation();
            shrink.getTransformation(0, new Transformation());
            // Stepping past the duration ends the animation, so whatever follows its end runs
            // before the checks.
            shrink.getTransformation(shrink.getDuration() + 1, new Transformation());
            assertEquals(View.VISIBLE, strip.binding.root.getVisibility());
            RecyclerView list = strip.binding.content.stickerList;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, 800);
            // The two stickers the server suggests for the word.
            assertEquals(2, list.getChildCount());
            list.getChildAt(0).performClick();
            waitFor(() -> received[0] != null);
            assertTrue(received[0].getClip().getDescription().getMimeType(0).startsWith("image/"));
            // After sending, the panel goes to HIDDEN and its view to GONE.
            waitFor(() -> panel.visibility == StickerSuggestionsPanel.PanelVisibility.HIDDEN);
            assertEquals(View.GONE, panel.lazyView.getVisibility());
        } finally {
            server.stop();
            // Server stopped and config reset even when an assertion fails.
            AppConfigOverrides.refresh(true);
        }
    }

    /** The sticker grid of the pager's page at position, once it shows stickers. */
    static RecyclerView shownGrid(StickersScreen stickers, int position) throws Exception {
        // Array so the waitFor lambda can set the result.
        RecyclerView[] grid = new RecyclerView[1];
        waitFor(() -> {
            // Laid out on each poll, since the pager creates pages during layout.
            stickers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            stickers.layout(0, 0, 1080, 800);
            StickerPageView page = stickers.binding.viewPager.findViewWithTag(position);
            grid[0] = page != null ? page.binding.recyclerView : null;
            // Returns only once the grid has items, so callers can click its children at once;
            // waitFor decides how long it keeps trying.
            return grid[0] != null && grid[0].getChildCount() > 0;
        });
        return grid[0];
    }

    /** Starts the sticker stand-in with sticker_config_url pointing at it. */
    public static StickerServer startConfigServer() throws Exception {
        GifsScreenTest.forgetEarlierApps();
        StickerServer server = StickerServer.start(new File("stubs/stickerserver/stickers"), 0);
        // configUrl gives the address the config is fetched from, including the chosen port.
        AppConfig.setValue("sticker_config_url", Reflection.getOrCreateKotlinClass(String.class), server.configUrl());
        // refresh(false) applies the value just set.
        AppConfigOverrides.refresh(false);
        return server;
    }

    /** Stops it and puts the settings back; the config cache is static, so later tests start from the empty bundled config. */
    public static void stopConfigServer(StickerServer server) {
        server.stop();
        AppConfigOverrides.refresh(true);
        StickerConfigRepository.configCache.store(StickerConfigRepository.configCache.parse("{}"), null);
    }

    /** Starts the keyboard and opens the sticker page, which fetches the sticker config; returns once it has. */
    public static KeyboardService openStickersFetchingConfig() throws Exception {
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(KeyboardTypingTest.newOnlineField());
        FeatureBarTest.tapIcon((FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView, "Stickers");
        // The wait ends when the category store is no longer fetching.
        waitFor(() -> !service.stickerPanelController.categoryStore.isFetching);
        return service;
    }

    /** Back to the keys and the sticker page opened again, now with the fetched categories. */
    static void reopenStickers(KeyboardService service) {
        // Switching to the main keyboard closes the panel, so the next tap builds its tabs again
        // from the fetched categories.
        service.mKeyboardSwitcher.switchTo(KeyboardSwitcher.Mode.MAIN_KEYBOARD, null);
        FeatureBarTest.tapIcon((FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView, "Stickers");
    }

    /**
     * Starts the keyboard in a chat of the messaging app whose field corrects words and takes
     * stickers; what it receives goes into received[0].
     */
    static KeyboardService startInChat(ContentInfo[] received) {
        EditText field = KeyboardTypingTest.newOnlineField();
        // The suggestion strip is checked on a field of this kind, one with auto-correct on.
        field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT);
        field.setOnReceiveContentListener(new String[] {"image/*"}, (view, payload) -> {
            received[0] = payload;
            return null;
        });
        EditorInfo chat = new EditorInfo();
        // The package name in EditorInfo tells the keyboard which app the editor belongs to.
        chat.packageName = "com.whatsapp";
        // onCreateInputConnection fills chat with the field's input type, and both go to the
        // service so it sees that editor info.
        return KeyboardTypingTest.startKeyboardFor(field.onCreateInputConnection(chat), chat);
    }
}
