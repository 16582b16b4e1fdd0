/*
 * Receives an OkHttp call's outcome and turns it into a RequestQueue.Result. Delivery is scheduled
 * on the main thread no sooner than retryDelayMs after startTimeMs. Failures go through
 * DeliverFailureAction, while responses are classified by status, body and cancel flag, parsed
 * with the request's responseParser, and wrapped in a DeliverResultTask. Both paths end in
 * DeliverResultTask, which removes the request from inFlightRequests and calls its listener.
 */
package app.network;

import java.io.IOException;
import java.util.Objects;

import app.common2.MainThreadUtils;

import kotlin.Unit;
import kotlin.io.CloseableKt;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.RealBufferedSource;

import ui.platform.CommonUtils;

/** OkHttp3 Callback */
public final class HttpCallback implements Callback {
   public final RequestQueue queue;
   /**
    * Start time on the SystemClock.uptimeMillis clock, which deliverAfterDelay subtracts from the
    * current uptime.
    */
   public final long startTimeMs;
   public final Request<Object> request;

   public HttpCallback(RequestQueue queue, long startTimeMs, Request<Object> request) {
      this.queue = queue;
      this.startTimeMs = startTimeMs;
      this.request = request;
   }

   @Override
   public final void onFailure(Call call, IOException e) {
      Request<Object> request = this.request;
      long retryDelay = request.retryDelayMs;
      RequestQueue requestQueue = queue;
      DeliverFailureAction deliverFailureAction = new DeliverFailureAction(requestQueue, call, request, e);
      RequestQueue.deliverAfterDelay(requestQueue, startTimeMs, retryDelay, deliverFailureAction);
   }

   @Override
   public final void onResponse(Call call, Response response) throws IOException {
      RequestQueue queueNow = queue;
      long startTime = startTimeMs;
      try {
         int statusCode = response.code();
         ResponseBody responseBody = response.body();
         boolean successful = 200 <= statusCode && statusCode < 300;
         NetworkException networkException = null;
         Request<Object> requestNow = request;
         RequestQueue.Result result;
         if (!successful) {
            // Only 2xx counts as success; other statuses become an error by range. For example,
            // 404 gives ClientErrorException, 503 gives ServerErrorException, and 302 gives an
            // HttpException with message "HTTP 302".
            NetworkException error = 400 <= statusCode && statusCode < 500 ? new ClientErrorException(statusCode)
                  : 500 <= statusCode && statusCode < 600 ? new ServerErrorException(statusCode)
                  : new HttpException("HTTP " + statusCode, null);
            result = new RequestQueue.Result.Failure(error);
         } else if (responseBody == null) {
            result = new RequestQueue.Result.Failure(new ParsingException("Response was null"));
         } else if (requestNow.canceled) {
            result = new RequestQueue.Result.Failure(new ParsingException("Cancelled"));
         } else {
            ErrorCapturingSource errorCapturingSource = new ErrorCapturingSource(Objects.requireNonNull(responseBody.source()));
            try {
               // The parser reads through ErrorCapturingSource, so any IOException from the body
               // stream is recorded before it reaches the parser.
               Object parsedObj = requestNow.responseParser.invoke(new RealBufferedSource(errorCapturingSource));
               result = new RequestQueue.Result.Success(parsedObj);
            } catch (Exception e) {
               // a read failure inside the parser is reported as the network error it was
               IOException readErr = errorCapturingSource.readError;
               if (readErr != null) {
                  networkException = CommonUtils.toNetworkException(readErr, requestNow);
               }
               // With no recorded read error, the exception counts as a parse failure with message
               // "Parsing error: Failed to parse response" and the exception as cause.
               result = networkException == null
                     ? new RequestQueue.Result.Failure(new ParsingException("Parsing error: " + "Failed to parse response", e))
                     : new RequestQueue.Result.Failure(networkException);
            }
         }
         DeliverResultTask deliverResultTask = new DeliverResultTask(call, requestNow, result, queueNow);
         // Example: with retryDelayMs 300 and a response parsed 100 ms after start, the task is
         // posted about 200 ms later.
         RequestQueue.deliverAfterDelay(queueNow, startTime, requestNow.retryDelayMs, () -> {
            MainThreadUtils.runOnMainThread(deliverResultTask);
            return Unit.INSTANCE;
         });
      } catch (Throwable t) {
         try {
            throw t;
         } finally {
            // On any throwable, the response is closed with that throwable passed to closeFinally
            // and the throwable is rethrown; the normal path closes the response below.
            CloseableKt.closeFinally(response, t);
         }
      }
      response.close();
   }
}
