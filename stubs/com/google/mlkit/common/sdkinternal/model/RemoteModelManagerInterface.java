// Stand-in for ML Kit common (com.google.mlkit:common), which the Maven registry does not serve:
// the manager of one model type, as RemoteModelManager hands work on to it.
package com.google.mlkit.common.sdkinternal.model;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.model.DownloadConditions;
import com.google.mlkit.common.model.RemoteModel;

public interface RemoteModelManagerInterface<T extends RemoteModel> {
    Task<Void> download(T model, DownloadConditions conditions);

    Task<Void> deleteDownloadedModel(T model);
}
