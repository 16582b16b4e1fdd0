package app.emoji.search;

import com.google.firebase.perf.metrics.Trace;

import java.io.InputStream;
import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import okio.Okio;
import okio.RealBufferedSource;
import okio.Source;

import app.module.AppModule;

import app.remoteconfig.AppConfig;

@DebugMetadata(c = "com.ixtebex.emoji.search.LorneLio$loadIfNeeded$1", f = "LorneLio.kt", l = {}, m = "invokeSuspend", v = 1)
public final class LoadEmojiMapAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LorneLio owner;

    public LoadEmojiMapAction(LorneLio lorneLio, Continuation<? super LoadEmojiMapAction> continuation) {
        super(2, (Continuation) continuation);
        this.owner = lorneLio;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // Builds a fresh instance for each invocation and runs it with the unit value.
        return ((LoadEmojiMapAction) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadEmojiMapAction(this.owner, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            HashMap hashMap;
            ResultKt.throwOnFailure(obj);
            Trace trace = AppModule.getFirebasePerformance().performance.newTrace("emoji_search_load");
            trace.start();
            LorneLio lorneLio = owner;
            InputStream inputStream = lorneLio.storage.getAssets().open("emoji_search_map.json");
            Source source = Okio.source(inputStream);
            RealBufferedSource buffered = new RealBufferedSource(source);
            try {
                hashMap = LorneLio.tagsMapType.fromJson(buffered);
            } catch (Throwable th) {
                // On failure, zi_2.a receives both the reader and the error before the error is
                // rethrown. On success, the reader is closed directly below.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(buffered, th);
                }
            }
            buffered.close();
            // A null parse result becomes an empty map, so the putAll below and later readers of
            // extraMap never see null.
            if (hashMap == null) {
                hashMap = new HashMap<>();
            }
            lorneLio.extraMap = hashMap;
            // Copied in after parsing, so these entries replace any asset entries that have the
            // same keys.
            hashMap.putAll(MapsKt.emptyMap());
            // The remote config string is published only after extraMap is in place.
            lorneLio.extraMapFlow.a(AppConfig.getString2("emoji_search_map_extra_json"));
            trace.stop();
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Checked IO exceptions from reading the asset propagate unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
