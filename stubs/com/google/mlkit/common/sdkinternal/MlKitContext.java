// Stand-in for ML Kit's MlKitContext (com.google.mlkit:common), which the Maven registry does not
// serve. Only the member that the app's handwriting code calls: it keeps the application context.
package com.google.mlkit.common.sdkinternal;

import android.content.Context;

public class MlKitContext {
    private static MlKitContext instance;

    private final Context applicationContext;

    private MlKitContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /** Creates the shared context on the first call; later calls return the same instance. */
    public static synchronized MlKitContext initializeIfNeeded(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new MlKitContext(app != null ? app : context);
        }
        return instance;
    }
}
