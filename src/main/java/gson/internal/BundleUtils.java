/*
 * Holds unrelated static helpers: cancelling queued OkHttp calls whose tag matches a given string,
 * fetching a nested Bundle by key, naming JSON token codes, and a Tasks continuation that filters
 * Bundles.
 */
package gson.internal;

import android.os.Bundle;

import image.decode.ErrorLogger;
import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;
import java.util.Iterator;

import kotlin.collections.ArraysKt;

public final class BundleUtils implements SuccessContinuation {

    public static final BundleUtils INSTANCE = new BundleUtils();
    public static final BundleUtils SECOND_INSTANCE = new BundleUtils();

    /**
     * Only calls still waiting in the dispatcher queue are examined; running calls are left alone.
     * A call is cancelled when its Object-typed request tag equals one of the strings. An untagged
     * call matches only if a null was passed among the strings.
     */
    public static final void cancelMatching(OkHttpClient client, String...strings) {
        
        client.getClass();
        Iterator iterator;
        Dispatcher dispatcher = client.dispatcher();
        String as[] = Arrays.copyOf(strings, strings.length);
        dispatcher.getClass();
        // Dispatcher.queuedCalls snapshots the queued calls under the dispatcher lock, so cancel
        // runs only after the lock is released.
        iterator = dispatcher.queuedCalls().iterator();
        while (iterator.hasNext()) {
            Call call = (Call)iterator.next();
            if (ArraysKt.contains(as, Object.class.cast(call.request().tag(Object.class)))) {
                call.cancel();
            }
        }
    }

    /**
     * Returns the nested Bundle stored under key. When getBundle gives null, the message is logged
     * and null is returned, so callers must handle a null result.
     */
    public static final Bundle getRequiredBundle(String key, Bundle from) {
        Bundle bundle = from.getBundle(key);
        if (bundle != null) {
            return bundle;
        }
        ErrorLogger.log("No valid saved state was found for the key '" + key
                + "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly.");
        return null;
    }

    /**
     * Maps token codes 1 to 9 to their names, for example 7 to "NUMBER". Any other code, such as 0
     * or 10, falls through to "END_DOCUMENT".
     */
    public static String tokenName(int i) {
        switch (i) {
            case 1:
                return "BEGIN_ARRAY";

            case 2:
                return "END_ARRAY";

            case 3:
                return "BEGIN_OBJECT";

            case 4:
                return "END_OBJECT";

            case 5:
                return "NAME";

            case 6:
                return "STRING";

            case 7:
                return "NUMBER";

            case 8:
                return "BOOLEAN";

            case 9:
                return "NULL";
        }
        return "END_DOCUMENT";
    }

    /**
     * A null bundle, or one without the "google.messenger" key, is passed through unchanged as the
     * task result. A bundle that contains that key is replaced by a null result.
     */
    @Override
    public Task then(Object obj) {
        Bundle bundle = (Bundle)obj;
        return ((bundle == null || !bundle.containsKey("google.messenger"))
                ? Tasks.forResult(bundle) : Tasks.forResult(null));
    }
}
