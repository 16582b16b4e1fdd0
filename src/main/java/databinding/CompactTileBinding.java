package databinding;

import android.view.View;

/**
 * Views of one compact promoted-app tile. The holder binds no data, so only the root is kept.
 */
public final class CompactTileBinding {
    public final View rootView;

    public CompactTileBinding(View rootView) {
        this.rootView = rootView;
    }

    public static CompactTileBinding bind(View rootView) {
        return new CompactTileBinding(rootView);
    }

    public View getRoot() {
        return rootView;
    }
}
