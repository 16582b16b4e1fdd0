package app.pager;

import android.view.View;

import au.w_2;

import app.runtime.v0_2;

import app.ui.binding.PreviewBinding;

import gv.f0_2;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import lv.o_2;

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
            Intrinsics.e("controller");
            throw null;
        }
        LinkedHashMap jobs = controller.jobs;
        v0_2 callback = new v0_2(statusPreviewView, 2, this.previewBinding);
        // With no current status nothing is launched, and loading stays on.
        StatusEntry currentStatus = controller.currentStatus;
        if (currentStatus != null) {
            Job job = (Job) jobs.get(currentStatus);
            // Only start a new job when none is running for this status
            if (job == null || !job.h()) {
                nv.c_2 dispatcher = gv.v0_2.a;
                // The new job replaces a finished entry for this status, so the map holds at most
                // one job per status; the callback gets the view and binding.
                jobs.put(currentStatus, w_2.d(f0_2.a(o_2.a), null, null, new DownloadStatusSuspend(controller, currentStatus, callback, null), 3));
                return;
            }
        }
    }
}
