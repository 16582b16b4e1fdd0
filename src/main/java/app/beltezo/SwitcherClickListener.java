/*
 * Runs one of three click actions, chosen by kind, on the object in field. Kind 0 flips the
 * adapter's expanded flag and rebuilds its rows. Kind 1 sends the status shown in a preview. It
 * picks a share mode, starts a video or image sender keyed by the status source, and keeps the
 * sender on the controller until its success or failure callback clears it. Any other kind closes
 * the vibration level dialog.
 */
package app.beltezo;

import android.view.View;

import app.common2.ActivityUtils;
import app.events.KeyboardService;
import app.pager.StatusPreviewView;

import java.util.Map;

import com.ixtebex.media.senders.MediaSender;
import com.ixtebex.media.senders.PairMapperLambda;
import com.ixtebex.settings.ui.VibrationLevelDialog;

import image.ImageSender;

import model.StatusEntry;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import video.download.VideoDownloadSender;

import whatsapp.status.WhatsAppStatusController;

// Kind 0: expands or collapses the other keyboards of an InputMethodSwitcherAdapter.
// Kind 1: sends the status held by the controller of a StatusPreviewView.
// Other kinds: VibrationLevelDialog.
public final class SwitcherClickListener implements View.OnClickListener {
    public final int kind;
    public final Object field;

    public SwitcherClickListener(int kind, Object field) {
        this.kind = kind;
        this.field = field;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0: {
                InputMethodSwitcherAdapter adapter = (InputMethodSwitcherAdapter) this.field;
                // XOR with true flips the flag each time the toggle is clicked.
                adapter.expanded ^= true;
                // A full refresh is needed because the item count grows or shrinks by the number
                // of other keyboards.
                adapter.notifyDataSetChanged();
                return;
            }
            case 1: {
                StatusPreviewView view = (StatusPreviewView) this.field;
                WhatsAppStatusController controller = view.controller;
                if (controller == null) {
                    // The controller is set after construction, and a click before then throws.
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                    throw null;
                }
                StatusEntry status = controller.currentStatus;
                // With nothing to send, the preview just closes.
                if (status == null) {
                    controller.dismiss();
                    return;
                }
                // Sharing goes to the same app when ActivityUtils allows it, and to any app
                // otherwise.
                MediaSender.SendMode shareType = ActivityUtils.canShareToSameApp()
                        ? MediaSender.SendMode.SHARE_TO_SAME_APP
                        : MediaSender.SendMode.SHARE_TO_ANY_APP;
                KeyboardService ime = controller.getIme();
                PairMapperLambda mapper = new PairMapperLambda(0);
                MediaSender.SendMode inlineOnly = MediaSender.SendMode.INLINE;
                // Once the status has been sent the sender is dropped and the preview closes.
                Function1 callback = result -> {
                    controller.statusSender = null;
                    controller.dismiss();
                    return Unit.INSTANCE;
                };
                // A failed send drops the sender and is logged; the preview stays open.
                Function1 onFailure = error -> {
                    controller.statusSender = null;
                    Timber.e("Sending status failed: %s", error);
                    return Unit.INSTANCE;
                };
                shareType.getClass();
                // The status source's string form serves as the sender's cache key.
                String cacheKey = status.getSource().toString();
                cacheKey.getClass();
                boolean isVideo = status.isVideo;
                Map items = kotlin.collections.MapsKt.emptyMap();
                MediaSender sender;
                // Both senders get the same config, and each is started right away. Only the class
                // depends on whether the status is a video.
                if (isVideo) {
                    VideoDownloadSender videoSender = new VideoDownloadSender(cacheKey, new MediaSender.Config(ime, shareType, null, mapper, onFailure, callback, items));
                    videoSender.start();
                    sender = videoSender;
                } else {
                    ImageSender imageSender = new ImageSender(cacheKey, new MediaSender.Config(ime, shareType, null, mapper, onFailure, callback, items));
                    imageSender.start();
                    sender = imageSender;
                }
                // Keeping the sender on the controller holds it until one of the callbacks above
                // sets it back to null.
                controller.statusSender = sender;
                return;
            }
            default: {
                ((VibrationLevelDialog) this.field).dismiss();
                return;
            }
        }
    }
}
