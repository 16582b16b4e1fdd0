package app.setupflow;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.common2.ViewExtensions;
import app.dialog.DialogPresentation;
import app.evnefen.DisableGboardRunnable;
import app.evnefen.EvneFenActivity;
import app.evnefen.SetupClickListener;
import app.evnefen.SetupStep;
import app.evnefen.SetupStepStarter;
import app.hint.ChooseHintController;
import app.remoteconfig.ValueProvider;
import app.ui.binding.StepBinding;
import app.ui.extensions.ActivityStateKt;
import app.ui3.FeatureTracker;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.evnefen.utils.EvneFenAudioMuteButton;
import com.ixtebex.evnefen.utils.EvneFenButtonAnimationView;
import com.ixtebex.settings.SettingsStore;

import evnefen.ChooseHintCallbacks;

import gboard.GboardDialogHelper;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;

/**
 * The easy-config screen with its two step cards, enable and choose. The activity decides the
 * step and calls {@link #showStep}; this class shows it, highlights the step's button and plays
 * the step's guide clip. Subclasses add other looks, such as the intro overlay.
 */
public class SetupFlow implements ChooseHintCallbacks {

    /** Delay between showing a step and starting its highlight and guide clip. */
    public static final long STEP_START_DELAY_MS = 500L;

    /**
     * Easy-config screen variants selected by remote config. The config value is the variant's
     * number, e.g. 20 selects V20.
     */
    public enum Variant implements ValueProvider<Long> {
        V12(12L),
        V20(20L),
        V21(21L);

        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
        private final long value;

        Variant(long value) {
            this.value = value;
        }

        @Override
        public Long getValue() {
            return value;
        }

        public static EnumEntries<Variant> getEntries() {
            return $ENTRIES;
        }
    }

    public final EvneFenActivity activity;
    /** Built on first use, since it reads remote config. */
    public final Lazy chooseHintController;
    /** Set when the step moves from ENABLE to CHOOSE; the next picker launch consumes it. */
    public boolean cameFromEnableStep;
    public SetupStep step;
    /** Set while the enable bottom sheet plays its own clip, so the step clip is skipped once. */
    public boolean privacyPromptShown;
    /** Posted by {@link #showStep}, so a newer step replaces a start still pending. */
    public final Runnable stepStarter;
    public View rootView;
    public StepBinding enableStep;
    public StepBinding chooseStep;
    /** Mute button of the active step. */
    public List<EvneFenAudioMuteButton> audioMuteButtons = CollectionsKt.emptyList();
    /** Button highlight of the active step. */
    public List<EvneFenButtonAnimationView> animationViews = CollectionsKt.emptyList();

    public SetupFlow(EvneFenActivity activity) {
        this.activity = activity;
        this.stepStarter = new SetupStepStarter(activity);
        this.chooseHintController = LazyKt.lazy(() -> new ChooseHintController(activity, this));
    }

    public final EvneFenActivity getActivity() {
        return activity;
    }

    public List<EvneFenAudioMuteButton> getHighlightedButtons() {
        return audioMuteButtons;
    }

    public List<EvneFenButtonAnimationView> getHighlightedViews() {
        return animationViews;
    }

    /** Whether an intro overlay is attached; only subclasses have one. */
    public boolean isIntroBound() {
        return false;
    }

    public final boolean shouldShowIntro() {
        return isIntroBound();
    }

