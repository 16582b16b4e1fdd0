/*
 * Serves as the callback passed with the privacy-dialog-shown event. When invoked, it tracks the
 * enable-step-shown event through the fragment's presenter logger and returns Unit.
 */
package app.onboarding;

import app.ui3.FeatureTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Records the enable step once the privacy dialog event has been handled. */
public final class EnableStepAction implements Function0 {

  public final EnableBottomSheetFragment fragment;

  public EnableStepAction(EnableBottomSheetFragment enableBottomSheetFragment) {
    this.fragment = enableBottomSheetFragment;
  }

  @Override
  public final Object invoke() {
    // The presenter is read without a null check. onViewCreated creates this action only when the
    // presenter is non-null.
    FeatureTracker eventLogger = this.fragment.presenter.getEventLogger();
    FeatureTracker.Event type = FeatureTracker.Event.ENABLE_STEP_SHOWN;
    FeatureTracker.track(eventLogger, type);
    return Unit.INSTANCE;
  }
}
