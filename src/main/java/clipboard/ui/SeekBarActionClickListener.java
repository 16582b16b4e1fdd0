/*
 * Routes a click by actionCode to one of three actions: pinning a clipboard row, reporting a
 * compact tile suggestion, or resetting a settings seek bar. A reset sets the bar's progress back
 * to its savedProgress and then tells the navigator which setting changed.
 */
package clipboard.ui;

import android.view.View;

import app.ui.listeners.CompactTileHolder;

import clipmodel.ClipListItem;

import com.ixtebex.promotedtiles.PromotedTiles;
import com.ixtebex.settings.ui.SettingsItemSeekBarView;

import app.navigation.SettingsNavigator;

public final class SeekBarActionClickListener implements View.OnClickListener {
    public final int actionCode;
    /**
     * Its type depends on actionCode: a ClipboardItemBinder, a CompactTileHolder, or a
     * SettingsItemSeekBarView for the reset branch, where payload holds the navigator.
     */
    public final Object target;
    public final Object payload;

    public SeekBarActionClickListener(Object target, int code, Object payload) {
        this.actionCode = code;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 pins the clip and 1 forwards the tile content. Anything else restores the saved
        // progress and notifies the navigator.
        switch (actionCode) {
            case 0:
                ClipboardItemBinder binder = (ClipboardItemBinder) target;
                ClipListItem clip = (ClipListItem) payload;
                binder.listener.pinItem(clip);
                break;
            case 1:
                CompactTileHolder holder = (CompactTileHolder) target;
                PromotedTiles.Tile suggestion = (PromotedTiles.Tile) payload;
                holder.onSuggestionClick.invoke(suggestion.content);
                break;
            default:
                SettingsItemSeekBarView seekBar = (SettingsItemSeekBarView) target;
                SettingsNavigator navigator = (SettingsNavigator) payload;
                // Restoring before the notification means the bar already holds savedProgress
                // while onSettingChanged runs.
                seekBar.setProgress(seekBar.savedProgress);
                navigator.onSettingChanged(seekBar.getSettingsName());
                break;
        }
    }
}
