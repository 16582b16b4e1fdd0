/*
 * Shows emoji pages in a ViewPager with a horizontal category bar below it, both built from one
 * category list that the constructor reads from XML attributes. Once inflation finishes, the pager
 * and bar are wired together, so selecting a page highlights and scrolls to the category at the
 * same index. When the screen is shown again, setFirstPage rewinds every attached page's grid and
 * redraws the pages if the static recentsDirty flag or the shared FontDownloadState reports a
 * pending change. It then picks the start page from whether recent emojis exist.
 */
package com.ixtebex.emoji.page.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.emoji.fontdownload.ui.EmojiFontDownloadView;
import emoji.download.EmojiFontDownloadViewModel;
import com.ixtebex.emoji.page.common.AutofitRecyclerView;

import java.util.List;

import com.ixtebex.emoji.page.CategoriesAdapter;
import com.ixtebex.emoji.page.EmojiClickListener;
import com.ixtebex.emoji.page.EmojiScreenHelper;
import com.ixtebex.emoji.page.EmojiPage;

import com.ixtebex.emoji.page.EmojiCategory;

import com.ixtebex.emoji.page.EmojiPagerAdapter;

import com.ixtebex.emoji.page.KeyboardPrefs;

import com.ixtebex.emoji.page.SkinToneDialogController;
import emoji.download.FontDownloadState;

public class EmojiScreen extends ConstraintLayout
    implements CategoriesAdapter.CategoryAdapterListener, EmojiPage {

  private ViewPager viewPager;
  private RecyclerView categoryRecycler;
  private CategoriesAdapter categoryAdapter;
  private EmojiPagerAdapter pagerAdapter;
  /**
   * The pager adapter and the category adapter share this list, so a page position and a category
   * index always refer to the same category.
   */
  private List<EmojiCategory> categories;

  private Context context;

  /** Set when the recent emojis were cleared elsewhere; the pages are redrawn when next shown. */
  public static boolean recentsDirty;

  public EmojiScreen(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Categories are read here, before the children inflate, because onFinishInflate hands this
    // list to both adapters.
    loadCategories(context, attrs);
  }

  private void loadCategories(Context context, AttributeSet attrs) {
    this.context = context;
    categories = EmojiCategory.fromAttributes(context, attrs);
  }

  private void setupViewPager() {
    viewPager = findViewById(R.id.container);
    viewPager.addOnPageChangeListener(pageChangeListener);
    pagerAdapter = new EmojiPagerAdapter(context, this.categories);
    viewPager.setAdapter(pagerAdapter);

    setupCategoryBar();
  }

  @Override
  public View getView() {
    return this;
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    initLayout();
    // This runs only after inflation because it looks up child views by id. It also builds the
    // category bar that the page listener later uses.
    setupViewPager();
  }

  private void initLayout() {}

  @Override
  public void setFirstPage(boolean scrollToFirst) {
    scrollPagesToStart();
    consumePendingFontUpdate();
    if (scrollToFirst) {
      // Index 1 is used here, which skips page 0 even when recent emojis exist.
      viewPager.setCurrentItem(1, false);
    } else {
      // Start at page 0 only when there are recent emojis, otherwise at page 1
      int startPage = KeyboardPrefs.getInstance(context).getRecentEmojis().isEmpty() ? 1 : 0;
      viewPager.setCurrentItem(startPage, false);
      if (startPage == 0) {
        // The pending emoji refresh is checked only when page 0 opens first, and again in
        // onPageSelected when page 0 is reached.
        refreshEmojiIfDownloaded();
      }
    }
  }

  /**
   * Each source of change triggers a full redraw, then has its flag cleared, so one pending change
   * causes one redraw rather than one on every later visit.
   */
  private void consumePendingFontUpdate() {
    if (recentsDirty) {
      recentsDirty = false;
      pagerAdapter.notifyDataSetChanged();
    }
    FontDownloadState fontDownloadState = FontDownloadState.INSTANCE;
    if (fontDownloadState.hasPendingUpdate()) {
      pagerAdapter.notifyDataSetChanged();
      fontDownloadState.setPendingUpdate(false);
    }
  }

  private void refreshEmojiIfDownloaded() {
    KeyboardPrefs prefs = KeyboardPrefs.getInstance(getContext().getApplicationContext());
    if (!prefs.isRefreshPending()) {
      return;
    }

    // The pending flag is cleared before the loaded check. If it is pending and the adapter is
    // already loaded, the flag is dropped with no redraw, and later visits skip the refresh too.
    KeyboardPrefs.getInstance(getContext().getApplicationContext()).clearRefreshPending();

    if (pagerAdapter.isLoaded()) {
      return;
    }

    pagerAdapter.notifyDataSetChanged();
  }

  private void scrollPagesToStart() {
    final int itemCount = pagerAdapter.getCount();
    for (int i = 0; i < itemCount; i++) {
      // Pages are found by a tag equal to their position, so only pages still attached to the
      // ViewPager are found; the rest are skipped.
      final View pageView = viewPager.findViewWithTag(i);
      if (pageView instanceof AutofitRecyclerView) {
        AutofitRecyclerView recyclerView = (AutofitRecyclerView) pageView;
        recyclerView.scrollToPosition(0);
      }
    }
  }

  private void setupCategoryBar() {
    categoryRecycler = findViewById(R.id.categoryPlaceHolder);
    categoryRecycler.setHasFixedSize(true);

    LinearLayoutManager categoryLayoutManager =
        new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
    categoryRecycler.setLayoutManager(categoryLayoutManager);

    categoryAdapter = new CategoriesAdapter(categories, this);
    categoryRecycler.setAdapter(categoryAdapter);
    // The first category is highlighted to match the pager's initial item 0, before any page
    // change fires.
    categoryAdapter.selectCategory(0);
  }

  private final ViewPager.OnPageChangeListener pageChangeListener =
      new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

        @Override
        public void onPageScrollStateChanged(int state) {}

        @Override
        public void onPageSelected(int position) {
          if (position == 0) {
            refreshEmojiIfDownloaded();
          }
          consumePendingFontUpdate();
          // The category is chosen by the page position alone, which relies on both adapters
          // sharing the same list order.
          categoryAdapter.selectCategory(position);
          categoryRecycler.smoothScrollToPosition(position);
        }
      };

  @Override
  public void hideEmojiScreen() {
    EmojiScreenHelper.hideScreen(this);
  }

  @Override
  public void show() {
    EmojiScreenHelper.showScreen(this);
  }

  @Override
  public EmojiFontDownloadView getEmojiFontDownloadView() {
    return EmojiScreenHelper.getEmojiFontDownloadView(this);
  }

  @Override
  public View getBackButton() {
    return EmojiScreenHelper.getBackButton(this);
  }

  @Override
  public View getSearchIcon() {
    return EmojiScreenHelper.getSearchIcon(this);
  }

  @Override
  public void refreshPages() {
    viewPager.getAdapter().notifyDataSetChanged();
  }

  @Override
  public void scrollToCategory(EmojiCategory emojiCategory) {
    // The page index is the category's position in the shared list, because pages and categories
    // are ordered alike.
    viewPager.setCurrentItem(categories.indexOf(emojiCategory), true);
  }

  @Override
  public void onEmojiItemClick(
      EmojiClickListener emojiItem,
      EmojiFontDownloadViewModel fontDownloadInfo,
      SkinToneDialogController emojiFontSettings) {
    pagerAdapter.handleEmojiClick(emojiItem, fontDownloadInfo, emojiFontSettings);
  }
}
