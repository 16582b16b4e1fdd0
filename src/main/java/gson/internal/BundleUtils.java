package gson.internal;

import android.os.Bundle;

import calls.Registry;
import collections.ArrayUtils;
import flow.util.CollectionUtils;
import image.decode.ErrorLogger;
import format.StringFormat;
import http.Call;
import http.Client;
import http.Dispatcher;
import provider.Defaults;
import provider.ValueProvider;
import stats.Counters;
import tasks.ResultConverter;
import tasks.Task;
import tasks.Tasks;

import j$.util.DesugarCollections;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class BundleUtils implements ValueProvider, ResultConverter {

    public static final BundleUtils INSTANCE = new BundleUtils();
    public static final BundleUtils SECOND_INSTANCE = new BundleUtils();

    /**
     * Cancels queued calls whose tag, stored under Object.class, is among the given strings.
     */
    public static final void cancelMatching(Client client, String...strings) {
        
        // Forces a NullPointerException on a null client before any work is done.
        client.getClass();
        Iterator iterator;
        Dispatcher dispatcher = client.dispatcher;
        // The varargs array is copied, so caller changes made during cancellation don't affect
        // matching.
        String as[] = Arrays.copyOf(strings, strings.length);
        dispatcher.getClass();
        // Calls are snapshotted under the dispatcher lock, and cancel runs only after the lock is
        // released.
        synchronized(dispatcher) {
            ArrayDeque<Registry.Entry> queue = dispatcher.queue;
            ArrayList collection = new ArrayList(CollectionUtils.sizeHint(queue, 10));
            for (Registry.Entry entry : queue)
            {
                collection.add(entry.call);
            }

            iterator = DesugarCollections.unmodifiableList((List)collection).iterator();
                
        }
        while (iterator.hasNext()) {
            Call call = (Call)iterator.next();
            if (ArrayUtils.contains(as, Object.class.cast(call.request().tags.get(Object.class)))) {
                call.cancel();
            }
        }
    }

    /**
     * Returns the nested bundle under key. When it is absent or of another type, the miss is
     * logged and null is returned, so callers must check for null.
     */
    public static final Bundle getRequiredBundle(String key, Bundle from) {
        Bundle bundle = from.getBundle(key);
        if (bundle != null) {
            return bundle;
        }
        ErrorLogger.log(StringFormat.format("No valid saved state was found for the key '", key,
                "'. It may be missing, null, or not of the expected type. This can occur if the value was saved with a different type or if the saved state was modified unexpectedly."));
        return null;
    }

    /**
     * Maps reader token codes to names. Any code outside 1 through 9, such as 0 or 10, reports
     * END_DOCUMENT.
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

    @Override
    public Task convert(Object obj) {
        Bundle bundle = (Bundle)obj;
        int i = Counters.COUNT;
        // A bundle containing "google.messenger" resolves to null. Any other bundle, or null
        // itself, passes through unchanged.
        return ((bundle == null || !bundle.containsKey("google.messenger"))
                ? Tasks.forResult(bundle) : Tasks.forResult(null));
    }

    @Override
    public Object provide() {
        List list = Defaults.VALUES;
        return (int) com.google.android.gms.internal.measurement.i5_2.y.get().A();
    }
}
