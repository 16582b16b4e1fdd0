package bindings;

import android.view.View;
import android.widget.FrameLayout;


import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.inflate.LazyView;

/**
 * Views of the media keyboard panel: the lazily inflated sticker, gif and emoji pages and the tabs
 * that switch between them.
 */
public final class MediaKeyboardBinding {
    public final FrameLayout root;
    public final LazyView stickersView;
    public final LazyView emojiScreenView;
    /** stickersView and emojiScreenView under the names the panel switching code uses. */
    public final LazyView stickersContainer;
    public final LazyView emojiContainer;
    /** The gif page and the sticker, gif and emoji tabs; set by bind. */
    public LazyView gifsContainer;
    public MediaTabBinding stickerTab;
    public MediaTabBinding gifTab;
    public MediaTabBinding emojiTab;
    /** The tab bar's containers; set by bind. */
    public TabBar tabBar;

    /** The containers of the tab bar's tabs, under the names the media controller uses. */
    public static final class TabBar {
        /** The GIF tab (gifTab), hidden while GIFs are turned off remotely. */
        public final View gifTabContainer;

        public TabBar(View gifTabContainer) {
            this.gifTabContainer = gifTabContainer;
        }
    }

    public MediaKeyboardBinding(FrameLayout root, LazyView stickersView, LazyView emojiScreenView) {
        this.root = root;
        this.stickersView = stickersView;
        this.emojiScreenView = emojiScreenView;
        this.stickersContainer = stickersView;
        this.emojiContainer = emojiScreenView;
    }

    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The media page (layout media_page, bound as MediaPageBinding) under the names the panel
     * switching code uses: its three page holders, and its bottom bar's emoji, GIF and sticker
     * buttons as the tabs, each with its underline as the indicator.
     */
    public static MediaKeyboardBinding of(databinding.MediaPageBinding page) {
        MediaKeyboardBinding binding = new MediaKeyboardBinding((FrameLayout) page.layoutStickers.getParent(), page.layoutStickers, page.layoutEmojis);
        binding.gifsContainer = page.layoutGifs;
        binding.stickerTab = MediaTabBinding.bind(page.placeholderSticker.root, R.id.ivSticker, R.id.ivLine);
        binding.gifTab = MediaTabBinding.bind(page.placeholderGif.root, R.id.ivGif, R.id.ivLine);
        binding.emojiTab = MediaTabBinding.bind(page.placeholderEmoji.root, R.id.ivEmoji, R.id.ivLine);
        binding.tabBar = new TabBar(page.placeholderGif.root);
        return binding;
    }
}