    public View createView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.easy_config_v12, null, false);
        int missingId = R.id.clEnableStep;
        View enableView = ViewBindings.findChildViewById(view, R.id.clEnableStep);
        if (enableView != null) {
            missingId = R.id.clChooseStep;
            View chooseView = ViewBindings.findChildViewById(view, R.id.clChooseStep);
            if (chooseView != null) {
                missingId = R.id.tvSecurityDetails;
                TextView securityDetails = (TextView) ViewBindings.findChildViewById(view, R.id.tvSecurityDetails);
                if (securityDetails != null) {
                    enableStep = StepBinding.bind(enableView);
                    chooseStep = StepBinding.bind(chooseView);
                    enableStep.tvStepNumber.setText(R.string.easy_config_v12_step_1);
                    chooseStep.tvStepNumber.setText(R.string.easy_config_v12_step_2);
                    enableStep.btnStepAction.tvActionText.setText(R.string.easy_config_v12_activate_button_text);
                    chooseStep.btnStepAction.tvActionText.setText(R.string.easy_config_v12_select_button_text);
                    ViewExtensions.setClickListener(enableStep.btnStepAction.rootView, v -> activity.onEnableClicked());
                    ViewExtensions.setClickListener(chooseStep.btnStepAction.rootView, v -> activity.onChooseClicked());
                    // Action 0 of SetupClickListener toggles the mute state of the guide clips.
                    ViewExtensions.setClickListener(enableStep.llVolumeButton, new SetupClickListener(0, this));
                    ViewExtensions.setClickListener(chooseStep.llVolumeButton, new SetupClickListener(0, this));
                    ViewExtensions.setClickListener(securityDetails, v -> activity.openSecurityDetails());
                    rootView = view;
                    return view;
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /** Runs once the view is attached; applies the insets that may have arrived before it. */
    public void onShown() {
        applyInsets(activity.visibleRect);
        updateUi();
    }

    /** The container already takes the top and bottom insets; the steps take the sides. */
    public void applyInsets(Rect rect) {
        View view = rootView;
        if (view == null || rect == null) {
            return;
        }
        view.setPadding(rect.left, view.getPaddingTop(), rect.right, view.getPaddingBottom());
    }

    public final void showStep(SetupStep newStep) {
        if (step == SetupStep.ENABLE && newStep == SetupStep.CHOOSE) {
            cameFromEnableStep = true;
        }
        step = newStep;
        onStateChanged(newStep);
        updateUi();
        if (newStep == SetupStep.CUSTOMIZE) {
            finishSetup();
            return;
        }
        activity.mainHandler.removeCallbacks(stepStarter);
        activity.mainHandler.postDelayed(stepStarter, STEP_START_DELAY_MS);
    }

    /** Marks the active step card and hides the mute button and highlight of the others. */
    public void onStateChanged(SetupStep newStep) {
        if (enableStep == null || chooseStep == null) {
            return;
        }
        StepBinding active;
        if (newStep == SetupStep.ENABLE) {
            active = enableStep;
        } else if (newStep == SetupStep.CHOOSE) {
            active = chooseStep;
        } else {
            active = null;
        }
        for (StepBinding card : CollectionsKt.listOf(enableStep, chooseStep)) {
            boolean isActive = card == active;
            card.btnStepAction.rootView.setEnabled(isActive);
            card.btnStepAction.vBg.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);
            card.btnStepAction.ivButtonNext.setVisibility(isActive ? View.VISIBLE : View.GONE);
            card.llVolumeButton.setVisibility(isActive ? View.VISIBLE : View.GONE);
            card.btnStepAction.btnOverlayAnimateView.setVisibility(View.GONE);
            card.rootView.setAlpha(isActive ? 1f : 0.5f);
        }
        if (active != null) {
            audioMuteButtons = CollectionsKt.listOf(active.llVolumeButton);
            animationViews = CollectionsKt.listOf(active.btnStepAction.btnOverlayAnimateView);
        } else {
            audioMuteButtons = CollectionsKt.emptyList();
            animationViews = CollectionsKt.emptyList();
        }
    }

    /**
     * Setup is done. Where Gboard should be turned off, the easy-config prompt asks for it first
     * and its settings open; otherwise, and on "Maybe later", the home screen opens.
     */
    public final void finishSetup() {
        DialogPresentation prompt = GboardDialogHelper.showGboardTurnOffDialog(
                activity, activity.eventLogger, false, null, R.style.KeyboardDialogTheme, Gravity.CENTER,
                presentation -> {
                    activity.activeSession = presentation;
                    return presentation.show();
                },
                presentation -> {
                    presentation.close();
                    activity.activeSession = null;
                    return Unit.INSTANCE;
                },
                () -> {
                    new DisableGboardRunnable(activity).run();
                    return Unit.INSTANCE;
                },
                () -> {
                    activity.openHomeScreen();
                    return Unit.INSTANCE;
                });
        if (prompt == null) {
            activity.openHomeScreen();
        }
    }

    /** Starts the highlight of the current step and plays its guide clip. */
    public final void startStep() {
        if (!ActivityStateKt.isAlive(activity)) {
            return;
        }
        for (EvneFenButtonAnimationView view : getHighlightedViews()) {
            view.startAnimation();
        }
        if (privacyPromptShown) {
            privacyPromptShown = false;
            return;
        }
        FeatureTracker.Event clip = getAudioClip();
        if (clip != null) {
            playAudio(clip, () -> Unit.INSTANCE);
        }
    }

    /** The enable bottom sheet is about to show and plays its own clip. */
    public final void onPrivacyPromptShown() {
        privacyPromptShown = true;
        activity.eventLogger.stop();
    }

    /** Guide clip of the current step, or null for steps without one. */
    public final FeatureTracker.Event getAudioClip() {
        if (step == SetupStep.ENABLE) {
            return FeatureTracker.Event.ENABLE_STEP_SHOWN;
        }
        if (step == SetupStep.CHOOSE) {
            return FeatureTracker.Event.CHOOSE_STEP_SHOWN;
        }
        return null;
    }

    public final void playAudio(FeatureTracker.Event clip, Function0 onCompleted) {
        activity.eventLogger.play(clip, onCompleted);
    }

    /** Shows the mute state on the mute buttons. */
    public final void updateUi() {
        boolean muted = SettingsStore.instance.isEvneFenAudioMuted();
        for (EvneFenAudioMuteButton button : getHighlightedButtons()) {
            button.getBinding().icon.setImageResource(
                    muted ? android.R.drawable.ic_lock_silent_mode : android.R.drawable.ic_lock_silent_mode_off);
            button.setContentDescription(
                    activity.getString(muted ? R.string.easy_config_unmute_audio : R.string.easy_config_mute_audio));
        }
    }

    /** The choose hint was closed; the choose step starts over. */
    @Override
    public void onHintDismissed() {
        if (step == SetupStep.CHOOSE) {
            startStep();
        }
    }
}
