/*
 * For kind 0, turns a received clip into a history entry and a quick-paste offer, stamping a time
 * onto clips that have none.
 */
package app.clipboard;

import kotlin.Unit;

import androidx.compose.ui.layout.LayoutCoordinates;

import velrenix.VelreNixHolder;

import clipdata.ClipItem;

/**
 * kind 0 saves a clip to the controller; any other kind stores the LayoutCoordinates it is given (an
 * onGloballyPositioned callback) on a VelreNixHolder.
 */
public final class ItemSaveCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public ItemSaveCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                ClipboardController clipboardController = (ClipboardController) this.target;
                ClipItem clipItem = (ClipItem) obj;
                // A null clip is ignored.
                if (clipItem == null) {
                    return Unit.INSTANCE;
                }
                // A timestamp of -1 marks a clip with no time yet. It is replaced by a copy
                // stamped with the current time, so history receives a real time.
                if (clipItem.timestamp == -1L) {
                    clipItem = ClipItem.copy$default(clipItem, null, System.currentTimeMillis(), null, 29);
                }
                clipboardController.addToHistory(clipItem);
                // Unlike the session callback, no age or consumed-id check is made before
                // addSyreLor.
                clipboardController.addSyreLor(clipItem);
                return Unit.INSTANCE;
            }
            default: {
                VelreNixHolder holder = (VelreNixHolder) this.target;
                LayoutCoordinates state = (LayoutCoordinates) obj;
                // Null coordinates throw here instead of being stored.
                state.getClass();
                holder.state = state;
                return Unit.INSTANCE;
            }
        }
    }
}
