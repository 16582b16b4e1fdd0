/*
 * Owns the OkHttp client that runs requests and the set of requests still awaiting delivery, and
 * schedules result delivery on the main handler. CancelByTagTask and DeliverResultTask read or
 * change inFlightRequests only after checking that they run on the main thread. Result is the
 * outcome handed from HttpCallback to DeliverResultTask: Success carries the parsed value and
 * Failure carries a NetworkException.
 */
package app.network;

import android.os.SystemClock;

import app.common2.MainThreadUtils;

import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import tasks.SupplierRunnable;

/**
 * Queue for executing requests asynchronously
 */
public final class RequestQueue {
   public final okhttp3.OkHttpClient dispatcher;
   /**
    * Insertion-ordered set, so a request added twice is held once.
    */
   public final LinkedHashSet inFlightRequests;

   public RequestQueue(okhttp3.OkHttpClient dispatcher) {
      this.dispatcher = dispatcher;
      this.inFlightRequests = new LinkedHashSet<>();
   }

   /**
    * Waits out whatever is left of minDelayMs since startTimeMs. For example, with start 1000, now
    * 1300 and minDelayMs 500, the delay is 200 ms and postDelayed is used; with now 1600 the delay
    * is 0 and a plain post is used. startTimeMs must come from SystemClock.uptimeMillis for the
    * subtraction to hold, and the action runs on mainHandler in both cases.
    */
   public static final void deliverAfterDelay(RequestQueue queue, long startTimeMs, long minDelayMs, Function0 action) {
      long elapsedTime = SystemClock.uptimeMillis() - startTimeMs;
      long delay = Math.max(0L, minDelayMs - elapsedTime);
      if (delay > 0L) {
         SupplierRunnable supplierRunnable = new SupplierRunnable(3, action);
         MainThreadUtils.mainHandler.postDelayed(supplierRunnable, delay);
      } else {
         Runnable runnable = () -> action.invoke();
         MainThreadUtils.mainHandler.post(runnable);
      }

   }

   public interface Result<T> {
      final class Failure<T> implements Result<T> {
         public final NetworkException exception;

         public Failure(NetworkException exception) {
            this.exception = exception;
         }

         @Override
         public final boolean equals(Object o) {
            if (this == o) {
               return true;
            } else {
               if (o instanceof RequestQueue.Result.Failure) {
                  // Throwable does not override equals, so two Failures are equal only when they
                  // hold the same exception instance.
                  if (this.exception.equals(((RequestQueue.Result.Failure) o).exception)) {
                     return true;
                  }
               }
               return false;
            }
         }

         @Override
         public final int hashCode() {
            return this.exception.hashCode();
         }

         @Override
         public final String toString() {
            return "Exception(exception=" + this.exception + ")";
         }
      }

      final class Success<T> implements Result<T> {
         public final T parsed;

         public Success(T parsed) {
            this.parsed = parsed;
         }

         @Override
         public final boolean equals(Object o) {
            if (this == o) {
               return true;
            } else {
               if (o instanceof RequestQueue.Result.Success) {

                  if (Intrinsics.areEqual(this.parsed, ((RequestQueue.Result.Success) o).parsed)) {

                     return true;
                  }
               }

               return false;
            }
         }

         @Override
         public final int hashCode() {
            T parsed = this.parsed;
            // A null parsed value hashes to 0, matching Intrinsics.areEqual treating two nulls as
            // equal.
            return parsed == null ? 0 : parsed.hashCode();
         }

         @Override
         public final String toString() {
            return "Success(parsed=" + this.parsed + ")";
         }
      }
   }
}
