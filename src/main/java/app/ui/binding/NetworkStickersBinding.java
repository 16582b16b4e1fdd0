package app.ui.binding;

import android.view.View;

/**
 * The sticker list included in layout network_sticker_view (layout stickers_view), bound with
 * StickersViewBinding.
 */
public final class NetworkStickersBinding {
    public final View root;
    public final StickersViewBinding stickers;

    public NetworkStickersBinding(View root, StickersViewBinding stickers) {
        this.root = root;
        this.stickers = stickers;
    }

    public static NetworkStickersBinding bind(View rootView) {
        return new NetworkStickersBinding(rootView, StickersViewBinding.bind(rootView));
    }
}
