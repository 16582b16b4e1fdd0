/*
 * Routes a view click to one of three behaviours, chosen by the action code given at construction,
 * and casts the shared target to the type that code expects. Code 0 closes a
 * StickerPermissionToastActivity and code 1 runs a Callback. Any other value resets an
 * EmojiFontDownloadView's view model: it cancels and clears the running download job, returns the
 * state to the download view with no progress, and redraws.
 */
package app.stickers.received;

import android.view.View;

import com.ixtebex.emoji.fontdownload.ui.EmojiFontDownloadView;
import com.ixtebex.stickers.types.receivedsticker.StickerPermissionToastActivity;

import emoji.download.EmojiFontDownloadStatus;
import emoji.download.EmojiFontDownloadViewModel;

import app.common2.Callback;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int action;

    public ClickDispatcher(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                final var target = (StickerPermissionToastActivity) this.target;
                target.finish();
                break;
            }
            case 1: {
                final var target = (Callback) this.target;
                target.run();
                break;
            }
            // Every action other than 0 or 1 lands here, so the target must be an
            // EmojiFontDownloadView or the cast throws ClassCastException.
            default: {
                final var target = (EmojiFontDownloadView) this.target;
                EmojiFontDownloadViewModel viewModel = target.viewModel;
                // viewModel is a late-set property; the helper throws when it was never assigned,
                // so the next line is never reached.
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                final var downloadJob = viewModel.downloadJob;
                if (downloadJob != null) downloadJob.cancel(null);
                // Clearing the field after cancelling means a second reset finds no job and skips
                // the cancel.
                viewModel.downloadJob = null;

                viewModel.state = EmojiFontDownloadStatus.DOWNLOAD_VIEW;
                viewModel.progress = null;
                // State and progress are reset first so that the redraw reads the new values.
                viewModel.updateView();
                break;
            }
        }
    }
}
