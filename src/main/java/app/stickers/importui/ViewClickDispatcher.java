/*
 * Shared click listener whose kind chooses the behaviour. Kind 0 treats target as the import
 * activity and closes it only while its content view is visible; any other kind forwards the click
 * to a bottom-space settings item view.
 */
package app.stickers.importui;

import android.view.KeyEvent;
import android.view.View;

import com.ixtebex.settings.ui.BottomSpaceBaseSettingsItemView;
import com.ixtebex.stickers.types.importedstickers.ImportStickerActivity;

public final class ViewClickDispatcher implements View.OnClickListener {

    public final KeyEvent.Callback target;
    public final int kind;

    public ViewClickDispatcher(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The cast throws ClassCastException if kind 0 is paired with a target of another
                // type.
                ImportStickerActivity activity = (ImportStickerActivity) target;
                if (activity.binding == null) {
                    pu.Intrinsics.e("binding");
                    throw null;
                } else if (activity.binding.content.getVisibility() == View.VISIBLE) {
                    activity.finish();
                }
                return;
            default:
                BottomSpaceBaseSettingsItemView.onItemClick((BottomSpaceBaseSettingsItemView) target);
                return;
        }
    }
}
