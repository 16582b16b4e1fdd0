package databinding;

import android.view.View;

/**
 * Views of one logo promoted-app tile. The holder binds no data, so only the root is kept.
 */
public final class LogoTileBinding {
    public final View rootView;

    public LogoTileBinding(View rootView) {
        this.rootView = rootView;
    }

    public static LogoTileBinding bind(View rootView) {
        return new LogoTileBinding(rootView);
    }

    public View getRoot() {
        return rootView;
    }
}
