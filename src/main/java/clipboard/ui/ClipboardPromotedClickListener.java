/*
 * Routes a click by clickType either to editing a clipboard row or to reporting a logo tile
 * suggestion. Code 0 needs a ClipboardItemBinder target and a ClipListItem payload. Any other code
 * needs a LogoTileHolder and a PromotedTiles.Tile. A mismatch throws ClassCastException at the
 * cast.
 */
package clipboard.ui;

import android.view.View;

import app.ui.listeners.LogoTileHolder;

import clipmodel.ClipListItem;

import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.promotedtiles.PromotedTiles;

public final class ClipboardPromotedClickListener implements View.OnClickListener {
    /**
     * Only 0 is distinct; every other value takes the tile branch.
     */
    public final int clickType;
    public final Object target;
    public final Object payload;

    public ClipboardPromotedClickListener(Object target, int type, Object payload) {
        this.clickType = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int type = clickType;
        Object arg = payload;
        Object receiver = target;
        // clickType 0 passes the clip and the handler's extraction flag to editClip. Any
        // other value forwards the tile content to the logo holder's callback.
        switch (type) {
            case 0:
                ClipboardItemBinder binder = (ClipboardItemBinder) receiver;
                ClipListItem clip = (ClipListItem) arg;
                ClipboardItemHandler handler = binder.listener;
                ClipboardView clipView = handler.clipboardView;
                boolean extractionEnabled = handler.extractionEnabled;
                // The flag passed is the one fixed when the handler was built, not a value read
                // again on each click.
                clipView.editClip(clip, extractionEnabled);
                break;
            default:
                LogoTileHolder holder = (LogoTileHolder) receiver;
                PromotedTiles.Tile suggestion = (PromotedTiles.Tile) arg;
                holder.onSuggestionClick.invoke(suggestion.content);
                break;
        }
    }
}
