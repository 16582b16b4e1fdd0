/*
 * Handles single clicks for four unrelated screens, selected by viewType. With 0 it acts on a
 * promoted-item card: a PromotedItem payload is logged, marked shown and opened through
 * PromotedItemManager, and no such payload closes the card through its holder. With 1 it hides the
 * clipboard view's highlight. With 2 it logs a skipped phone login and finishes that activity. Any
 * other value saves the custom sticker preview's photo editor output to a new sticker file.
 */
package com.ixtebex.promoteditem;

import android.view.View;

import app.eventname.AnalyticsEvent;
import app.stickers.custom.CustomStickerStore;
import app.stickers.preview.PendingStickerFile;

import analytics.AnalyticsLogger;

import com.ixtebex.clipboard.clipboardview.ClipboardView;
import com.ixtebex.evnefen.phonelogin.PhoneLoginActivity;
import com.ixtebex.stickers.types.customsticker.preview.CustomStickerPreviewActivity;

import ja.burhanrashid52.photoeditor.PhotoEditor;
import ja.burhanrashid52.photoeditor.SaveSettings;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class PromotedItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch: 0 promoted card, 1 clipboard, 2 phone login, anything else sticker
     * preview.
     */
    public final int viewType;
    /**
     * Cast to the branch's type on each click; a mismatched object throws ClassCastException.
     */
    public final Object target;
    /** With viewType 0, the promoted item a tap on the card opens; null for the close control. */
    public final Object payload;

    public PromotedItemClickListener(int viewType, Object target) {
        this.viewType = viewType;
        this.target = target;
        this.payload = null;
    }

    /** A listener that carries a payload; with viewType 0, target is the holder and payload the item. */
    public PromotedItemClickListener(Object target, int viewType, Object payload) {
        this.viewType = viewType;
        this.target = target;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = this.viewType;
        Object obj = this.target;
        switch (i2) {
            case 0:
                // A tap on the card opens the item, like its yes button.
                if (this.payload instanceof PromotedItem) {
                    PromotedItem promotedItem = (PromotedItem) this.payload;
                    AnalyticsLogger.logEventWithId(AnalyticsEvent.PROMOTED_ITEM_YES_CLICKED, promotedItem.getItemId());
                    PromotedItemManager.getInstance().markShown(promotedItem);
                    PromotedItemManager.getInstance().handleClick(promotedItem);
                    return;
                }
                ((PromotedItemViewHolder) obj).onCloseClicked();
                return;
            case 1:
                ClipboardView clipboardView = (ClipboardView) obj;
                clipboardView.hideHighlight();
                return;
            case 2:
                PhoneLoginActivity phoneLoginActivity = (PhoneLoginActivity) obj;
                AnalyticsLogger.logEvent(AnalyticsEvent.SKIPPED_PHONE_LOGIN);
                phoneLoginActivity.finish();
                return;
            default:
                CustomStickerPreviewActivity customStickerPreviewActivity = (CustomStickerPreviewActivity) obj;
                // The loading indicator is hidden before the save starts, not when it finishes.
                customStickerPreviewActivity.hideLoading();
                SaveSettings flowViewOptions = new SaveSettings.Builder().build();
                CustomStickerStore.INSTANCE.getClass();
                // The store creates the target file for the activity. saveAsFile writes to its
                // absolute path and reports to a PendingStickerFile that holds the activity and
                // that file.
                File dir = CustomStickerStore.newStickerFile(customStickerPreviewActivity);
                PhotoEditor photoEditor = customStickerPreviewActivity.mPhotoEditor;
                if (photoEditor != null) {
                    photoEditor.saveAsFile(dir.getAbsolutePath(), flowViewOptions, new PendingStickerFile(customStickerPreviewActivity, dir));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mPhotoEditor");
                throw null;
        }
    }
}
