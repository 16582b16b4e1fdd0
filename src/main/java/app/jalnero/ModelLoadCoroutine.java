/*
 * A coroutine body that loads the seq2seq native library and model into a JalneroTransliteration,
 * timing both steps with a Firebase Performance trace. It writes nativeHandle and released on that
 * shared object, and reports a zero handle to crash reporting as a non-fatal exception. invoke
 * builds a fresh instance through create and runs invokeSuspend once, so the body finishes in a
 * single pass with no suspension point.
 */
package app.jalnero;

import kotlin.ResultKt;
import kotlin.Unit;

import com.ixtebex.suggestions.nativesuggestions.transliteration.JalneroTransliteration;
import com.google.firebase.perf.application.AppStateMonitor;
import com.google.firebase.perf.metrics.Trace;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.util.Clock;

import app.logging.CrashReporter;
import app.logging.DefaultCrashReporter;
import app.module.AppModule;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(
    c = "com.ixtebex.suggestions.nativesuggestions.transliteration.JalneroTransliteration$initializeIfRequiredAndNotDoneAlready$1",
    f = "JalneroTransliteration.kt",
    l = {},
    m = "invokeSuspend",
    v = 1)
public final class ModelLoadCoroutine extends SuspendLambda
    implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
  // The object whose model fields this coroutine writes; each copy made by create shares it.
  public final JalneroTransliteration transliteration;

  public ModelLoadCoroutine(JalneroTransliteration transliteration, Continuation<? super ModelLoadCoroutine> continuation) {
    super(2, (Continuation) continuation);
    this.transliteration = transliteration;
  }

  @Override
  public final Object invoke(CoroutineScope coroutinescope, Continuation<? super Unit> continuation) {
    // Each invoke runs on a new instance from create, and Unit stands in as the first resumed
    // value.
    return ((ModelLoadCoroutine) create(coroutinescope, continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new ModelLoadCoroutine(transliteration, continuation);
  }

  @Override
  public final Object invokeSuspend(Object value) {
    CoroutineSingletons coroutinesingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    // If the incoming value carries a failure, this rethrows it before any loading starts.
    ResultKt.throwOnFailure(value);
    AppModule.getFirebasePerformance();
    // The trace spans both the library load and the model load, which sit between start and stop.
    Trace trace =
        new Trace(
            "jalnero_load",
            TransportManager.getInstance(),
            new Clock(),
            AppStateMonitor.getInstance(),
            GaugeManager.getInstance());
    trace.start();
    // If the library cannot be found, loadLibrary throws UnsatisfiedLinkError, which leaves this
    // body before the trace is stopped.
    System.loadLibrary("seq2seq");
    transliteration.nativeHandle =
        JalneroTransliteration.loadModel(transliteration, transliteration.assets);
    transliteration.released = false;
    trace.stop();
    // A zero handle means no model is in memory. The cast assumes the crash reporter is the
    // default implementation.
    if (transliteration.nativeHandle == 0L) {
      transliteration.loaded = true;
      CrashReporter crashReporter = AppModule.getFirebaseCrashlytics();
      ((DefaultCrashReporter) crashReporter)
          .logException(new Exception("Failed to load seq2seq model to memory."));
    }
    return Unit.INSTANCE;
  }
}
