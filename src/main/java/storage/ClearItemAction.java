/*
 * Callback that clears one StorageClearable. run logs two analytics events, posts a loading state
 * and cancels the view model's previous job. It then launches ClearAndRefreshBlock on the IO
 * dispatcher in the view model's scope and stores that job in currentJob.
 */
package storage;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import com.ixtebex.storage.LoadState;
import com.ixtebex.storage.StorageManagementViewModel;
import com.ixtebex.storage.StorageSettingsActivity;

import analytics.AnalyticsLogger;

import app.common2.Callback;

import app.eventname.AnalyticsEvent;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public final class ClearItemAction implements Callback {
    public final StorageSettingsActivity activity;
    public final StorageClearable clearable;

    public ClearItemAction(StorageSettingsActivity activity, StorageClearable clearable) {
        this.activity = activity;
        this.clearable = clearable;
    }

    @Override
    public final void run() {
        StorageManagementViewModel viewModel = (StorageManagementViewModel) activity.viewModel.getValue();
        // Throws NullPointerException here if clearable is null, before any event is logged.
        clearable.getClass();
        AnalyticsLogger.logEvent(AnalyticsEvent.STORAGE_ITEM_CLEARED);
        AnalyticsLogger.logEvent(clearable.getEvent());
        viewModel.loadState.postValue(new LoadState.LoadingState("Clearing..."));
        // Cancelling first and then overwriting currentJob keeps at most one job referenced.
        // Cancellation is cooperative, so the old job may still run briefly.
        Job job = viewModel.currentJob;
        if (job != null) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        kotlinx.coroutines.CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        viewModel.currentJob = BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ClearAndRefreshBlock(clearable, viewModel, null));
    }
}
