/*
 * Coroutine body that sends one ping for VolleyPinger. It builds the ping parameters from pingId,
 * wraps the two sinks as Volley listeners and adds a JsonObjectRequest to the shared request
 * queue. There are no suspension points, so invokeSuspend finishes in one pass right after
 * enqueueing, and the response or error reaches the sinks later through the listeners. The
 * instance VolleyPinger constructs has a null completion; launch runs a copy made by create.
 */
package app.pinger;

import galtavik.SinkAdapter;

import com.android.volley.Request;
import com.ixtebex.promoteditem.PromotedItemBinder;

import dailypinger.PingCallback;

import app.beltezo.SwitchInputMethodAction;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import photothemeupload.UploadFailureLogger;

import app.request.InstanceHolder;
import app.request.JsonObjectRequest;
import app.request.NoRetryPolicy;

import app.ui.StickerCropCallback;

@DebugMetadata(
   c = "com.ixtebex.analytics.common.dailypinger.callbacks.VolleyPinger$ping$1",
   f = "VolleyPinger.kt",
   l = {},
   m = "invokeSuspend",
   v = 1
)
public final class PingLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   public final VolleyPinger pinger;
   public final long pingId;
   public final UploadFailureLogger responseSink;
   public final PingCallback errorSink;

   public PingLambda(VolleyPinger pingerRef, long pingIdRef, UploadFailureLogger responseSinkRef, PingCallback errorSinkRef, Continuation completion) {
      super(2, completion);
      this.pinger = pingerRef;
      this.pingId = pingIdRef;
      this.responseSink = responseSinkRef;
      this.errorSink = errorSinkRef;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      // Each invoke runs on a fresh copy from create, so the captured fields are shared while
      // coroutine state is not.
      return ((PingLambda) this.create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      UploadFailureLogger responseSink = this.responseSink;
      PingCallback errorSink = this.errorSink;
      return new PingLambda(this.pinger, this.pingId, responseSink, errorSink, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows a failure passed in on resume; on the first run the argument is Unit.
      ResultKt.throwOnFailure(result);
      SwitchInputMethodAction response = new SwitchInputMethodAction(1, this.responseSink);
      SinkAdapter error = new SinkAdapter(3, this.errorSink);
      VolleyPinger pinger = this.pinger;
      // Both suppliers are called here, on the coroutine's thread, not when the pinger was built.
      Map<String, Object> params = pinger.paramsProvider.invoke(new Long(this.pingId));
      Request request = new JsonObjectRequest(1, pinger.urlSupplier.invoke(), params, new StickerCropCallback(response), new PromotedItemBinder(3, error), null, 96);
      request.setRetryPolicy(new NoRetryPolicy(20000));
      InstanceHolder.FACTORY.getInstance().requestQueue.add(request);
      return Unit.INSTANCE;
   }
}
