// Stand-in for ML Kit's MlKitContext (com.google.mlkit:common), which the Maven registry does not
// serve. Only the members that the app's handwriting code calls: it keeps the application context
// and the one component the app looks up, the RemoteModelManager, with the digital ink model's
// manager (the stand-in InkModelStore) registered.
package com.google.mlkit.common.sdkinternal;

import android.content.Context;

import com.google.mlkit.common.model.RemoteModelManager;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.internal.InkModelStore;

import java.util.Collections;

public class MlKitContext {
    private static MlKitContext instance;

    private final Context applicationContext;
    private final RemoteModelManager remoteModelManager;

    private MlKitContext(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.remoteModelManager = new RemoteModelManager(Collections.singletonMap(
                DigitalInkRecognitionModel.class, () -> new InkModelStore(applicationContext)));
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** Creates the shared context on the first call; later calls return the same instance. */
    public static synchronized MlKitContext initializeIfNeeded(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new MlKitContext(app != null ? app : context);
        }
        return instance;
    }

    /** The shared context; initializeIfNeeded must have run first. */
    public static synchronized MlKitContext getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MlKitContext has not been initialized");
        }
        return instance;
    }

    /** The component of the given type; this stand-in holds only the RemoteModelManager. */
    public <T> T get(Class<T> type) {
        if (type == RemoteModelManager.class) {
            return type.cast(remoteModelManager);
        }
        throw new IllegalArgumentException("No ML Kit component of type " + type.getName());
    }
}
