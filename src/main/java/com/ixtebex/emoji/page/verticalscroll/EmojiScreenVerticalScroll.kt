/*
 * Builds an emoji page with a horizontal strip of category tabs above a vertically scrolling emoji
 * grid, and keeps the two in step. Inflation wires only the strip. The grid is attached later by
 * setup through EmojiScreenWithVerticalScrollAdapterManager, so setup must run before refresh,
 * setFirstPage or any category callback. Scrolling the grid reports categories back through
 * onCategoryScrolled, which only moves the strip highlight. Tapping a tab scrolls the grid to that
 * category. The Recent and People sections are rebuilt only when flags in KeyboardPrefs and
 * FontDownloadState mark them as out of date, and each flag is cleared once it is handled.
 */
package com.ixtebex.emoji.page.verticalscroll

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.clusterdev.hindikeyboard.R
import com.ixtebex.emoji.fontdownload.ui.EmojiFontDownloadView
import com.ixtebex.emoji.fontdownload.ui.FontDownloadInfo
import com.ixtebex.emoji.page.common.AutofitRecyclerView
import g9.EmojiData
import m9.CategoriesAdapter
import m9.EmojiItem
import m9.EmojiScreen
import m9.EmojiScreenHelper
import n9.EmojiCategory
import qc.KeyboardPrefs
import r9.EmojiFontSettings
import r9.FontDownloadState

