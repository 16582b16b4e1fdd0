package storage;

import androidx.lifecycle.g1_2;

import au.w_2;

import com.ixtebex.storage.LoadState;
import com.ixtebex.storage.StorageManagementViewModel;
import com.ixtebex.storage.StorageSettingsActivity;

import analytics.AnalyticsLogger;

import app.common2.Callback;

import app.eventname.AnalyticsEvent;

import gv.t1_2;
import gv.v0_2;

public final class ClearItemAction implements Callback {
    public final StorageSettingsActivity activity;
    public final StorageClearable clearable;

    public ClearItemAction(StorageSettingsActivity activity, StorageClearable clearable) {
        this.activity = activity;
        this.clearable = clearable;
    }

    @Override
    public final void onConfirm() {
        StorageManagementViewModel viewModel = (StorageManagementViewModel) activity.viewModel.getValue();
        // getClass throws NullPointerException if clearable is null, before anything is logged.
        clearable.getClass();
        AnalyticsLogger.logEvent(AnalyticsEvent.STORAGE_ITEM_CLEARED);
        // Logs two events: the generic clear event first, then the item's own event.
        AnalyticsLogger.logEvent(clearable.getEvent());
        // The loading state is posted before the job swap, so the UI shows "Clearing..." at once.
        viewModel.loadState.j(new LoadState.LoadingState("Clearing..."));
        t1_2 job = viewModel.currentJob;
        // Cancels any earlier job, so only one clear or refresh runs at a time.
        if (job != null) {
            job.n(null);
        }
        f5.a_2 scope = g1_2.a(viewModel);
        nv.c_2 dispatcher = v0_2.a;
        // The new job replaces currentJob, so the next action can cancel it.
        viewModel.currentJob = w_2.d(scope, nv.b_2.E, null, new ExampleItem(clearable, viewModel, null), 2);
    }
}
