package app.onboarding;

import au.h0_2;

import app.ui3.FeatureTracker;

/** Records the enable step once the privacy dialog event has been handled. */
public final class EnableStepAction implements ou.a_2 {

  public final EnableBottomSheetFragment fragment;

  public EnableStepAction(EnableBottomSheetFragment enableBottomSheetFragment) {
    this.fragment = enableBottomSheetFragment;
  }

  @Override
  public final Object a() {
    FeatureTracker eventLogger = this.fragment.presenter.getEventLogger();
    FeatureTracker.Event type = FeatureTracker.Event.ENABLE_STEP_SHOWN;
    FeatureTracker.track(eventLogger, type);
    return h0_2.a;
  }
}
