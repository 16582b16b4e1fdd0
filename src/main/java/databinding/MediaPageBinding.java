/*
 * Binds the media page's views. bind looks up each required id under the given root in a fixed
 * order, wraps the three tab rows in their row bindings, and casts the root to LinearLayout for
 * the constructor. find throws at the first missing id, so the exception names the earliest absent
 * view in bind's order.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.IconPairRowBinding;
import app.ui.binding.ImageRowBinding;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.inflate.LazyView;

/**
 * Views of the media page (layout media_page): the lazily inflated emoji, gif and sticker pages and
 * the bottom bar with its keyboard button, tab rows, "powered by" mark and backspace.
 */
public final class MediaPageBinding {
    public final LinearLayout root;
    public final LinearLayout bottomBarContainer;
    public final LinearLayout emojiBackspaceContainer;
    public final FrameLayout gotoKeyboardContainer;
    public final AppCompatImageView ivPoweredByStickify;
    public final LazyView layoutEmojis;
    public final LazyView layoutGifs;
    /** Tab rows: emoji and gif take (icon, underline), sticker takes (underline, icon). */
    public final ImageRowBinding placeholderEmoji;
    public final ImageRowBinding placeholderGif;
    public final IconPairRowBinding placeholderSticker;
    public final LazyView layoutStickers;

    /**
     * The public constructor stores what it is given without checks, so a caller may build the
     * binding from views found another way.
     */
    public MediaPageBinding(LinearLayout root, LinearLayout bottomBarContainer, LinearLayout emojiBackspaceContainer,
            FrameLayout gotoKeyboardContainer, AppCompatImageView ivPoweredByStickify, LazyView layoutEmojis,
            LazyView layoutGifs, ImageRowBinding placeholderEmoji, ImageRowBinding placeholderGif,
            IconPairRowBinding placeholderSticker, LazyView layoutStickers) {
        this.root = root;
        this.bottomBarContainer = bottomBarContainer;
        this.emojiBackspaceContainer = emojiBackspaceContainer;
        this.gotoKeyboardContainer = gotoKeyboardContainer;
        this.ivPoweredByStickify = ivPoweredByStickify;
        this.layoutEmojis = layoutEmojis;
        this.layoutGifs = layoutGifs;
        this.placeholderEmoji = placeholderEmoji;
        this.placeholderGif = placeholderGif;
        this.placeholderSticker = placeholderSticker;
        this.layoutStickers = layoutStickers;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Binds an inflated media page; throws naming the first required view that is missing (a tab
     * row's own child by that child's id).
     */
    public static MediaPageBinding bind(View rootView) {
        // Lookups run top to bottom; if both bottomBarContainer and layoutGifs were absent, the
        // exception would name bottomBarContainer.
        LinearLayout bottomBarContainer = find(rootView, R.id.bottomBarContainer);
        LinearLayout emojiBackspaceContainer = find(rootView, R.id.emojiBackspaceContainer);
        FrameLayout gotoKeyboardContainer = find(rootView, R.id.gotoKeyboardContainer);
        FrameLayout holderMediaPage = find(rootView, R.id.holderMediaPage);
        AppCompatImageView ivBackspace = find(rootView, R.id.ivBackspace);
        AppCompatImageView ivKeyboard = find(rootView, R.id.ivKeyboard);
        AppCompatImageView ivPoweredByStickify = find(rootView, R.id.ivPoweredByStickify);
        LazyView layoutEmojis = find(rootView, R.id.layoutEmojis);
        LazyView layoutGifs = find(rootView, R.id.layoutGifs);
        // Tab row children are searched under their own row, not rootView, because all three rows
        // contain an ivLine. Searching the root would return one ivLine for all three rows.
        LinearLayout emojiRow = find(rootView, R.id.layoutPlaceholderEmoji);
        ImageRowBinding placeholderEmoji =
                new ImageRowBinding(emojiRow, find(emojiRow, R.id.ivEmoji), find(emojiRow, R.id.ivLine));
        LinearLayout gifRow = find(rootView, R.id.layoutPlaceholderGif);
        ImageRowBinding placeholderGif = new ImageRowBinding(gifRow, find(gifRow, R.id.ivGif), find(gifRow, R.id.ivLine));
        LinearLayout stickerRow = find(rootView, R.id.layoutPlaceholderSticker);
        IconPairRowBinding placeholderSticker =
                new IconPairRowBinding(stickerRow, find(stickerRow, R.id.ivLine), find(stickerRow, R.id.ivSticker));
        // layoutStickers is found after the three tab rows, so a problem in any row is reported
        // before it.
        LazyView layoutStickers = find(rootView, R.id.layoutStickers);
        LinearLayout mediaPageNavigationBar = find(rootView, R.id.mediaPageNavigationBar);
        // The LinearLayout cast runs after every lookup, so missing views are reported before a
        // wrong root type.
        return new MediaPageBinding((LinearLayout) rootView, bottomBarContainer, emojiBackspaceContainer,
                gotoKeyboardContainer, ivPoweredByStickify, layoutEmojis, layoutGifs, placeholderEmoji, placeholderGif,
                placeholderSticker, layoutStickers);
    }

    /**
     * Each lookup throws on its own, unlike ManageSubscriptionBinding's single throw. The message
     * names only the id, whichever parent was searched, so a missing ivLine reports as ivLine
     * without saying which row it belongs to.
     */
    private static <T extends View> T find(View parent, int id) {
        T view = ViewBindings.findChildViewById(parent, id);
        if (view == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(parent.getResources().getResourceName(id)));
        }
        return view;
    }
}
