/*
 * A click listener reused for five actions keyed by kind: passing the view to a ViewCallback,
 * showing the quick message dialog, showing or hiding the player's overflow controls, opening
 * emoji search, and reloading the GIF screen. Each kind casts payload to a different type, so
 * whoever creates the listener must pair kind and payload correctly.
 */
package app.language2;

import android.view.View;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.emoji.page.EmojiScreen;
import com.ixtebex.gifs.ui.GifsScreen;

import app.dialog.DialogType;

import app.events.KeyboardService;

import mediasearch.MediaSearchManager;
import mediasearch.SearchTarget;

import player.PlayerControlsLayoutManager;

import runtime.ViewCallback;

import search.MediaSearchHost;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int kind;
    public final Object payload;

    public ToolbarClickListener(int kind, Object obj) {
        this.kind = kind;
        this.payload = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.payload;
        switch (kind) {
            case 0:
                ((ViewCallback) obj).invoke(view);
                return;
            case 1:
                KeyboardService this$0 = (KeyboardService) obj;
                DialogType dialogType = DialogType.QuickMessageDialog;
                this$0.dialogs.show(dialogType);
                return;
            case 2:
                PlayerControlsLayoutManager this$02 = (PlayerControlsLayoutManager) obj;
                // Hide callbacks are reset before the id check, so every click this kind receives
                // resets them.
                this$02.resetHideCallbacks();
                // Only the overflow show and hide buttons start an animator; any other view does
                // nothing more.
                if (view.getId() == R.id.exo_overflow_show) {
                    this$02.overflowShowAnimator.start();
                    return;
                } else {
                    if (view.getId() == R.id.exo_overflow_hide) {
                        this$02.overflowHideAnimator.start();
                        return;
                    }
                    return;
                }
            case 3:
                MediaSearchHost this$03 = (MediaSearchHost) obj;
                boolean searchOpen = EmojiScreen.searchOpen;
                SearchTarget.Emoji target = SearchTarget.Emoji.INSTANCE;
                ((MediaSearchManager) this$03).showSearch(target);
                return;
            default:
                GifsScreen this$04 = (GifsScreen) obj;
                int stabilityFlags = GifsScreen.stabilityFlags;
                this$04.reload(false);
                return;
        }
    }
}
