package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.inflate.LazyView;

/**
 * Views of the media keyboard panel (layout media_keyboard): the lazily inflated sticker and
 * emoji pages.
 */
public final class MediaKeyboardBinding {
    public final FrameLayout root;
    public final LazyView stickersView;
    public final LazyView emojiScreenView;

    public MediaKeyboardBinding(FrameLayout root, LazyView stickersView, LazyView emojiScreenView) {
        this.root = root;
        this.stickersView = stickersView;
        this.emojiScreenView = emojiScreenView;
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
                return new MediaKeyboardBinding((FrameLayout) rootView, stickersView, emojiScreenView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
