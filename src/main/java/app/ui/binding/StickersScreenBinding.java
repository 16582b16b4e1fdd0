package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.stickers.types.customsticker.CustomStickerTypeChooserView;

/**
 * Views of the sticker panel (layout stickers_page): the three top bars (default, search,
 * selection) and the custom sticker type chooser bar, the category strip, and the pagers of
 * category pages and search results.
 */
public final class StickersScreenBinding {
    public final ConstraintLayout root;
    /** Bottom button that opens the custom sticker type chooser. */
    public final AppCompatImageView biChooseCustomStickerTypeState;
    /** Bottom button that opens sticker search. */
    public final AppCompatImageView biSearch;
    /** Bottom button that starts selecting stickers. */
    public final AppCompatImageView biSelection;
    /** Bottom button that returns to the sticker pages. */
    public final AppCompatImageView biStickers;
    public final Button deleteButton;
    public final CustomStickerTypeChooserView customStickerTypeChooser;
    public final ConstraintLayout defaultTopBar;
    public final AppCompatImageView ivStickerSearch;
    public final ConstraintLayout searchTopBar;
    public final SearchBarBinding searchBar;
    public final ConstraintLayout selectionTopBar;
    /** Pager of the category pages. */
    public final ViewPager stickerContainer;
    /** Pager of the search result pages. */
    public final ViewPager stickerSearchContainer;
    public final ConstraintLayout stickerTypeChooserTopBar;
    /** The category tab strip. */
    public final RecyclerView categoriesView;
    public final View vBackground;
    public final View vHeightGuideline;

    /* The names StickersScreenBinder and StickerPanelUpdater use for the views above. */
    public final ViewPager categoryPager;
    public final ViewPager viewPager;
    public final ViewPager searchResultPager;
    public final RecyclerView categoryTabs;
    /** Opens the custom sticker type chooser (biChooseCustomStickerTypeState). */
    public final AppCompatImageView addStickerButton;
    /** Starts selecting stickers (biSelection). */
    public final AppCompatImageView editButton;
    /** Deletes the selected stickers (deleteButton). */
    public final Button confirmButton;
    /** Returns to the sticker pages (biStickers). */
    public final AppCompatImageView setupButton;
    /** Closes the custom sticker type chooser bar. */
    public final View closeButton;
    /** Leaves selection without deleting. */
    public final View cancelButton;
    /** Shown while the sticker config holds a "test" category. */
    public final View testBadge;

    public StickersScreenBinding(ConstraintLayout root, AppCompatImageView biChooseCustomStickerTypeState,
                                 AppCompatImageView biSearch, AppCompatImageView biSelection,
                                 AppCompatImageView biStickers, Button deleteButton,
                                 CustomStickerTypeChooserView customStickerTypeChooser,
                                 ConstraintLayout defaultTopBar, AppCompatImageView ivStickerSearch,
                                 ConstraintLayout searchTopBar, SearchBarBinding searchBar,
                                 ConstraintLayout selectionTopBar, ViewPager stickerContainer,
                                 ViewPager stickerSearchContainer, ConstraintLayout stickerTypeChooserTopBar,
                                 RecyclerView categoriesView, View vBackground, View vHeightGuideline) {
        this.root = root;
        this.biChooseCustomStickerTypeState = biChooseCustomStickerTypeState;
        this.biSearch = biSearch;
        this.biSelection = biSelection;
        this.biStickers = biStickers;
        this.deleteButton = deleteButton;
        this.customStickerTypeChooser = customStickerTypeChooser;
        this.defaultTopBar = defaultTopBar;
        this.ivStickerSearch = ivStickerSearch;
        this.searchTopBar = searchTopBar;
        this.searchBar = searchBar;
        this.selectionTopBar = selectionTopBar;
        this.stickerContainer = stickerContainer;
        this.stickerSearchContainer = stickerSearchContainer;
        this.stickerTypeChooserTopBar = stickerTypeChooserTopBar;
        this.categoriesView = categoriesView;
        this.vBackground = vBackground;
        this.vHeightGuideline = vHeightGuideline;
        this.categoryPager = stickerContainer;
        this.viewPager = stickerContainer;
        this.searchResultPager = stickerSearchContainer;
        this.categoryTabs = categoriesView;
        this.addStickerButton = biChooseCustomStickerTypeState;
        this.editButton = biSelection;
        this.confirmButton = deleteButton;
        this.setupButton = biStickers;
        this.closeButton = root.findViewById(R.id.ivCloseChooser);
        this.cancelButton = root.findViewById(R.id.btnCancelSelection);
        this.testBadge = root.findViewById(R.id.tvTestBadge);
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
