/*
 * Holds the phrase-to-emoji map that EmojiSuggestions.search reads, and fills it once from the
 * bundled JSON asset on a background coroutine. Until that load finishes, or if it fails,
 * suggestionsMap stays the empty map and lookups simply find nothing. initializeIfRequired returns
 * at once, and the parsed map is swapped in as a whole when parsing succeeds.
 */
package app.emoji.suggestions;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi._MoshiKotlinExtensionsKt;

import app.module.AppModule;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import common.MoshiProvider;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KTypeProjection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import okio.Okio;
import okio.RealBufferedSource;
import okio.Source;

import app.crashreport.CrashlyticsErrorLogger;
import logging.ErrorLogger;

public final class EmojiSuggestionsMap {

    /**
     * Volatile so that a map published by the IO thread is visible to readers; it is replaced as a
     * whole and never modified in place here.
     */
    public static volatile Map<String, ? extends List<String>> suggestionsMap = MapsKt.emptyMap();
    // Set once the background load has been started
    public static volatile boolean initialized = false;
    /**
     * Moshi adapter for Map<String, List<String>>, built from Kotlin reflection types so the full
     * parameterized type is known when parsing.
     */
    public static final JsonAdapter<Map<String, List<String>>> mapSerializer = _MoshiKotlinExtensionsKt.adapter(
            MoshiProvider.moshi,
            Reflection.typeOf(
                    Map.class,
                    KTypeProjection.Companion.invariant(Reflection.typeOf(String.class)),
                    KTypeProjection.Companion.invariant(
                            Reflection.typeOf(List.class, KTypeProjection.Companion.invariant(Reflection.typeOf(String.class))))));

    /**
     * initialized is set before the launch, so later calls return at once even if this load fails
     * and the map stays empty.
     */
    public static final void initializeIfRequired() {
        if (initialized) return;
        initialized = true;

        // Parses the bundled emoji suggestions asset in the background
        final class LoadSuggestions extends SuspendLambda implements Function2<Object, Object, Object> {
            @Override
            public final Object invoke(Object scope, Object completion) {
                CoroutineScope coroutineScope = (CoroutineScope) scope;
                return ((LoadSuggestions) create(coroutineScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Continuation create(Object value, Continuation completion) {
                return new LoadSuggestions(2, completion);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                // throwOnFailure rethrows if the coroutine was resumed with a failure, before any
                // asset work starts.
                ResultKt.throwOnFailure(result);
                try {
                    InputStream stream = AppModule.getAppContext().getAssets().open("emoji_suggestions_map.json");
                    stream.getClass();
                    Source rawSource = Okio.source(stream);
                    RealBufferedSource source = new RealBufferedSource(rawSource);
                    try {
                        // A null parse result leaves the previous map in place.
                        Map<String, List<String>> map = mapSerializer.fromJson(source);
                        if (map != null) {
                            suggestionsMap = map;
                        }
                    } catch (Throwable t) {
                        // closeFinally closes the source without hiding t, and t is then rethrown;
                        // an Exception reaches the outer catch, while anything else propagates.
                        CloseableKt.closeFinally(source, t);
                        throw t;
                    }
                    // On success the source is closed here. The failure path closes it through CloseableKt.closeFinally
                    // instead.
                    source.close();
                } catch (Exception e) {
                    // Any exception from opening or parsing is wrapped and recorded, and the
                    // coroutine still completes normally.
                    ErrorLogger reporter = AppModule.getFirebaseCrashlytics();
                    Exception failure = new Exception("Failed to load emoji suggestions map", e);
                    ((CrashlyticsErrorLogger) reporter).recordException(failure);
                }
                return Unit.INSTANCE;
            }

            public LoadSuggestions(int arity, Continuation completion) {
                super(arity, completion);
            }
        }
        // Runs on the IO dispatcher in a new scope, so opening and parsing the asset stays off the
        // caller's thread.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadSuggestions(2, null));
    }
}
