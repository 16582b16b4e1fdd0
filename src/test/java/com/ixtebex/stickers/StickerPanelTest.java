package com.ixtebex.stickers;

import static app.events.KeyboardTypingTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContentInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.nio.file.Files;

import app.events.KeyboardService;
import app.events.KeyboardTypingTest;
import app.remoteconfig.AppConfig;
import app.remoteconfig.AppConfigOverrides;
import app.ui.KeyboardSwitcher;
import app.stickers.custom.CustomStickerStore;
import com.ixtebex.gifs.ui.GifsScreenTest;
import com.ixtebex.keyboardtoast.KeyboardToastView;
import com.ixtebex.media.recents.FrecencyCache;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.stickers.common.StickersScreen;
import com.ixtebex.topview.FeatureBarTest;
import com.ixtebex.topview.unifiedmenu.FeatureIconsView;
import sticker.ui.StickerPreviewController;
import kotlin.jvm.internal.Reflection;
import stickerserver.StickerServer;
import stickers.config.StickerConfigRepository;
import stickers.config.TabModel;
import stickers.ui.StickerGridView;
import stickers.favourites.StickerRepository;

/**
 * A sticker of the user's own (as the add-stickers link saves them) on the sticker page's
 * "Create new" tab: a tap opens its preview, which adds it to the favourites and sends it into an
 * editor that takes images; a sent sticker is kept in the sticker recents.
 */
@RunWith(RobolectricTestRunner.class)
public class StickerPanelTest {

    @Test
    public void anOwnStickerIsPreviewedFavouritedAndSent() throws Exception {
        GifsScreenTest.forgetEarlierApps();
        EditText field = KeyboardTypingTest.newOnlineField();
        ContentInfo[] received = new ContentInfo[1];
        field.setOnReceiveContentListener(new String[] {"image/*"}, (view, payload) -> {
            received[0] = payload;
            return null;
        });
        KeyboardService service = KeyboardTypingTest.startKeyboardFor(field);
        // A still 512 x 512 WebP, as far as its header tells.
        byte[] webp = {'R', 'I', 'F', 'F', 18, 0, 0, 0, 'W', 'E', 'B', 'P', 'V', 'P', '8', 'L', 6, 0, 0, 0,
                0x2f, (byte) 0xff, (byte) 0xc1, 0x7f, 0, 0};
        File sticker = new File(CustomStickerStore.stickerDir(service), "imp~q~c~a1.webp");
        sticker.getParentFile().mkdirs();
        Files.write(sticker.toPath(), webp);

        FeatureBarTest.tapIcon((FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView, "Stickers");
        StickersScreen stickers = service.mKeyboardSwitcher.mediaController.keyboardBinding.stickersContainer
                .findInflatedView(StickersScreen.class);
        // The pager's second page is the "Create new" tab's grid, filled once the folder is read.
        RecyclerView[] own = new RecyclerView[1];
        waitFor(() -> {
            stickers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            stickers.layout(0, 0, 1080, 800);
            own[0] = (RecyclerView) ((ViewGroup) ((ViewGroup) stickers.binding.viewPager.getChildAt(1)).getChildAt(0)).getChildAt(0);
            return own[0].getChildCount() > 0;
        });
        assertEquals(1, own[0].getChildCount());
        own[0].getChildAt(0).performClick();
        waitFor(() -> service.stickerPanelController.previewManager.controller != null
                && service.stickerPanelController.previewManager.controller.views.stickerPromptFavourite.hasOnClickListeners());
        StickerPreviewController preview = service.stickerPanelController.previewManager.controller;
        assertNotNull(preview);
        assertTrue(preview.views.root.isShown());

        preview.views.stickerPromptFavourite.performClick();
        waitFor(() -> StickerRepository.getInstance().favourites.containsKey(sticker.getPath()));
        KeyboardToastView toast = service.mKeyboardSwitcher.binding.keyboardToast.findInflatedView(KeyboardToastView.class);
        assertEquals("Added to favourites", toast.binding.toastText.getText().toString());
        assertTrue(StickerRepository.getInstance().favourites.containsKey(sticker.getPath()));

        preview.views.stickerPromptSend.performClick();
        waitFor(() -> received[0] != null);
        assertTrue(received[0].getClip().getDescription().getMimeType(0).startsWith("image/"));
        assertTrue(FrecencyCache.getStickerInstance(service).entries.containsKey(sticker.getPath()));
    }
    @Test
    public void theConfigServersCategoriesBecomeTabsThatShowTheirStickers() throws Exception {
        GifsScreenTest.forgetEarlierApps();
        StickerServer server = StickerServer.start(new File("stubs/stickerserver/stickers"), 0);
        AppConfig.setValue("sticker_config_url", Reflection.getOrCreateKotlinClass(String.class), server.configUrl());
        AppConfigOverrides.refresh(false);
        try {
            KeyboardService service = KeyboardTypingTest.startKeyboardFor(KeyboardTypingTest.newOnlineField());
            FeatureIconsView bar = (FeatureIconsView) service.mKeyboardSwitcher.binding.topBar.menuView;
            FeatureBarTest.tapIcon(bar, "Stickers");
            StickerConfigRepository configs = service.stickerPanelController.categoryStore;
            waitFor(() -> !configs.isFetching);
            assertEquals(StickerServer.BASE_PATH + "/config", server.requests.get(0));

            // Opened again, the panel has the config's categories after its own tabs.
            service.mKeyboardSwitcher.switchTo(KeyboardSwitcher.Mode.MAIN_KEYBOARD, null);
            FeatureBarTest.tapIcon(bar, "Stickers");
            List<String> tabs = new ArrayList<>();
            for (Object tab : service.stickerPanelController.stickerCategories) {
                tabs.add(((TabModel) tab).getName());
            }
            assertEquals(List.of("Create new", "Favourites", "Received", "cats", "hello"), tabs);

            StickersScreen stickers = service.mKeyboardSwitcher.mediaController.keyboardBinding.stickersContainer
                    .findInflatedView(StickersScreen.class);
            stickers.binding.viewPager.setCurrentItem(3, false);
            RecyclerView[] cats = new RecyclerView[1];
            waitFor(() -> {
                stickers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                stickers.layout(0, 0, 1080, 800);
                StickerGridView page = stickers.binding.viewPager.findViewWithTag(3);
                cats[0] = page != null ? page.stickerViewBinding.recyclerView : null;
                return cats[0] != null && cats[0].getChildCount() > 0;
            });
            assertEquals(2, cats[0].getChildCount());

            // The "hello" category brings its one-off animation over the keyboard, from the server, and remembers it.
            stickers.binding.viewPager.setCurrentItem(4, false);
            assertTrue(service.overlay.popupWindow.isShowing());
            assertTrue(SettingsStore.instance.prefs.getBoolean("overlay_animation_hello", false));
            waitFor(() -> server.requests.contains(StickerServer.BASE_PATH + "/stickers/hello/" + StickerServer.OVERLAY));
            assertTrue(server.requests.contains(StickerServer.BASE_PATH + "/stickers/hello/" + StickerServer.OVERLAY));
        } finally {
            server.stop();
            AppConfigOverrides.refresh(true);
            // The config cache is static: later tests start from the empty bundled config again.
            StickerConfigRepository.configCache.store(StickerConfigRepository.configCache.parse("{}"), null);
        }
    }
}
