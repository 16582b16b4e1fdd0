/*
 * Sticker panel view that inflates the stickers_page layout, wraps its views in a
 * StickersScreenBinding and serves as the StickerPanelController listener. The controller pushes
 * screen states to onStateChanged, which switches the top bars and pagers. It pushes category
 * picks to onCategorySelected, which keeps the category pager, the highlighted tab and the tab
 * strip's scroll in step. Attaching registers this view as the controller's listener and reapplies
 * the stored selection, and detaching unregisters it. stickerScreenViewModel and the two pager
 * adapters are dereferenced without null checks, so they must be assigned before the view is
 * attached or receives states.
 */
package com.ixtebex.stickers.common;

import static app.eventname.AnalyticsEvent.STICKER_CATEGORY_SELECTED;
import static com.ixtebex.stickers.common.StickerPanelController.ScrollType.ScrollToPosition;
import static com.ixtebex.stickers.common.StickerPanelController.ScrollType.ScrollToStart;
import static com.ixtebex.stickers.common.StickerPanelController.ScrollType.SmoothScrollToPosition;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.common2.ActivityUtils;

import app.ui.binding.SearchBarBinding;
import app.ui.binding.StickersScreenBinding;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.stickers.common.StickerPanelController.Listener;
import com.ixtebex.stickers.common.StickerPanelController.ScrollType;
import com.ixtebex.stickers.common.StickerScreenState.CustomStickerTypeChooseState;
import com.ixtebex.stickers.common.StickerScreenState.DefaultState;
import com.ixtebex.stickers.common.StickerScreenState.SearchState;
import com.ixtebex.stickers.common.StickerScreenState.SelectionState;
import com.ixtebex.stickers.types.customsticker.CustomStickerTypeChooserView;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import categories.CategoryClickListener;

import analytics.AnalyticsLogger;

import keyboard.ui.MediaSearchController;

import sticker.ui.StickerCategoryAdapter;
import sticker.ui.StickerPageView;
import sticker.ui.StickerPagerAdapter;

import stickers.config.TabModel;

public final class StickersScreen extends FrameLayout implements Listener {
	public final static int DEFAULT_POSITION = 0;

