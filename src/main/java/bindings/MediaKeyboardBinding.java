package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.inflate.LazyView;

/**
 * Views of the media keyboard panel (layout media_keyboard): the lazily inflated sticker, gif and
 * emoji pages and the tabs that switch between them.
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

    /** Binds an inflated panel; throws naming the first required view that is missing. */
    public static MediaKeyboardBinding bind(View rootView) {
        int id = R.id.stickersView;
        LazyView stickersView = ViewBindings.findChildViewById(rootView, id);
        if (stickersView != null) {
            id = R.id.emojiScreenView;
            LazyView emojiScreenView = ViewBindings.findChildViewById(rootView, id);
            if (emojiScreenView != null) {
                id = R.id.gifsContainer;
                LazyView gifsContainer = ViewBindings.findChildViewById(rootView, id);
                View stickerTab = null;
                View gifTab = null;
                View emojiTab = null;
                if (gifsContainer != null) {
                    id = R.id.stickerTab;
                    stickerTab = ViewBindings.findChildViewById(rootView, id);
                }
                if (stickerTab != null) {
                    id = R.id.gifTab;
                    gifTab = ViewBindings.findChildViewById(rootView, id);
                }
                if (gifTab != null) {
                    id = R.id.emojiTab;
                    emojiTab = ViewBindings.findChildViewById(rootView, id);
                }
                if (emojiTab != null) {
                    MediaKeyboardBinding binding =
                            new MediaKeyboardBinding((FrameLayout) rootView, stickersView, emojiScreenView);
                    binding.gifsContainer = gifsContainer;
                    binding.stickerTab = MediaTabBinding.bind(stickerTab, R.id.stickerTabButton, R.id.stickerTabIndicator);
                    binding.gifTab = MediaTabBinding.bind(gifTab, R.id.gifTabButton, R.id.gifTabIndicator);
                    binding.emojiTab = MediaTabBinding.bind(emojiTab, R.id.emojiTabButton, R.id.emojiTabIndicator);
                    binding.tabBar = new TabBar(gifTab);
                    return binding;
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
