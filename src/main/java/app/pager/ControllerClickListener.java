/*
 * Saves the status currently shown in the preview when a click arrives. It turns loading on, reads
 * the controller's current status and starts a coroutine on the main dispatcher running
 * DownloadStatusSuspend, unless a job for that status is still active. Jobs are stored in the
 * controller's pendingDownloads map, keyed by status entry, which links repeated clicks to the
 * earlier job. The completion callback checks the status on screen at the time it finishes, not at
 * the time of the click.
 */
package app.pager;

import android.view.View;

import app.ui.binding.PreviewBinding;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import model.StatusEntry;

import whatsapp.status.DownloadStatusSuspend;
import whatsapp.status.WhatsAppStatusController;

public final class ControllerClickListener implements View.OnClickListener {
    public final StatusPreviewView previewView;
    public final PreviewBinding previewBinding;

    public ControllerClickListener(StatusPreviewView statusPreviewView, PreviewBinding previewBinding) {
        this.previewView = statusPreviewView;
        this.previewBinding = previewBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        StatusPreviewView statusPreviewView = this.previewView;
        // Loading goes on before any check. It is switched off by the completion callback or, when
        // there is no current status, right away; when an active job already exists, nothing here
        // switches it off.
        statusPreviewView.setLoading(true);
        WhatsAppStatusController controller = statusPreviewView.controller;
        if (controller == null) {
            // controller is a late-initialised property, so a click before it is set throws here
            // instead of reading null.
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        LinkedHashMap jobs = controller.pendingDownloads;
        PreviewBinding preview = this.previewBinding;
        // Told of each saved status: the saved mark replaces the download button while that
        // status is still the one on screen, and the loading state ends.
        Function1<StatusEntry, Unit> callback = saved -> {
            if (saved.equals(controller.currentStatus)) {
                preview.lottieContainer.setVisibility(View.VISIBLE);
                preview.doneLottie.playAnimation();
                preview.downloadButton.root.setVisibility(View.GONE);
            }
            statusPreviewView.setLoading(false);
            return Unit.INSTANCE;
        };
        // With no current status nothing is launched, and loading ends.
        StatusEntry currentStatus = controller.currentStatus;
        if (currentStatus != null) {
            // The lookup depends on StatusEntry equality, so an equal entry finds the same job; a
            // finished or cancelled job is treated like no job.
            Job job = (Job) jobs.get(currentStatus);
            // Only start a new job when none is running for this status
            if (job == null || !job.isActive()) {
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The new job overwrites any finished job stored for this status. The scope is
                // created for this click and not kept, so the map entry is the only reference held
                // here.
                jobs.put(currentStatus, BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadStatusSuspend(controller, currentStatus, callback)));
                return;
            }
        } else {
            statusPreviewView.setLoading(false);
        }
    }
}
