/*
 * Coroutine body that loads the emoji search tag map for its owner while timing the work with a
 * Firebase performance trace. It parses the bundled emoji_search_map.json asset into a HashMap
 * with the companion's tags-map adapter and stores that map on the owner. It then adds the entries
 * of a second static map and hands the remote-config extra JSON to the owner's extra-map flow.
 * Calling l builds a fresh instance through o and runs q on it, and any failure is rethrown
 * unchanged.
 */
package app.emoji.search;

import au.h0_2;
import au.s_2;

import com.google.android.gms.internal.measurement.zi_2;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;

import eu.f_2;

import gu.e_2;
import gu.i_2;

import gv.e0_2;

import java.io.InputStream;
import java.util.HashMap;

import ms.h_2;

import ou.p_2;

import uw.a0_2;
import uw.r_2;

import app.module.AppModule;

import app.remoteconfig.AppConfig;

@e_2(c = "com.ixtebex.emoji.search.LorneLio$loadIfNeeded$1", f = "LorneLio.kt", l = {}, m = "invokeSuspend", v = 1)
public final class LoadEmojiMapAction extends i_2 implements p_2 {
    // Supplies the assets that are read and receives the extraMap and extraMapFlow updates.
    public final LorneLio owner;

    public LoadEmojiMapAction(LorneLio lorneLio, f_2<? super LoadEmojiMapAction> continuation) {
        super(2, (f_2) continuation);
        this.owner = lorneLio;
    }

    @Override
    public final Object l(Object obj, Object obj2) {
        e0_2 coroutineScope = (e0_2) obj;
        f_2 continuation = (f_2) obj2;
        // A new instance is made for each call, carrying the same owner but the continuation
        // passed in.
        return ((LoadEmojiMapAction) o(continuation, coroutineScope)).q(h0_2.a);
    }

    @Override
    public final f_2 o(f_2 continuation, Object obj) {
        return new LoadEmojiMapAction(this.owner, continuation);
    }

    @Override
    public final Object q(Object obj) {
        try {
            HashMap hashMap;
            s_2.b(obj);
            AppModule.getFirebasePerformance().a.getClass();
            Trace trace = new Trace("emoji_search_load", h_2.U,
                    new com.google.firebase.perf.util.a_2(), ds.a_2.a(), GaugeManager.getInstance());
            trace.start();
            LorneLio lorneLio = owner;
            InputStream inputStream = lorneLio.storage.getAssets().open("emoji_search_map.json");
            r_2 source = dq.i_2.c(inputStream);
            a0_2 buffered = new a0_2(source);
            try {
                hashMap = (HashMap) LorneLio.Companion.getTagsMapAdapter().c(buffered);
            } catch (Throwable th) {
                // On a parse failure, zi_2.a gets the buffered source and the failure in the
                // finally block, and the failure still propagates.
                try {
                    throw th;
                } finally {
                    zi_2.a(buffered, th);
                }
            }
            // This runs only after a successful parse.
            buffered.close();
            // A null parse result is replaced by an empty map, so extraMap is never null after
            // this and putAll below has a target.
            if (hashMap == null) {
                hashMap = new HashMap<>();
            }
            // The map is stored before the merge, and because it is the same object the owner's
            // extraMap also gets the added entries.
            lorneLio.extraMap = hashMap;
            hashMap.putAll(bu.a0_2.x);
            lorneLio.extraMapFlow.a(AppConfig.getString2("emoji_search_map_extra_json"));
            // The trace stops only on the success path.
            trace.stop();
            return h0_2.a;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
