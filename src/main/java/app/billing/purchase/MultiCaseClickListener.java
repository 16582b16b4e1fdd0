/*
 * Click listener whose behaviour is chosen by kind, with the target cast to match. Kind 0 logs a
 * manage-subscription click and navigates from the subscription screen to the manage-subscription
 * screen. Kind 1 calls selectValue(false) on a layout picker switch. Any other kind opens the
 * selected sticker's URL when that sticker is a StickerDownloader, then dismisses the sticker
 * more-actions dialog.
 */
package app.billing.purchase;

import android.net.Uri;
import android.view.View;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.billing.SubscriptionFragment;
import com.ixtebex.settings.ui.LayoutPickerMenuSelectionSwitchView;

import analytics.AnalyticsLogger;
import app.dialog.DialogType;
import stickers.ui.StickerDownloader;
import app.eventname.AnalyticsEvent;
import sticker.ui.StickerPreviewController;
import sticker.ui.StickerPreviewState;
import stickerdata.Sticker;
import app.common2.ActivityUtils;

public final class MultiCaseClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MultiCaseClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Stays null unless the selected sticker is a StickerDownloader, so other sticker types
        // skip the URL step.
        StickerDownloader stickerDownloader = null;
        Object target = this.target;
        switch (kind) {
            case 0:
                SubscriptionFragment subscriptionFragment = (SubscriptionFragment) target;
                AnalyticsLogger.logEvent(AnalyticsEvent.AI_MANAGE_SUBSCRIPTION_CLICKED);
                // Navigates with no arguments or options; the action id must be reachable from the
                // current destination, or navigate throws.
                androidx.navigation.fragment.NavHostFragment.findNavController(subscriptionFragment).navigate(R.id.action_subscriptionFragment_to_manageSubscriptionFragment, null, null);
                return;
            case 1:
                LayoutPickerMenuSelectionSwitchView layoutPickerMenuSelectionSwitchView = (LayoutPickerMenuSelectionSwitchView) target;
                int defaultIndex = LayoutPickerMenuSelectionSwitchView.DEFAULT_INDEX;
                layoutPickerMenuSelectionSwitchView.selectValue(false);
                return;
            default:
                StickerPreviewController stickerPreviewController = (StickerPreviewController) target;
                StickerPreviewState stickerPreviewState = stickerPreviewController.listener;
                Sticker selectedSticker = stickerPreviewState.selectedSticker;
                if (selectedSticker instanceof StickerDownloader) {
                    stickerDownloader = (StickerDownloader) selectedSticker;
                }
                if (stickerDownloader != null) {
                    ActivityUtils.openUrl(stickerPreviewState.context, Uri.parse(stickerDownloader.url).toString());
                }
                // The dialog is dismissed whether or not a URL was opened.
                stickerPreviewController.host.dialogManager.dismiss(DialogType.StickerMoreActionsDialog);
                return;
        }
    }
}
