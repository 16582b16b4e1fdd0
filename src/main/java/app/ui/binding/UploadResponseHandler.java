/*
 * Handles the outcome of one queued measurement upload. On a 200 or 204 status with no error, it
 * removes the queued row, then either uploads the same app's next rows or reschedules uploads. Any
 * other outcome logs a warning, marks the row for retry and reschedules. In every case the finally
 * block clears uploadInProgress and completes the upload cycle.
 */
package app.ui.binding;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import measurement.MeasurementService;
import measurement.NetworkMonitor;
import measurement.QueuedUpload;
import measurement.UploadCallback;
import measurement.UploadQueueStore;

public final class UploadResponseHandler implements UploadCallback {
    public final Object appId;
    public final Object uploadInfo;
    public final Object service;

    public UploadResponseHandler(Object appId, Object uploadInfo, Object service) {
        this.appId = appId;
        this.uploadInfo = uploadInfo;
        this.service = service;
    }

    public UploadResponseHandler(MeasurementService service, String appId, QueuedUpload uploadInfo) {
        this.service = service;
        this.appId = appId;
        this.uploadInfo = uploadInfo;
    }

    @Override
    public void onUploadComplete(String source, int status, Throwable error, byte[] body, Map headers) {
        long rowId = ((QueuedUpload) this.uploadInfo).rowId;
        MeasurementService measurementService = (MeasurementService) this.service;
        String uploadAppId = (String) this.appId;
        // These calls sit outside the try, so if either throws, the finally cleanup does not run.
        measurementService.getScheduler().checkOnSchedulerThread();
        measurementService.ensureStarted();
        try {
            // A null body becomes an empty array so the failure branch can still build a response
            // string from it.
            if (body == null) {
                body = new byte[0];
            }
            if ((status == 200 || status == 204) && error == null) {
                UploadQueueStore queueStore = measurementService.queueStore;
                MeasurementService.checkRegistered(queueStore);
                queueStore.removeQueued(rowId);
                measurementService.getLog().debug.logPair(uploadAppId, status, "Successfully uploaded batch from upload queue. appId, status");
                NetworkMonitor networkMonitor = measurementService.networkMonitor;
                MeasurementService.checkRegistered(networkMonitor);
                // Draining continues at once only while the network is connected and the same app
                // still has queued rows; that path returns without updateUploadSchedule, but the
                // finally block still runs.
                if (networkMonitor.isConnected()) {
                    UploadQueueStore pendingStore = measurementService.queueStore;
                    MeasurementService.checkRegistered(pendingStore);
                    if (pendingStore.hasQueued(uploadAppId)) {
                        measurementService.uploadForApp(uploadAppId);
                        return;
                    }
                }
                measurementService.updateUploadSchedule();
                return;
            }
            String response = new String(body, StandardCharsets.UTF_8);
            // Only the first 32 characters go into the log; a 500-character page yields 32 and an
            // empty body yields "". When a Throwable is present, it is logged instead.
            String responsePrefix = response.substring(0, Math.min(32, response.length()));
            measurementService.getLog().warning.logTriple("Network upload failed. Will retry later. appId, status, error", uploadAppId, status, error == null ? responsePrefix : error);
            UploadQueueStore queueStore = measurementService.queueStore;
            MeasurementService.checkRegistered(queueStore);
            queueStore.markForRetry(rowId);
            measurementService.updateUploadSchedule();
        } finally {
            measurementService.uploadInProgress = false;
            measurementService.completeUploadCycle();
        }
    }
}
