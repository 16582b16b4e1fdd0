package app.pager;

import android.view.View;

import app.runtime.v0_2;

import app.ui.binding.PreviewBinding;

import java.util.LinkedHashMap;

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
        statusPreviewView.setLoading(true);
        WhatsAppStatusController controller = statusPreviewView.controller;
        // The controller must be assigned before any click, or this throws.
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
            throw null;
        }
        LinkedHashMap jobs = controller.jobs;
        v0_2 callback = new v0_2(statusPreviewView, 2, this.previewBinding);
        // With no current status nothing is launched, and loading stays on.
        StatusEntry currentStatus = controller.currentStatus;
        if (currentStatus != null) {
            Job job = (Job) jobs.get(currentStatus);
            // Only start a new job when none is running for this status
            if (job == null || !job.isActive()) {
                CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                // The new job replaces a finished entry for this status, so the map holds at most
                // one job per status; the callback gets the view and binding.
                jobs.put(currentStatus, BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DownloadStatusSuspend(controller, currentStatus, callback, null)));
                return;
            }
        }
    }
}
