/*
 * Routes a click to one of three actions by clickKind. Kind 0 handles a tap on a clipboard row, 1
 * passes a promoted tile's content to its holder's callback, and any other value reports a chosen
 * color theme to the theme picker. Under the old clipboard experience, a row tap made while an
 * item is highlighted only dismisses the highlight. In every other case the clip goes to the
 * controller together with the handler's extraction flag.
 */
package clipboard.ui;

import android.view.View;

import app.themes.ThemePickerFragment;

import app.ui.listeners.PromotedAppHolder;

import app.clipboard.ClipboardController;

import clipmodel.ClipListItem;

import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.promotedtiles.PromotedTiles;
import com.ixtebex.themes.ColorTheme;

public final class ClipboardClickListener implements View.OnClickListener {
    public final int clickKind;
    public final Object target;
    public final Object payload;

    public ClipboardClickListener(Object target, int kind, Object payload) {
        this.clickKind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int kind = clickKind;
        Object arg = payload;
        Object receiver = target;
        switch (kind) {
            case 0:
                ClipboardItemBinder binder = (ClipboardItemBinder) receiver;
                ClipListItem clip = (ClipListItem) arg;
                ClipboardItemHandler handler = binder.listener;
                ClipboardView clipboardView = handler.clipboardView;
                boolean extractionEnabled = handler.extractionEnabled;
                // Under the new experience the highlight check is skipped, so the tap reaches the
                // host even while an item is highlighted.
                boolean newExperienceEnabled = clipboardView.isNewExperienceEnabled();
                if (!newExperienceEnabled) {
                    if (clipboardView.highlightedItem != null) {
                        clipboardView.hideHighlight();
                        // Leaving the switch here means this tap never reaches onItemClicked.
                        break;
                    }
                }
                ClipboardController host = clipboardView.host;
                // A clipboard view with no host ignores the tap.
                if (host != null) {
                    host.onItemClicked(clip.clip, extractionEnabled);
                    break;
                }
                break;
            case 1:
                PromotedAppHolder holder = (PromotedAppHolder) receiver;
                PromotedTiles.Tile promoted = (PromotedTiles.Tile) arg;
                holder.onAppClick.invoke(promoted.content);
                break;
            default:
                ThemePickerFragment picker = (ThemePickerFragment) receiver;
                ColorTheme theme = (ColorTheme) arg;
                picker.onThemeClicked(theme);
                break;
        }
    }
}