class EmojiScreenVerticalScroll
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    ConstraintLayout(context, attrs, defStyle),
    CategoriesAdapter.CategoryAdapterListener,
    EmojiScreenWithVerticalScrollAdapterManager.Listener,
    EmojiScreen {

    // Loaded once at construction. The strip's selected index comes from indexOf on this list, so
    // callbacks must pass back these same category objects; an unknown one gives -1.
    private val categories: List<EmojiCategory> = EmojiCategory.load(context, attrs)

    private lateinit var emojiListener: EmojiItem

    private lateinit var rvEmojis: AutofitRecyclerView
    private lateinit var rvEmojiCategories: RecyclerView

    private lateinit var categoriesAdapter: CategoriesAdapter
    private lateinit var emojiScreenWithVerticalScrollAdapterManager: EmojiScreenWithVerticalScrollAdapterManager

    override fun onFinishInflate() {
        super.onFinishInflate()

        initViews()
    }

    // Runs from onFinishInflate, so it needs both RecyclerView ids in the inflated layout and
    // cannot use the adapter manager, which does not exist yet.
    private fun initViews() {
        rvEmojiCategories = findViewById(R.id.rvEmojiCategories)
        rvEmojis = findViewById(R.id.rvEmojis)

        rvEmojiCategories.layoutManager =
            LinearLayoutManager(
                rvEmojiCategories.context,
                LinearLayoutManager.HORIZONTAL,
                false,
            )
        categoriesAdapter = CategoriesAdapter(categories, this)
        (rvEmojiCategories.adapter) = categoriesAdapter
        rvEmojiCategories.setHasFixedSize(true)
    }

    // The stale flag is cleared before the rebuild, so later visits skip the rebuild until
    // something marks Recents stale again.
    private fun refreshRecentsIfStale() {
        if (!KeyboardPrefs.get(context.applicationContext).isRecentsStale()) return
        KeyboardPrefs.get(context.applicationContext).clearRecentsStale()
        emojiScreenWithVerticalScrollAdapterManager.refreshRecentCategory()
    }

    // The shared flag is reset only after the People rebuild has been requested. Scroll and click
    // paths can both reach this, but the rebuild happens once per flag.
    private fun refreshPeopleIfNeeded() {
        if (FontDownloadState.needsRefresh()) {
            emojiScreenWithVerticalScrollAdapterManager.refreshPeopleCategory()
            FontDownloadState.setNeedsRefresh(false)
        }
    }

    override fun refresh() {
        emojiScreenWithVerticalScrollAdapterManager.reset()
    }

    // This path only updates the strip and never scrolls the grid, because the grid is already
    // where the user put it.
    override fun onCategoryScrolled(emojiCategory: EmojiCategory) {
        if (emojiCategory.category == EmojiData.EmojiCategory.RECENT) refreshRecentsIfStale()
        if (emojiCategory.category == EmojiData.EmojiCategory.PEOPLE) refreshPeopleIfNeeded()
        setCategoryInCategoryRecyclerView(emojiCategory)
    }

    override fun onCategoryClicked(emojiCategory: EmojiCategory) {
        setCategoryOfPageTo(emojiCategory)
    }

    // People is refreshed before getPosition is read. The scroll target is therefore computed from
    // the rebuilt content.
    private fun setCategoryOfPageTo(category: EmojiCategory) {
        if (category.category == EmojiData.EmojiCategory.PEOPLE) refreshPeopleIfNeeded()
        setCategoryInCategoryRecyclerView(category)
        setCategoryInEmojiRecyclerView(category)
    }

    private fun setCategoryInCategoryRecyclerView(category: EmojiCategory) {
        categoriesAdapter.setSelectedCategory(categories.indexOf(category))
        rvEmojiCategories.m1(categories.indexOf(category))
    }

    // An offset of 0 puts the category's first row at the top of the grid. Recents is checked
    // after the scroll, as on the scroll path.
    private fun setCategoryInEmojiRecyclerView(category: EmojiCategory) {
        val position = emojiScreenWithVerticalScrollAdapterManager.getPosition(category)
        rvEmojis.scrollToPositionWithOffset(position, 0)
        if (category.category == EmojiData.EmojiCategory.RECENT) refreshRecentsIfStale()
    }

    // This creates the adapter manager that every later category operation uses. Calling those
    // operations first fails on the uninitialized lateinit property.
    override fun setup(
        emojiListener: EmojiItem,
        emojiFontDownloadViewModel: FontDownloadInfo,
        emojiSkintoneDialogController: EmojiFontSettings,
    ) {
        this.emojiListener = emojiListener
        emojiScreenWithVerticalScrollAdapterManager =
            EmojiScreenWithVerticalScrollAdapterManager(
                context,
                categories,
                this,
                emojiSkintoneDialogController,
            )
        emojiScreenWithVerticalScrollAdapterManager.attach(rvEmojis, emojiFontDownloadViewModel)
    }

    override fun getBackButton() = EmojiScreenHelper.backButton(this)

    override fun getSearchIcon() = EmojiScreenHelper.searchIcon(this)

    override fun getView(): View {
        return this
    }

    override fun dismiss() {
        EmojiScreenHelper.dismiss(this)
    }

    override fun getEmojiListener(): EmojiItem {
        return emojiListener
    }

    // Both lists jump to position 0 first, and then a category is chosen. The first page always
    // opens People. Other pages open Recent when stored recents exist, and People when there are
    // none. first throws if the loaded categories lack the chosen kind.
    override fun setFirstPage(firstPage: Boolean) {
        rvEmojiCategories.m1(0)
        rvEmojis.m1(0)
        if (firstPage) {
            setCategoryOfPageTo(categories.first { it.category == EmojiData.EmojiCategory.PEOPLE })
        } else {
            val recentsEmpty =
                KeyboardPrefs.get(context).getRecentEmojis().isEmpty()
            val target =
                if (recentsEmpty) categories.first { it.category == EmojiData.EmojiCategory.PEOPLE }
                else categories.first { it.category == EmojiData.EmojiCategory.RECENT }
            setCategoryOfPageTo(target)
            if (!recentsEmpty) refreshRecentsIfStale()
        }
    }

    // While the banner shows, bottom padding equal to one banner item's height lets the last rows
    // scroll clear of it. Turning off clipToPadding lets rows still draw in that padded area.
    override fun setEmojiFontDownloadViewPadding(showBanner: Boolean) {
        rvEmojis.apply {
            clipToPadding = !showBanner
            setPadding(
                0,
                0,
                0,
                if (showBanner)
                    resources.getDimensionPixelSize(
                        R.dimen.emoji_font_download_banner_item_height
                    )
                else 0,
            )
        }
    }

    override fun getEmojiFontDownloadView(): EmojiFontDownloadView {
        return EmojiScreenHelper.emojiFontDownloadView(this)
    }

    override fun show() {
        EmojiScreenHelper.show(this)
    }
}
