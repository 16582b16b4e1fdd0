package app.fonts;

import com.ixtebex.topview.TopViewController;

/**
 * Whether the text sticker suggestions (typed text shown in sticker styles and fonts) are
 * expanded. While expanded the top bar stays open; host is refreshed after a change to show it.
 */
public final class TextStickerExpandState {
    public final TopViewController host;
    private boolean expanded;

    public TextStickerExpandState(TopViewController host) {
        host.getClass();
        this.host = host;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        host.setKeepOpen(expanded);
    }
}
