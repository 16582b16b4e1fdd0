/*
 * A click listener shared by two unrelated screens and selected by kind. Kind 0 hides the hint
 * sheet's play icon and starts the video player. Any other kind casts first to a storage view
 * holder and second to a management item, then passes that item's clearable value to the holder's
 * onClear callback. The constructor takes first, kind and second in that order, which differs from
 * the field order.
 */
package app.hint;

import android.view.View;

import com.ixtebex.storage.StorageAdapter;
import com.ixtebex.storage.StorageItem;

import app.providers.ExoPlayerController;

public final class ChooseHintClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ChooseHintClickListener(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.first;
        Object obj2 = this.second;
        switch (kind) {
            case 0:
                invoke$lambda$2((ExoPlayerController) obj2, (ChooseHintBottomSheet) obj);
                return;
            default:
                StorageAdapter.ManagementViewHolder managementViewHolder = (StorageAdapter.ManagementViewHolder) obj;
                StorageItem.ManagementItem managementItem = (StorageItem.ManagementItem) obj2;
                managementViewHolder.onClear.invoke(managementItem.clearable);
                return;
        }
    }

    /**
     * The icon is set to GONE rather than INVISIBLE, so it takes no layout space once playback
     * starts.
     */
    static void invoke$lambda$2(ExoPlayerController videoController, ChooseHintBottomSheet this$0) {
        this$0.requireView().findViewById(com.clusterdev.hindikeyboard.R.id.ivHintPlay).setVisibility(View.GONE);
        videoController.player.play();
    }
}
