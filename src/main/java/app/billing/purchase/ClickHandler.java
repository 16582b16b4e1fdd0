/*
 * Click listener with three behaviours chosen by kind. Kind 0 logs the monthly-plan choice and
 * shows a SubscriptionPlanSet's monthly plan in a SubscriptionFragment. Kind 1 turns a SeekBar
 * position into the long-press timeout setting and closes the dialog. Any other kind sends a
 * sticker from the preview: it cancels a sender still held on the preview state, builds an
 * analytics map and a MediaSender.Config, starts the new sender and stores it on that state.
 */
package app.billing.purchase;

import android.view.View;
import android.widget.SeekBar;

import sticker.ui.StickerState;

import com.ixtebex.billing.SubscriptionFragment;
import com.ixtebex.billing.SubscriptionPlanSet;
import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.settings.ui.LongPressDurationDialog;

import app.eventname.AnalyticsEvent;

import java.util.HashMap;

import sticker.ui.StickerPreviewController;
import sticker.ui.StickerPreviewState;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ClickHandler(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.owner;
                SubscriptionPlanSet subscriptionPlanSet = (SubscriptionPlanSet) this.payload;
                analytics.AnalyticsLogger.logEvent(AnalyticsEvent.AI_MONTHLY_PLAN_CHOSEN);
                subscriptionFragment.showPlanDetails(subscriptionPlanSet.getMonthlyPlan());
                return;
            case 1:
                LongPressDurationDialog longPressDurationDialog = (LongPressDurationDialog) this.owner;
                int progress = ((SeekBar) this.payload).getProgress();
                int step = longPressDurationDialog.longPressTimeoutStep;
                // The timeout is step * progress + minimum, and a step of zero or less counts as
                // 1. For example, step 50, progress 4 and minimum 200 give 50 * 4 + 200 = 400.
                longPressDurationDialog.getSettingsViewModel().setSetting("longpress_timeout", (step > 0 ? step : 1) * progress + longPressDurationDialog.minLongPressTimeout);
                longPressDurationDialog.dismiss();
                return;
            default:
                StickerPreviewController stickerPreviewController = (StickerPreviewController) this.owner;
                stickerdata.Sticker sticker = (stickerdata.Sticker) this.payload;
                stickerPreviewController.hideInfoButton();
                StickerPreviewState stickerPreviewState = stickerPreviewController.listener;
                stickerPreviewState.getClass();
                sticker.getClass();
                MediaSender currentSender = stickerPreviewState.sender;
                // A sender still held from an earlier send is cancelled first, so the state keeps
                // only the newest sender.
                if (currentSender != null) {
                    currentSender.cancel();
                }
                HashMap hashMap = new HashMap();
                hashMap.put("custom_sticker_from_preview", Boolean.FALSE);
                hashMap.put("is_sticker_from_tabs", Boolean.TRUE);
                stickers.config.DownloadConfig source = stickerPreviewState.panelController.currentPreview;
                // analytics_endpoint is put as null when the panel has no current preview.
                hashMap.put("analytics_endpoint", source != null ? source.getAnalyticsEndpoint() : null);
                hashMap.put("sticker_pos", stickerPreviewState.position);
                app.events.KeyboardService inputTarget = stickerPreviewState.context;
                MediaSender.SendMode sendMode = MediaSender.SendMode.INLINE;
                // The progress callback forwards each percentage to the controller as
                // StickerState.Sending. The failure and success actions each get the sticker, the
                // controller and the preview state.
                MediaSender.Config senderConfig = new MediaSender.Config(inputTarget, sendMode, null, (kotlin.jvm.functions.Function1) percent -> { stickerPreviewController.dispatch(new StickerState.Sending((Integer) percent)); return kotlin.Unit.INSTANCE; }, new sticker.ui.StickerSendFailedAction(sticker, stickerPreviewController, stickerPreviewState), new sticker.ui.SendStickerAction(sticker, stickerPreviewController, stickerPreviewState), hashMap);
                media.stickers.BaseStickerSender createSender = sticker.createSender(senderConfig);
                createSender.start();
                // Storing the sender after start lets the next click's cancel step reach it.
                stickerPreviewState.sender = createSender;
                return;
        }
    }
}
