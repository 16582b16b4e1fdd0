// Stand-in for ML Kit common (com.google.mlkit:common), which the Maven registry does not serve:
// the registry of per-model-type managers. MlKitContext registers the digital ink model's manager
// (the stand-in InkModelStore); other model types have none, so their downloads fail with ML Kit's
// "no modelmanager registered" error.
package com.google.mlkit.common.model;

import com.google.firebase.inject.Provider;
import com.google.mlkit.common.sdkinternal.model.RemoteModelManagerInterface;

import java.util.Map;

public class RemoteModelManager {
    /**
     * Manager per model class. Internal in the library; R8 inlined the library's download and
     * delete into the app, which reads this map directly.
     */
    public final Map<Class<? extends RemoteModel>, Provider<? extends RemoteModelManagerInterface<? extends RemoteModel>>> providers;

    public RemoteModelManager(
            Map<Class<? extends RemoteModel>, Provider<? extends RemoteModelManagerInterface<? extends RemoteModel>>> providers) {
        this.providers = providers;
    }
}
