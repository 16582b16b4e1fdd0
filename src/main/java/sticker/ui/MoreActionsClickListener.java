/*
 * Opens the sticker preview's more-actions popup. On click it inflates a small menu layout, looks
 * up its delete row, report row and delete label, and hands both rows to handlers built around the
 * same preview controller. It then shows the menu as a PopupWindow positioned below the preview's
 * anchor view, through the keyboard's dialog manager. If any of the three child views is missing,
 * it throws a NullPointerException naming that view's resource ID instead of showing anything.
 */
package sticker.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.common2.ViewExtensions;
import app.billing.purchase.MultiCaseClickListener;
import app.dialog.DialogType;
import app.dialog.PopupPresentation;
import app.events.KeyboardService;
import app.ui.binding.StickerPreviewBinding;
import androidx.viewbinding.ViewBindings;
import listeners.LayoutClickListener;
import stickerdata.Sticker;

import com.clusterdev.hindikeyboard.R;

public final class MoreActionsClickListener implements View.OnClickListener {
    public final StickerPreviewController controller;

    public MoreActionsClickListener(StickerPreviewController stickerPreviewController) {
        this.controller = stickerPreviewController;
    }

    @Override
    public final void onClick(View view) {
        StickerPreviewBinding bindingKeyboardStickerPreviewLayoutBinding =
                this.controller.views;
        final KeyboardService context = controller.host;
        // The view parameter is reused for the inflated menu root, so the clicked view is not read
        // after this line, and the resource lookup in the final exception goes through the
        // inflated layout.
        view = LayoutInflater.from(bindingKeyboardStickerPreviewLayoutBinding.root.getContext()).inflate(R.layout.sticker_preview_more_dialog, null, false);
        // missingId is moved forward before each lookup, so when a lookup returns null it still
        // holds the ID of the first view that was not found.
        int missingId = R.id.delete;
        LinearLayout deleteLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.delete);
        if (deleteLayout != null) {
            missingId = R.id.report;
            LinearLayout reportLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.report);
            if (reportLayout != null) {
                missingId = R.id.tvStickerDeleteAction;
                final TextView deleteLayoutText = (TextView) ViewBindings.findChildViewById(view, R.id.tvStickerDeleteAction);
                if (deleteLayoutText != null) {
                    final LinearLayout actionLayout = (LinearLayout) view;
                    final Sticker sticker = controller.currentSticker;
                    if (sticker != null) {
                        // Favourite and recent stickers are labelled remove, and every other
                        // sticker is labelled delete; with no current sticker the label keeps the
                        // layout's own text.
                        deleteLayoutText.setText(
                                sticker.isFavourite() || sticker.isRecent() ? R.string.remove :
                                        R.string.delete);
                    }
                    ViewExtensions.setClickListener(deleteLayout,
                            new LayoutClickListener(2, controller));
                    ViewExtensions.setClickListener(reportLayout,
                            new MultiCaseClickListener(2, controller));
                    // The last argument makes the popup non-focusable; it sizes itself to the
                    // inflated menu.
                    PopupWindow popupWindow = new PopupWindow(actionLayout,
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                            , false);
                    popupWindow.setElevation(context.getResources().getDimension(R.dimen.emoji_skin_tone_dialog_elevation));
                    popupWindow.setTouchable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.setBackgroundDrawable(null);
                    int[] location = new int[2];
                    int popupWidth = (int) context.getResources().getDimension(R.dimen.sticker_preview_actions_dialog_width);
                    View view1 = bindingKeyboardStickerPreviewLayoutBinding.anchor;
                    view1.getLocationInWindow(location);
                    // The offset centres the popup horizontally on the anchor's left edge and
                    // places it just below the anchor. For example, an anchor at window (400, 300)
                    // with height 48 and a popup width of 200 gives (300, 348).
                    PopupPresentation popupPresentation =
                            new PopupPresentation(popupWindow, view1,
                                    location[0] - popupWidth / 2, location[1] + view1.getHeight());
                    context.dialogManager.replaceAndShow(DialogType.StickerMoreActionsDialog,
                            popupPresentation, false);
                    // Returning here skips the throw below, which is reached only when a lookup
                    // failed.
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(missingId));
    }
}
