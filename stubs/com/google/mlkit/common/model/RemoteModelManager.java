// Stand-in for ML Kit common (com.google.mlkit:common), which the Maven registry does not serve:
// the registry of per-model-type managers. No model type has a manager in this stand-in, so every
// download fails with ML Kit's "no modelmanager registered" error and nothing is ever stored.
package com.google.mlkit.common.model;

import com.google.firebase.inject.Provider;
import com.google.mlkit.common.sdkinternal.model.RemoteModelManagerInterface;

import java.util.Collections;
import java.util.Map;

public class RemoteModelManager {
    /**
     * Manager per model class. Internal in the library; R8 inlined the library's download and
     * delete into the app, which reads this map directly. Empty here.
     */
    public final Map<Class<? extends RemoteModel>, Provider<? extends RemoteModelManagerInterface<? extends RemoteModel>>> providers =
            Collections.emptyMap();
}
