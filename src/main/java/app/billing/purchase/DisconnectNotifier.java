/*
 * Runnable switched by kind. Kind 0 marks the billing manager disconnected and fails every pending
 * connection request; any other kind resets the listener of a sticker preview controller.
 */
package app.billing.purchase;

import java.util.Collection;
import java.util.Iterator;

import com.ixtebex.billing.BillingManager;

import sticker.ui.StickerPreviewController;
import app.common2.ResultCallback;

public final class DisconnectNotifier implements Runnable {
    public final int kind;
    public final Object target;

    public DisconnectNotifier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BillingManager billingManager = (BillingManager) this.target;
                // Unlike the connection-result branch of BillingResultRunnable, no response code
                // is read; each waiting callback gets false, and the map is then emptied so none
                // is answered twice.
                billingManager.setConnectionStatus(BillingManager.ConnectionState.DISCONNECTED);
                Collection<ResultCallback<Boolean>> collectionValues = billingManager.getPendingRequests().values();
                collectionValues.getClass();
                Iterator<ResultCallback<Boolean>> it = collectionValues.iterator();
                while (it.hasNext()) {
                    it.next().onResult(Boolean.FALSE);
                }
                billingManager.getPendingRequests().clear();
                return;
            default:
                ((StickerPreviewController) this.target).getListener().reset();
                return;
        }
    }
}
