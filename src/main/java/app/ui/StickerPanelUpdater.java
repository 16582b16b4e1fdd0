/*
 * Opens one media screen in the keyboard for a KeyboardEvent: stickers for StickerSearchParams,
 * the GIF screen for TextCommitEvent and emojis for EmojiEvent. Indicators and selected states are
 * set so only the opened tab is marked. The sticker path reloads the category list from the store
 * and pushes it to the tab and pager adapters. It then picks the category to open through a chain
 * of fallbacks and may switch to a search state for the event's query. All of this reads and
 * writes state on the host's MediaSearchController and on the StickersScreen's controller.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import analytics.AnalyticsLogger;

import util.ErrorReporter;
import app.eventname.AnalyticsEvent;
import app.events.KeyboardService;
import app.callbacks.ViewInflater;
import app.remoteconfig.AppConfig;
import app.stickers.received.WhatsAppStickerUtils;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.builders.ListBuilder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.ixtebex.emoji.page.viewpager.EmojiScreen;
import com.ixtebex.gifs.ui.GifsScreen;
import com.ixtebex.media.recents.FrecencyCache;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.stickers.common.StickerPanelController;
import com.ixtebex.stickers.common.StickerScreenState;
import com.ixtebex.stickers.common.StickersScreen;

import java.util.Iterator;
import java.util.List;

import keyboard.ui.KeyboardEvent;
import keyboard.ui.MediaSearchController;

import sticker.ui.StickerCategoryAdapter;
import sticker.ui.StickerPagerAdapter;

import stickers.config.DownloadConfig;
import stickers.config.StickerConfigRepository;
import stickers.config.TabModel;

public final class StickerPanelUpdater implements Runnable {

    /**
     * Host whose mediaController holds the media view, the keyboard service and the tab bindings.
     */
    public final KeyboardSwitcher panel;
    /**
     * The event given at construction. run may swap it for a local replacement but never changes
     * this field.
     */
    public final KeyboardEvent state;

    public StickerPanelUpdater(
            KeyboardSwitcher panel,
            KeyboardEvent state
    ) {
        this.panel = panel;
        this.state = state;
    }

    @Override
    public final void run() {
        KeyboardSwitcher host = panel;
        View mediaView = host.mediaController.stickerView;
        int defaultIndex = 0;
        MediaSearchController controller = host.mediaController;
        KeyboardService service = controller.keyboard;
        // mediaView is this same field, so with no sticker view run returns before changing any
        // visibility.
        if (controller.stickerView == null) {
            return;
        }
        mediaView.setVisibility(View.VISIBLE);
        controller.refreshTenorVisibility();
        // The remote boolean is read on every run, so a config change applies the next time the
        // panel opens.
        boolean tenorEnabled = AppConfig.getBoolean("tenor_enable");
        KeyboardEvent event = state;
        // With the flag off, a TextCommitEvent becomes EmojiEvent.DEFAULT and the emoji branch
        // runs instead. Event types other than the three handled only get the visibility and
        // refresh steps above.
        if (!tenorEnabled && (event instanceof KeyboardEvent.TextCommitEvent)) {
            event = KeyboardEvent.EmojiEvent.DEFAULT;
        }
        // Suggestions are hidden before the sticker container and tab marks are switched on.
        if (event instanceof KeyboardEvent.StickerSearchParams) {
            KeyboardEvent.StickerSearchParams params = (KeyboardEvent.StickerSearchParams) event;
            service.hideSuggestions();
            controller.stickerView.setVisibility(View.VISIBLE);
            controller.stickerView.getView(View.class);
            controller.keyboardBinding.gifsContainer.setVisibility(View.GONE);
            controller.keyboardBinding.emojiContainer.setVisibility(View.GONE);
            AppCompatImageView gifTab = (AppCompatImageView) controller.keyboardBinding.gifTab.indicator;
            gifTab.setVisibility(View.INVISIBLE);
            controller.keyboardBinding.emojiTab.indicator.setVisibility(View.INVISIBLE);
            controller.keyboardBinding.stickerTab.indicator.setVisibility(View.VISIBLE);
            controller.keyboardBinding.stickerTab.button.setSelected(true);
            ((AppCompatImageView) controller.keyboardBinding.gifTab.button).setSelected(false);
            controller.keyboardBinding.emojiTab.button.setSelected(false);
            controller.keyboardBinding.stickersContainer.setVisibility(View.VISIBLE);
            StickersScreen stickersView = controller.keyboardBinding.stickersContainer.getView(StickersScreen.class);
            View testBadge = stickersView.binding.testBadge;
            ViewPager stickersViewpager = stickersView.binding.viewPager;
            Integer defaultPosition = null;
            StickerPanelController viewModel = stickersView.stickerScreenViewModel;
            if (viewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerScreenViewModel");
                throw null;
            }
            // Fetches first, so currentPreview and the category list built below come from the
            // freshly fetched config.
            viewModel.categoryStore.fetch();
            DownloadConfig stickersConfig = viewModel.categoryStore.config;
            viewModel.currentPreview = stickersConfig;
            // Categories are the fixed tabs from StickerConfigRepository followed by the config's
            // own. With no config, only the fixed tabs remain.
            ListBuilder configTabs = StickerConfigRepository.allTabs;
            Iterable configCategories;
            if (stickersConfig != null) {
                configCategories = stickersConfig.getCategories();
            } else {
                configCategories = null;
            }
            // plus always returns an ArrayList, so the cast to the field's AbstractList type holds.
            viewModel.stickerCategories = (java.util.AbstractList) CollectionsKt.plus(configTabs, configCategories == null ? EmptyList.INSTANCE : configCategories);
            StickerPanelController viewModel1 = stickersView.stickerScreenViewModel;
            if (viewModel1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerScreenViewModel");
                throw null;
            }
            // Resetting to the default state before a category is chosen means a SearchState from
            // an earlier run lasts only if this run sets it again below.
            viewModel1.state = StickerScreenState.DefaultState.INSTANCE;
            viewModel1.refreshState();
            StickerPanelController viewModel2 = stickersView.stickerScreenViewModel;
            if (viewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerScreenViewModel");
                throw null;
            }
            DownloadConfig config = viewModel2.currentPreview;
            // The badge shows only when the previewed config has a category with id "test"; with
            // no config it is hidden.
            testBadge.setVisibility(config != null && config.getCategory("test") != null ? View.VISIBLE : View.GONE);
            AnalyticsLogger.logEvent(AnalyticsEvent.STICKER_SCREEN_OPENED);
            // Read before the adapters change, so the adjacent-page refresh at the end works from
            // the page shown before the update.
            int currentItem = stickersViewpager.getCurrentItem();
            StickerCategoryAdapter tabsAdapter = stickersView.stickerTabsController;
            StickerPanelController viewModel3 = stickersView.stickerScreenViewModel;
            if (viewModel3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerScreenViewModel");
                throw null;
            }
            // The tabs adapter is given the same list object the controller holds, then told to
            // redraw.
            tabsAdapter.items = viewModel3.stickerCategories;
            tabsAdapter.notifyDataSetChanged();
            StickerPagerAdapter pagerAdapter = stickersView.stickerCategoryPagerAdapter;
            if (pagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerCategoryPagerAdapter");
                throw null;
            }
            StickerPanelController viewModel4 = stickersView.stickerScreenViewModel;
            if (viewModel4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerScreenViewModel");
                throw null;
            }
            List<TabModel> tabs = viewModel4.stickerCategories;
            // The pager's result decides at the end whether refreshAdjacentPages is needed.
            boolean categoriesUpdated = pagerAdapter.updateCategories(tabs);
            StickerPanelController searchViewModel = stickersView.stickerScreenViewModel;
            if (searchViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stickerScreenViewModel");
                throw null;
            }
            KeyboardService keyboardService = searchViewModel.context;
            String query = params.query;
            String categoryId = params.categoryId;
            // The labelled block lets a requested or previewed category skip everything below it,
            // including the query step. When one of those is found, params.query is not applied.
            selection:
            {
                // A requested category wins, then the previewed config's category.
                if (categoryId.length() != 0) {
                    Iterator iterator = searchViewModel.stickerCategories.iterator();
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        TabModel tab = (TabModel) iterator.next();
                        if (Intrinsics.areEqual(tab.getId(), categoryId)) {
                            break;
                        }
                        index++;
                    }
                    Integer position;
                    if (index == -1) {
                        position = null;
                    } else {
                        position = index;
                    }
                    if (position != null) {
                        searchViewModel.selectCategory(position, StickerPanelController.ScrollType.ScrollToPosition);
                        break selection;
                    }
                    // The previewed config's category is tried only when a category id was
                    // requested but not found. An empty categoryId goes straight to the fallbacks.
                    Iterator previewIterator = searchViewModel.stickerCategories.iterator();
                    int previewIndex = 0;
                    while (true) {
                        if (!previewIterator.hasNext()) {
                            previewIndex = -1;
                            break;
                        }
                        TabModel tab = (TabModel) previewIterator.next();
                        String id = tab.getId();
                        DownloadConfig preview = searchViewModel.currentPreview;
                        if (Intrinsics.areEqual(id, preview != null ? preview.getCategoryId() : null)) {
                            break;
                        }
                        previewIndex++;
                    }
                    if (previewIndex == -1) {
                        position = null;
                    } else {
                        position = previewIndex;
                    }
                    if (position != null) {
                        searchViewModel.selectCategory(position, StickerPanelController.ScrollType.ScrollToPosition);
                        break selection;
                    }
                }
                // Fallbacks in order: newly imported stickers open the "custom" tab. Next, a user
                // with no sticker history, no sticker folder and no custom-sticker use gets the
                // first live tab. Next, with the sticker-utils installed flag set but no folder,
                // the first live tab again. Then the last opened user category, and finally the
                // default source.
                SettingsStore settings = SettingsStore.instance;
                Integer position;
                if (settings.cachePrefs.getBoolean("new_imported_stickers_available", false)) {
                    // The flag is cleared as soon as it is seen, even when no "custom" tab exists,
                    // so one import notice triggers the jump at most once.
                    ViewInflater.savePreference(settings.cachePrefs, "new_imported_stickers_available", false);
                    Iterator iterator = searchViewModel.stickerCategories.iterator();
                    int index = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1;
                            break;
                        }
                        TabModel tab = (TabModel) iterator.next();
                        if (Intrinsics.areEqual(tab.getId(), "custom")) {
                            break;
                        }
                        index++;
                    }
                    if (index != -1) {
                        position = index;
                    } else {
                        position = null;
                    }
                } else {
                    position = null;
                }
                int intValue;
                if (position == null) {
                    // Example: with no recents, no folder, no custom use and tabs A, B (live), C,
                    // the loop stops at B and index 1 is chosen.
                    if (FrecencyCache.getStickerInstance(keyboardService).entries.isEmpty()
                            && !WhatsAppStickerUtils.hasStickerFolder(keyboardService)
                            && !SettingsStore.instance.prefs.getBoolean("custom_sticker_usage", false)) {
                        Iterator iterator = searchViewModel.stickerCategories.iterator();
                        int index = 0;
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            TabModel tab = (TabModel) iterator.next();
                            if (tab.isLiveTab()) {
                                break;
                            }
                            index++;
                        }
                        if (index != -1) {
                            position = index;
                        } else {
                            position = null;
                        }
                    } else {
                        position = null;
                    }
                    if (position == null) {
                        // Reached only when the previous rule found nothing, because its
                        // conditions failed or no tab is live.
                        if (WhatsAppStickerUtils.sWhatsAppInstalled && !WhatsAppStickerUtils.hasStickerFolder(keyboardService)) {
                            Iterator iterator = searchViewModel.stickerCategories.iterator();
                            int index = 0;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    index = -1;
                                    break;
                                }
                                TabModel tab = (TabModel) iterator.next();
                                if (tab.isLiveTab()) {
                                    break;
                                }
                                index++;
                            }
                            if (index != -1) {
                                position = index;
                            } else {
                                position = null;
                            }
                        } else {
                            position = null;
                        }
                    }
                    if (position == null) {
                        String lastCategoryId = SettingsStore.instance.prefs.getString("last_open_sticker_category_id",
                                null);
                        Integer lastPosition;
                        // The saved id counts only if it is one of USER_STICKER_CATEGORIES and
                        // still in the list. Any other saved id falls through to the default
                        // source.
                        if (StickerPanelController.USER_STICKER_CATEGORIES.contains(lastCategoryId)) {
                            Iterator iterator = searchViewModel.stickerCategories.iterator();
                            int index = 0;
                            while (true) {
                                if (!iterator.hasNext()) {
                                    index = -1;
                                    break;
                                }
                                TabModel tab = (TabModel) iterator.next();
                                if (Intrinsics.areEqual(tab.getId(), lastCategoryId)) {
                                    break;
                                }
                                index++;
                            }
                            if (index != -1) {
                                lastPosition = index;
                            } else {
                                lastPosition = null;
                            }
                        } else {
                            lastPosition = null;
                        }
                        if (lastPosition != null) {
                            intValue = lastPosition;
                        } else {
                            Iterator iterator = searchViewModel.stickerCategories.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    defaultIndex = -1;
                                    break;
                                }
                                TabModel tab = (TabModel) iterator.next();
                                if (Intrinsics.areEqual(tab.getId(), StickerConfigRepository.defaultSource)) {
                                    break;
                                }
                                defaultIndex++;
                            }
                            if (defaultIndex != -1) {
                                defaultPosition = defaultIndex;
                            }
                            // Without a default tab the list is reported and run returns, skipping
                            // the selection, the query step and the adjacent-page refresh.
                            if (defaultPosition == null) {
                                ErrorReporter.report("No default category found to open in " + searchViewModel.stickerCategories);
                                return;
                            }
                            intValue = defaultPosition;
                        }
                    } else {
                        intValue = position;
                    }
                } else {
                    intValue = position;
                }
                // Fallback choices use ScrollToStart, while a requested or previewed category uses
                // ScrollToPosition.
                searchViewModel.selectCategory(intValue, StickerPanelController.ScrollType.ScrollToStart);
                // A blank or whitespace-only query leaves the default state. Otherwise the state
                // becomes a SearchState over a new NetworkTab built from the query and display
                // query, and refreshState applies it.
                if (!StringsKt.isBlank(query)) {
                    String displayQuery = params.displayQuery;
                    TabModel.NetworkTab searchTab = new TabModel.NetworkTab(query, "search_result", -1, false, displayQuery, null);
                    searchViewModel.state = new StickerScreenState.SearchState(searchTab, params.displayQuery);
                    searchViewModel.refreshState();
                }
            }
            // When updateCategories returned false, refreshAdjacentPages is called with the pager
            // and the item shown before the update.
            if (!categoriesUpdated) {
                StickersScreen.refreshAdjacentPages(stickersViewpager, currentItem);
            }
        } else if (event instanceof KeyboardEvent.TextCommitEvent) {
            // The text-commit path dismisses stickers, shows the GIF container, marks the GIF tab
            // and hands the event to GifsScreen.showGifs.
            service.hideSuggestions();
            controller.stickerView.setVisibility(View.VISIBLE);
            controller.stickerView.getView(View.class);
            controller.dismissStickers();
            controller.keyboardBinding.gifsContainer.setVisibility(View.VISIBLE);
            controller.keyboardBinding.emojiContainer.setVisibility(View.GONE);
            ((AppCompatImageView) controller.keyboardBinding.gifTab.indicator).setVisibility(View.VISIBLE);
            controller.keyboardBinding.emojiTab.indicator.setVisibility(View.INVISIBLE);
            controller.keyboardBinding.stickerTab.indicator.setVisibility(View.INVISIBLE);
            controller.keyboardBinding.stickerTab.button.setSelected(false);
            ((AppCompatImageView) controller.keyboardBinding.gifTab.button).setSelected(true);
            controller.keyboardBinding.emojiTab.button.setSelected(false);

            GifsScreen gifsView = controller.keyboardBinding.gifsContainer.getView(GifsScreen.class);
            KeyboardEvent.TextCommitEvent gifQuery = (KeyboardEvent.TextCommitEvent) event;
            gifsView.showGifs(gifQuery);
        } else {
            // The emoji path calls resetBottomBar rather than hideSuggestions, then opens the
            // emoji screen at the event's firstPage.
            if (event instanceof KeyboardEvent.EmojiEvent) {
                KeyboardEvent.EmojiEvent firstPage = (KeyboardEvent.EmojiEvent) event;
                controller.resetBottomBar();
                controller.stickerView.setVisibility(View.VISIBLE);
                controller.stickerView.getView(View.class);
                controller.dismissStickers();
                controller.keyboardBinding.gifsContainer.setVisibility(View.GONE);
                controller.keyboardBinding.emojiContainer.setVisibility(View.VISIBLE);
                AppCompatImageView gifTab = (AppCompatImageView) controller.keyboardBinding.gifTab.indicator;
                gifTab.setVisibility(View.INVISIBLE);
                controller.keyboardBinding.stickerTab.indicator.setVisibility(View.INVISIBLE);
                controller.keyboardBinding.emojiTab.indicator.setVisibility(View.VISIBLE);
                controller.keyboardBinding.stickerTab.button.setSelected(false);
                ((AppCompatImageView) controller.keyboardBinding.gifTab.button).setSelected(false);
                controller.keyboardBinding.emojiTab.button.setSelected(true);
                EmojiScreen emojiView = controller.keyboardBinding.emojiContainer.getView(EmojiScreen.class);
                emojiView.setFirstPage(firstPage.firstPage);
            }
        }
    }
}
