/*
 * Starts the current step on the activity's viewModel, which SetupFlowCallback must have assigned
 * first.
 */
package app.evnefen;

/**
 * Runnable that starts an easy-config step.
 */
public final class SetupStepStarter implements Runnable {
    public final EvneFenActivity activity;

    public SetupStepStarter(EvneFenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run(){
        activity.viewModel.startStep();
    }
}
