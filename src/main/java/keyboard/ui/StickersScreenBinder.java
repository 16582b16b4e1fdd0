/*
 * Wires an inflated sticker screen to the keyboard's shared sticker panel controller. accept
 * stores the panel controller and the MediaSearchController on the screen and builds the category
 * and search-result pager adapters from them. It then sets up the search bar and click handlers,
 * attaches both pagers, and configures the category tab list. The order matters: the view model
 * and listener are assigned before the adapters are built from them, and the adapters are stored
 * before the pagers read them back.
 */
package keyboard.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.settings.SettingsOnClickListener;
import app.ui.listeners.ActionClickListener;

import app.ui.binding.SearchBarBinding;
import app.ui.binding.StickersScreenBinding;

import com.ixtebex.stickers.common.StickerScreenState;
import stickers.config.TabModel;

import kotlin.Pair;

import com.ixtebex.common.ui.SmoothScrollByOffsetLinearLayoutManager;
import com.ixtebex.stickers.common.StickerPanelController;
import com.ixtebex.stickers.common.StickersScreen;
import com.ixtebex.stickers.types.customsticker.CustomStickerTypeChooserView;

import app.common2.ViewConsumer;
import app.common2.ViewExtensions;


import java.util.ArrayList;
import java.util.Objects;


import app.mediasearch.MediaPageListener;

import sticker.ui.StickerPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.evnefen.SetupClickListener;

public final class StickersScreenBinder implements ViewConsumer {
  public final MediaSearchController controller;

  public StickersScreenBinder(MediaSearchController controller) {
    this.controller = controller;
  }

  /**
   * Requires view to be a StickersScreen; any other view causes a ClassCastException.
   */
  @Override
  public final void accept(View view) {
    StickersScreen screen = (StickersScreen) view;
    MediaSearchController controller = this.controller;
    StickerPanelController stickerScreenViewModel = controller.keyboard.stickerPanelController;
    // The screen's own page listener is captured here so that it can be attached to the category
    // pager below.
    ViewPager.OnPageChangeListener pageChange2 = screen.pageChangeListener;
    StickersScreenBinding binding = screen.binding;

    stickerScreenViewModel.getClass();
    screen.stickerScreenViewModel = stickerScreenViewModel;
    screen.mMediaPageListener = controller;
    Context context = screen.getContext();
    context.getClass();
    StickerPanelController viewModel = screen.stickerScreenViewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("stickerScreenViewModel");
      throw null;
    }
    MediaPageListener pageListener = screen.mMediaPageListener;
    if (pageListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mMediaPageListener");
      throw null;
    }
    // Two separate adapters are built from the same model and listener, one for the category pager
    // and one for the search-result pager, so each pager has its own adapter.
    StickerPagerAdapter pagerAdapter = new StickerPagerAdapter(context, viewModel, pageListener);
    screen.stickerCategoryPagerAdapter = pagerAdapter;
    Context context2 = screen.getContext();
    context2.getClass();
    viewModel = screen.stickerScreenViewModel;
    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("stickerScreenViewModel");
      throw null;
    }
    pageListener = screen.mMediaPageListener;
    if (pageListener == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mMediaPageListener");
      throw null;
    }
    screen.searchResultCategoryPagerAdapter =
        new StickerPagerAdapter(context2, viewModel, pageListener);

    CustomStickerTypeChooserView typeChooser = binding.customStickerTypeChooser;
    SearchBarBinding searchBar = binding.searchBar;
    typeChooser.setVm(stickerScreenViewModel);
    // The search bar starts with the placeholder visible and the input field hidden.
    View layout = searchBar.placeholder;
    layout.setVisibility(View.VISIBLE);
    View searchInput = searchBar.searchInput;
    searchInput.setVisibility(View.GONE);
    ViewExtensions.setClickListener(searchBar.searchButton, new SettingsOnClickListener(2, screen));
    ViewExtensions.setClickListener(searchBar.backButton, new SetupClickListener(2, stickerScreenViewModel));
    // The selected category is read when the add button is clicked, not when the screen is bound.
    ViewExtensions.setClickListener(
        binding.addStickerButton,
        v -> openTypeChooser(stickerScreenViewModel));

    // re-register the page listener so it is attached exactly once
    ViewPager viewPager = binding.categoryPager;
    // Without the removal, binding the same screen twice would deliver each page change twice.
    viewPager.removeOnPageChangeListener(pageChange2);
    viewPager.addOnPageChangeListener(pageChange2);
    StickerPagerAdapter categoryAdapter = screen.stickerCategoryPagerAdapter;
    if (categoryAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("stickerCategoryPagerAdapter");
      throw null;
    }
    viewPager.setAdapter(categoryAdapter);

    StickerPagerAdapter adapter = screen.searchResultCategoryPagerAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("searchResultCategoryPagerAdapter");
      throw null;
    }

    ViewPager searchPager = binding.searchResultPager;
    searchPager.setAdapter(adapter);

    RecyclerView recycler = binding.categoryTabs;

    recycler.setHasFixedSize(true);

    Context context1 = recycler.getContext();
    context1.getClass();
    // The offset for the tab layout manager is 40 dp converted to pixels. For example, density
    // 2.75 gives 110.
    int padding = (int) (context1.getResources().getDisplayMetrics().density * 40);
    SmoothScrollByOffsetLinearLayoutManager manager =
        new SmoothScrollByOffsetLinearLayoutManager(
            Objects.requireNonNull(recycler.getContext()),
            padding);

    // With item animations off and a fixed size, tab updates redraw without animated changes.
    recycler.setItemAnimator(null);
    recycler.setLayoutManager(manager);
    // The tab list uses the screen's existing stickerTabsController as its adapter rather than one
    // built here.
    recycler.setAdapter(screen.stickerTabsController);

    ViewExtensions.setClickListener(binding.closeButton, new SetupClickListener(2, stickerScreenViewModel));
    View.OnClickListener mEditMode = v -> startSelection(stickerScreenViewModel);
    binding.editButton.setOnClickListener(mEditMode);
    ViewExtensions.setClickListener(
        binding.confirmButton,
        new ActionClickListener(
            stickerScreenViewModel,
            2,
            screen));
    ViewExtensions.setClickListener(binding.cancelButton, new SetupClickListener(2, stickerScreenViewModel));
    ViewExtensions.setClickListener(binding.setupButton, new SetupClickListener(2, stickerScreenViewModel));
  }

  /** Opens the custom sticker type chooser; the analytics event names the selected tab. */
  private static void openTypeChooser(StickerPanelController vm) {
    Pair<Integer, ? extends TabModel> selected = vm.selectedCategory;
    // When no category is selected, or the pair holds no tab, an empty id is passed.
    TabModel tab = selected != null ? selected.getSecond() : null;
    vm.showCustomStickerTypeChooser(tab != null ? tab.getId() : "");
  }

  /** Switches the panel to selection with nothing selected yet; tapping stickers adds them. */
  private static void startSelection(StickerPanelController vm) {
    // Each tap uses a fresh empty list, so earlier selections are not carried over.
    vm.state = new StickerScreenState.SelectionState(new ArrayList(), false);
    vm.refreshState();
  }
}
