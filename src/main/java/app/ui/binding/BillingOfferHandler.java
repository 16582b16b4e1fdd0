/*
 * Acts both as an activity-result callback for the billing proxy activity and as a measurement
 * service context, with one untyped field, rootView, whose real type depends on the constructor
 * used. onResult treats rootView as the proxy activity: it forwards the billing response code to
 * the activity's result receiver, logs any unsuccessful outcome and finishes the activity.
 * checkSchedulerThread treats rootView as the measurement runtime instead, so each instance suits
 * only the role matching how it was built.
 */
package app.ui.binding;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.h0_2;

import java.util.HashMap;

import checks.Arguments;
import defaults.ServiceDefaults;
import measurement.EventLog;
import measurement.MeasurementRuntime;
import measurement.ServiceContext;
import measurement.TaskScheduler;
import result.ActivityOutcome;
import result.ResultCallback;
import timing.TimeSource;

public class BillingOfferHandler implements ResultCallback, ServiceContext {

  public final Object rootView;

  public BillingOfferHandler() {
    rootView = new HashMap<>();
    new HashMap<>();
  }

  public BillingOfferHandler(Object rootView) {
    this.rootView = rootView;
  }

  public BillingOfferHandler(MeasurementRuntime runtime) {
    Arguments.checkNotNull(runtime);
    this.rootView = runtime;
  }

  @Override
  public TimeSource getTimeSource() {
    throw null;
  }

  @Override
  public EventLog getLog() {
    throw null;
  }

  @Override
  public void onResult(Object obj) {
    // rootView must be the proxy activity here, otherwise the cast throws ClassCastException; the
    // response code is read from the result intent first, and the receiver gets null extras when
    // the result carries no intent.
    ProxyBillingActivityV2 proxyBillingActivityV2 = (ProxyBillingActivityV2) rootView;
    ActivityOutcome outcome = (ActivityOutcome) obj;
    Intent intent = outcome.data;
    int responseCode = h0_2.e(intent, "ProxyBillingActivityV2").a;
    ResultReceiver resultReceiver = proxyBillingActivityV2.a0;
    if (resultReceiver != null) {
      resultReceiver.send(responseCode, intent == null ? null : intent.getExtras());
    }
    int resultCode = outcome.resultCode;
    // Logs only when the dialog did not return -1 (Activity.RESULT_OK) or the response code is not
    // 0; the activity is finished in every case.
    if (resultCode != -1 || responseCode != 0) {
      h0_2.h(
              "ProxyBillingActivityV2",
              "External offer dialog finished with resultCode: "
                      + resultCode
                      + " and billing's responseCode: "
                      + responseCode
      );
    }
    proxyBillingActivityV2.finish();
  }

  @Override
  public ServiceDefaults getDefaults() {
    throw null;
  }

  @Override
  public TaskScheduler getScheduler() {
    throw null;
  }

  @Override
  public Context getContext() {
    throw null;
  }

  /**
   * Needs the MeasurementRuntime constructor; the scheduler goes through
   * MeasurementRuntime.checkInitialized before the thread assertion.
   */
  public void checkSchedulerThread() {
    TaskScheduler scheduler = ((MeasurementRuntime) rootView).scheduler;
    MeasurementRuntime.checkInitialized(scheduler);
    scheduler.checkOnSchedulerThread();
  }
}