	public final StickersScreenBinding binding;
	@NonNull
	public final StickerCategoryAdapter stickerTabsController;
	@Nullable
	public StickerPanelController stickerScreenViewModel;
	/**
	 * Backs the search pager. The search branch of onStateChanged replaces its categories with the
	 * single result tab.
	 */
	@Nullable
	public StickerPagerAdapter searchResultCategoryPagerAdapter;
	@Nullable
	public MediaSearchController panelController;
	/**
	 * Backs the main category pager. refreshVisibleStickerPages reads its category count.
	 */
	@Nullable
	public StickerPagerAdapter stickerCategoryPagerAdapter;
	/** The media panel this screen's pages report scrolling and back to; set by StickersScreenBinder. */
	@Nullable
	public app.mediasearch.MediaPageListener mMediaPageListener;
	public StickersScreen(@NonNull Context context, @NonNull AttributeSet attrs) {
		super(context, attrs);
		// Inflating with attachToRoot true would return this FrameLayout instead of the layout
		// root, and the binding needs the root itself, so the root is added as a child by hand.
		final View root = LayoutInflater.from(getContext()).inflate(R.layout.stickers_page, this, false);
		addView(root);
		// missingId is moved to each id just before its lookup, so a null lookup falls out of the
		// nested ifs to the throw with that id. For example, a layout without btnDelete fails with
		// btnDelete's resource name.
		int missingId = R.id.barrierHeader;
		if ((Barrier) ViewBindings.findChildViewById(root, R.id.barrierHeader) != null) {
			missingId = R.id.biChooseCustomStickerTypeState;
			final AppCompatImageView chooseTypeStateButton = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.biChooseCustomStickerTypeState);
			if (chooseTypeStateButton != null) {
				missingId = R.id.biSearch;
				final AppCompatImageView searchButton = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.biSearch);
				if (searchButton != null) {
					missingId = R.id.biSelection;
					final AppCompatImageView selectionButton = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.biSelection);
					if (selectionButton != null) {
						missingId = R.id.biStickers;
						final AppCompatImageView stickersButton = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.biStickers);
						if (stickersButton != null) {
							missingId = R.id.btnDelete;
							final Button deleteButton = (Button) ViewBindings.findChildViewById(root, R.id.btnDelete);
							if (deleteButton != null) {
								missingId = R.id.createStickerChooserTitle;
								if ((TextView) ViewBindings.findChildViewById(root, R.id.createStickerChooserTitle) != null) {
									missingId = R.id.customStickerTypeChooseContainer;
									final CustomStickerTypeChooserView typeChooserView = (CustomStickerTypeChooserView) ViewBindings.findChildViewById(root, R.id.customStickerTypeChooseContainer);
									if (typeChooserView != null) {
										missingId = R.id.defaultTopBar;
										final ConstraintLayout defaultTopBar = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.defaultTopBar);
										if (defaultTopBar != null) {
											missingId = R.id.ivStickerSearch;
											final AppCompatImageView stickerSearchIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.ivStickerSearch);
											if (stickerSearchIcon != null) {
												missingId = R.id.searchTopBar;
												final ConstraintLayout searchTopBar = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.searchTopBar);
												if (searchTopBar != null) {
													missingId = R.id.searchView;
													final View searchView = ViewBindings.findChildViewById(root, R.id.searchView);
													if (searchView != null) {
														// The search view gets its own SearchBarBinding, and
														// binding.searchBar.tvSearch is reached through it
														// later.
														final SearchBarBinding searchBar = SearchBarBinding.bind(searchView);
														missingId = R.id.selectionTopBar;
														final ConstraintLayout selectionTopBar = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.selectionTopBar);
														if (selectionTopBar != null) {
															missingId = R.id.stickerContainer;
															final ViewPager stickerContainer = (ViewPager) ViewBindings.findChildViewById(root, R.id.stickerContainer);
															if (stickerContainer != null) {
																missingId = R.id.stickerSearchContainer;
																final ViewPager stickerSearchContainer = (ViewPager) ViewBindings.findChildViewById(root, R.id.stickerSearchContainer);
																if (stickerSearchContainer != null) {
																	missingId = R.id.stickerTypeChooserTopBar;
																	final ConstraintLayout stickerTypeChooserTopBar = (ConstraintLayout) ViewBindings.findChildViewById(root, R.id.stickerTypeChooserTopBar);
																	if (stickerTypeChooserTopBar != null) {
																		missingId = R.id.stickersCategoriesView;
																		final RecyclerView categoriesView = (RecyclerView) ViewBindings.findChildViewById(root, R.id.stickersCategoriesView);
																		if (categoriesView != null) {
																			missingId = R.id.vBackground;
																			final View background = ViewBindings.findChildViewById(root, R.id.vBackground);
																			if (background != null) {
																				missingId = R.id.vHeightGuideline;
																				final View heightGuideline = ViewBindings.findChildViewById(root, R.id.vHeightGuideline);
																				if (heightGuideline != null) {
																					// Only the path where every lookup succeeds assigns
																					// the final binding and stickerTabsController and
																					// then returns. Every other path ends at the throw,
																					// so both fields are set on any constructed
																					// instance.
																					binding = new StickersScreenBinding((ConstraintLayout) root, chooseTypeStateButton,
																							searchButton, selectionButton, stickersButton, deleteButton, typeChooserView,
																							defaultTopBar, stickerSearchIcon, searchTopBar, searchBar, selectionTopBar,
																							stickerContainer, stickerSearchContainer, stickerTypeChooserTopBar, categoriesView,
																							background, heightGuideline);

																					// The color list resolved from the view's XML
																					// attributes goes to the category adapter together
																					// with a CategoryClickListener built on this screen.
																					final ColorStateList colorStateList = ActivityUtils.resolveColors(getContext(), attrs, 10, 28);
																					stickerTabsController = new StickerCategoryAdapter(new CategoryClickListener(this), colorStateList);
																					return;
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// A NullPointerException names the missing view, so no instance is ever built without a
		// binding.
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
	}

	/**
	 * Refreshes only pages that lie in both the three-page window around the current item and the
	 * one around newPosition: non-live tabs reload, and every such page scrolls to its top. For
	 * example, current 3 and new 4 give {2,3,4} ∩ {3,4,5} = {3,4}, while current 0 and new 5 share
	 * nothing and refresh no page. Positions without a page, such as -1, find no view and are
	 * skipped.
	 */
	public static void refreshAdjacentPages(ViewPager viewPager, int newPosition) {
		int currentPosition = viewPager.getCurrentItem();
		Set<Integer> oldPositions = SetsKt.setOf(new Integer[]{currentPosition, currentPosition - 1, currentPosition + 1});
		Set<Integer> newPositions = SetsKt.setOf(new Integer[]{newPosition, newPosition - 1, newPosition + 1});
		Set<Integer> refreshPositions = CollectionsKt.toMutableSet(oldPositions);
		refreshPositions.retainAll(newPositions);
		for (Integer position : refreshPositions) {
			// Pages are located by tag, and findViewWithTag compares tags with equals, so pages
			// must be tagged with their Integer position.
			View webview = viewPager.findViewWithTag(position);
			if (webview instanceof StickerPageView) {
				StickerPageView view = (StickerPageView) webview;
				if (!view.vm.getCategory().isLiveTab()) {
					view.vm.load();
				}
				view.binding.recyclerView.scrollToPosition(0);
			}
		}
	}

	/**
	 * Singleton states are matched with equals and data states with instanceof; any other subclass
	 * throws NoWhenBranchMatchedException. Each branch sets all seven top bars and containers, so
	 * the result never depends on the previous state, and a new panel view needs a line in every
	 * branch.
	 */
	@Override
	public void onStateChanged(@NonNull StickerScreenState state) {
		if (state.equals(CustomStickerTypeChooseState.INSTANCE)) {
			View currentTopBar = binding.stickerTypeChooserTopBar;
			View currentStickerContainer = binding.stickerSearchContainer;

			currentTopBar.setVisibility(VISIBLE);
			binding.customStickerTypeChooser.setVisibility(VISIBLE);
			binding.searchTopBar.setVisibility(GONE);
			binding.defaultTopBar.setVisibility(GONE);
			binding.selectionTopBar.setVisibility(GONE);
			currentStickerContainer.setVisibility(GONE);
			binding.stickerContainer.setVisibility(GONE);
			currentStickerContainer.setVisibility(GONE);

		} else if (state.equals(StickerScreenState.DefaultState.INSTANCE)) {
			binding.defaultTopBar.setVisibility(VISIBLE);
			binding.stickerContainer.setVisibility(VISIBLE);
			binding.selectionTopBar.setVisibility(GONE);
			binding.stickerTypeChooserTopBar.setVisibility(GONE);
			binding.searchTopBar.setVisibility(GONE);
			binding.stickerSearchContainer.setVisibility(GONE);
			binding.customStickerTypeChooser.setVisibility(GONE);

			// Once the category pager is shown again, each page it has created runs onShow.
			refreshVisibleStickerPages();

		} else if (state instanceof StickerScreenState.SearchState) {
			// The current item is read before updateCategories. When the adapter reports no
			// change, the pages around the position the user was on are refreshed by hand; when it
			// reports a change, this code refreshes nothing.
			final int previousPosition = binding.stickerSearchContainer.getCurrentItem();
			final boolean changed = searchResultCategoryPagerAdapter.updateCategories(CollectionsKt.listOf(((SearchState) state).result));
			final ViewPager viewPager = binding.stickerSearchContainer;
			binding.searchBar.tvSearch.setText(((SearchState) state).result.name);
			viewPager.setVisibility(VISIBLE);
			binding.searchTopBar.setVisibility(VISIBLE);
			binding.selectionTopBar.setVisibility(GONE);
			binding.defaultTopBar.setVisibility(GONE);
			binding.stickerTypeChooserTopBar.setVisibility(GONE);
			binding.stickerContainer.setVisibility(GONE);
			binding.customStickerTypeChooser.setVisibility(GONE);

			if (!changed) {
				refreshAdjacentPages(viewPager, previousPosition);
			}

		} else if (state instanceof StickerScreenState.SelectionState) {
			// The delete button reads as remove for hide actions and as delete otherwise, chosen
			// by isHideAction.
			binding.deleteButton.setText(((SelectionState) state).isHideAction ? R.string.sticker_selection_remove : R.string.sticker_selection_delete);
			binding.selectionTopBar.setVisibility(VISIBLE);
			binding.searchTopBar.setVisibility(GONE);
			binding.defaultTopBar.setVisibility(GONE);
			binding.stickerTypeChooserTopBar.setVisibility(GONE);
			binding.stickerSearchContainer.setVisibility(GONE);
			binding.stickerContainer.setVisibility(VISIBLE);
			binding.stickerSearchContainer.setVisibility(GONE);
			binding.customStickerTypeChooser.setVisibility(GONE);

			refreshVisibleStickerPages();
		} else {
			throw new NoWhenBranchMatchedException();
		}
	}

	/**
	 * Moves the main pager only when it is not already at position, animating only for
	 * SmoothScrollToPosition. It then moves the tab highlight to the category's index in the
	 * adapter items and redraws the old and new rows. An index of -1, meaning nothing was
	 * highlighted before or the category is not in the list, skips its notify.
	 */
	@Override
	public void onCategorySelected(int position, @NonNull TabModel category, @NonNull ScrollType scrollType) {
		final ViewPager viewPager = binding.stickerContainer;
		final RecyclerView recyclerView = binding.categoriesView;

		if (viewPager.getCurrentItem() != position) {
			viewPager.setCurrentItem(position, scrollType == SmoothScrollToPosition);
		}

		final int previousIndex = stickerTabsController.selectedIndex;

		final int currentIndex = stickerTabsController.items.indexOf(category);
		stickerTabsController.selectedIndex = currentIndex;

		if (previousIndex != -1) {
			stickerTabsController.notifyItemChanged(previousIndex);
		}
		if (currentIndex != -1) {
			stickerTabsController.notifyItemChanged(currentIndex);
		}

		// The tab strip scrolls to the category's index, or to 0 when the category is special or
		// absent. For example, a normal category at index 7 with ScrollToPosition jumps to 7, a
		// special one goes to 0, and ScrollToStart always goes to 0. Any other scroll type throws.
		final int scrollIndex;
		if (currentIndex == -1 || StickerCategoryAdapter.isSpecialCategory(category)) {
			scrollIndex = 0;
		} else {
			scrollIndex = currentIndex;
		}

		if (scrollType == SmoothScrollToPosition) {
			recyclerView.smoothScrollToPosition(scrollIndex);
		} else if (scrollType == ScrollToPosition) {
			recyclerView.scrollToPosition(scrollIndex);
		} else if (scrollType == ScrollToStart) {
			recyclerView.scrollToPosition(0);
		} else {
			throw new NoWhenBranchMatchedException();
		}
	}

	/**
	 * Walks every category index and calls onShow on the page tagged with it. Indexes whose pages
	 * the pager has not created return null and are skipped.
	 */
	public void refreshVisibleStickerPages() {
		final int count = stickerCategoryPagerAdapter.categories.size();
		for (int index = 0; index < count; index++) {
			final View page = binding.stickerContainer.findViewWithTag(index);
			if (page instanceof StickerPageView) {
				((StickerPageView) page).onShow();
			}
		}
	}

	/**
	 * Attaching makes this view the controller's listener, then passes the stored (position,
	 * category) pair back to setSelectedCategory with ScrollToPosition, so the saved selection is
	 * reapplied without animation.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		stickerScreenViewModel.listener = this;
		Pair selectedCategory = stickerScreenViewModel.selectedCategory;
		if (selectedCategory != null) {
			stickerScreenViewModel.setSelectedCategory(((Number) selectedCategory.getFirst()).intValue(), (TabModel) selectedCategory.getSecond(), ScrollToPosition);
		}
	}

	/**
	 * Detaching drops the controller's reference to this view before reapplying the stored
	 * selection, and then clears the controller's pendingJob.
	 */
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stickerScreenViewModel.listener = null;
		Pair selectedCategory = stickerScreenViewModel.selectedCategory;
		if (selectedCategory != null) {
			stickerScreenViewModel.setSelectedCategory(((Number) selectedCategory.getFirst()).intValue(), (TabModel) selectedCategory.getSecond(), ScrollToPosition);
		}
		stickerScreenViewModel.pendingJob = null;
	}

	/**
	 * Falls back to the default state on large scroll-state values and logs each selected category.
	 */
	public final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {
			if (Math.abs(state) > 200) {
				stickerScreenViewModel.state = DefaultState.INSTANCE;
				stickerScreenViewModel.refreshState();
			}
		}

		@Override
		public void onPageSelected(int i) {
			// The swiped-to page index selects the category through the controller with smooth tab
			// scrolling. The returned category's id is then logged with the position under
			// STICKER_CATEGORY_SELECTED, so the category must not be null.
			TabModel category = stickerScreenViewModel.selectCategory(i, SmoothScrollToPosition);
			Bundle args = new Bundle();
			args.putInt("position", i);
			args.putString("item_category", category.getId());
			AnalyticsLogger.logEventWithBundle(STICKER_CATEGORY_SELECTED, args);
		}
	};
}
