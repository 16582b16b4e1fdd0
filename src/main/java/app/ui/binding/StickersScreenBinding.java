package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
