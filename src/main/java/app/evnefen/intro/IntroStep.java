/*
 * Extends the setup flow with an intro overlay drawn over the regular steps view until the intro
 * is marked seen or the keyboard is set up. createView builds the overlay and stores the steps
 * view, which is why it must run before onStateChanged or applyInsets. onStateChanged then starts
 * or stops the overlay: on INTRO it hides the steps view, loads the slide drawables once and
 * launches the slide loop; on any other step it cancels the loop, detaches the overlay and shows
 * the steps view again. binding, slideDrawables and slideIndex are shared with bindSlide and
 * SlideAdvanceRunnable.
 */
package app.evnefen.intro;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.evnefen.EvneFenActivity;
import app.evnefen.SetupStep;
import app.ui.binding.IntroPageBinding;
import app.ui.binding.LogoBinding;
import app.ui.binding.ScreenBinding;
import app.ui.binding.StepActionBinding;
import app.ui.binding.StepBinding;

import kotlinx.coroutines.BuildersKt;

import kotlin.collections.CollectionsKt;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.evnefen.utils.EvneFenAudioMuteButton;
import com.ixtebex.evnefen.utils.EvneFenButtonAnimationView;
import com.ixtebex.settings.SettingsStore;

import kotlinx.coroutines.Job;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LifecycleOwnerKt;

import app.setupflow.SetupFlow;

import app.common2.ActivityUtils;
import app.common2.ViewExtensions;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

public final class IntroStep extends SetupFlow {
    /**
     * Non-null only while the overlay is built and attached; isIntroBound and both highlight
     * getters switch on it.
     */
    public ScreenBinding binding;
    /**
     * Assigned in createView only when the overlay is built; any read before that throws
     * UninitializedPropertyAccessException.
     */
    public View stepsView;
    /**
     * Parallel to IntroSlides.SLIDES, index for index; set to an empty list when the overlay is
     * torn down.
     */
    public List<Drawable> slideDrawables;
    /**
     * Non-null while the slide loop runs, which keeps a repeated INTRO notification from launching
     * a second loop.
     */
    public Job slideJob;
    /**
     * Position in SLIDES and slideDrawables, read by bindSlide.
     */
    public int slideIndex;

    public IntroStep(EvneFenActivity evneFenActivity) {
        super(evneFenActivity);
    }

    @Override
    public final List<EvneFenAudioMuteButton> getHighlightedButtons() {
        List<EvneFenAudioMuteButton> buttons = this.audioMuteButtons;
        ScreenBinding screenBinding = this.binding;
        EvneFenAudioMuteButton volumeButton;
        if (screenBinding != null) {
            volumeButton = screenBinding.bodySection.llVolumeButton;
        } else {
            volumeButton = null;
        }
        // Appends the overlay's volume button when bound; otherwise returns the inherited buttons
        // unchanged.
        return CollectionsKt.plus(buttons, volumeButton != null ? CollectionsKt.listOf(volumeButton) : CollectionsKt.emptyList());
    }

    @Override
    public final List<EvneFenButtonAnimationView> getHighlightedViews() {
        ScreenBinding screenBinding = this.binding;
        if (screenBinding != null) {
            // While bound, the overlay's action-button animation replaces the inherited animation
            // views.
            return CollectionsKt.listOf(screenBinding.bodySection.btnStepAction.btnOverlayAnimateView);
        }
        return this.animationViews;
    }

    @Override
    public final boolean isIntroBound() {
        return this.binding != null;
    }

    @Override
    public final void onStateChanged(SetupStep setupStep) {
        ScreenBinding screenBinding = this.binding;
        // With binding null nothing happens here, and this also covers INTRO before createView has
        // built the overlay.
        if (setupStep != SetupStep.INTRO || screenBinding == null) {
            if (screenBinding != null) {
                View view = screenBinding.root;
                // Cleared first so the getters fall back to the inherited views while the teardown
                // runs.
                this.binding = null;
                Job job = this.slideJob;
                if (job != null) {
                    job.cancel(null);
                }
                this.slideJob = null;
                this.slideDrawables = CollectionsKt.emptyList();
                // Stops any running footer fade before the overlay leaves the hierarchy.
                screenBinding.footerSection.root.animate().cancel();
                ViewParent parent = view.getParent();
                ((ViewGroup) parent).removeView(view);
                View view2 = this.stepsView;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("stepsView");
                    throw null;
                }
            }
        } else {
            View view3 = this.stepsView;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stepsView");
                throw null;
            }
            view3.setVisibility(View.GONE);
            // Drawables are loaded and the loop started only once per overlay lifetime.
            if (this.slideJob == null) {
                List<IntroSlide> list = IntroSlides.SLIDES;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (IntroSlide introSlide : list) {
                    arrayList.add(this.activity.getDrawable(introSlide.imageRes));
                }
                this.slideDrawables = arrayList;
                // Shows the current slide right away, so the page is not empty before the loop
                // first runs.
                bindSlide(screenBinding);
                EvneFenActivity evneFenActivity = this.activity;
                // lifecycleScope is cancelled when the activity's lifecycle is destroyed, so the
                // loop also stops without a teardown.
                this.slideJob = BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(evneFenActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new IntroSlideLoop(this, screenBinding, null));
            }
        }
        // Runs after the overlay handling on every call, so the base flow also sees each state.
        super.onStateChanged(setupStep);
    }

    // Puts the intro overlay above the steps view until the intro was seen or the setup is done.
    @Override
    public final View createView() {
        if (!SettingsStore.instance.prefs.getBoolean("easy_config_intro_seen", false)) {
            EvneFenActivity activity = this.activity;
            // The overlay is skipped once setup_completed is set or the keyboard already counts as
            // set up.
            if (!activity.prefs.getBoolean("setup_completed", false) && !ActivityUtils.isKeyboardSetUp(activity)) {
                View view = LayoutInflater.from(activity).inflate(R.layout.easy_config_v21_intro, null, false);
                ConstraintLayout layout = (ConstraintLayout) view;
                // Holds the id of the lookup that failed, for the exception message at the end.
                int missingId = R.id.llAppHeader;
                View headerView = ViewBindings.findChildViewById(view, R.id.llAppHeader);
                if (headerView != null) {
                    LogoBinding headerBinding = LogoBinding.bind(headerView);
                    View actionsView = ViewBindings.findChildViewById(view, R.id.llIntroActions);
                    if (actionsView != null) {
                        StepBinding actionsBinding = StepBinding.bind(actionsView);
                        TextView stepTitle = actionsBinding.tvStepNumber;
                        StepActionBinding stepAction = actionsBinding.btnStepAction;
                        TextView actionText = stepAction.tvActionText;
                        View pageView = ViewBindings.findChildViewById(view, R.id.page);
                        if (pageView != null) {
                            // missingPageId is moved forward before each lookup, so the message
                            // names the first child that was missing.
                            int missingPageId = R.id.flText;
                            if ((FrameLayout) ViewBindings.findChildViewById(pageView, R.id.flText) != null) {
                                missingPageId = R.id.ivPageImage;
                                ImageView pageImage = (ImageView) ViewBindings.findChildViewById(pageView, R.id.ivPageImage);
                                if (pageImage != null) {
                                    missingPageId = R.id.tvText;
                                    TextView pageText = (TextView) ViewBindings.findChildViewById(pageView, R.id.tvText);
                                    if (pageText != null) {
                                        IntroPageBinding pageBinding = new IntroPageBinding((ConstraintLayout) pageView, pageImage, pageText);
                                        this.binding = new ScreenBinding(layout, headerBinding, actionsBinding, pageBinding);
                                        stepTitle.setText(R.string.easy_config_v12_step_1);
                                        // INVISIBLE hides the step number but keeps its space in
                                        // the layout, unlike GONE.
                                        stepTitle.setVisibility(View.INVISIBLE);
                                        stepAction.ivButtonNext.setVisibility(View.GONE);
                                        actionText.setText(R.string.easy_config_intro_get_started);
                                        actionText.setTextColor(activity.getColor(R.color.white));
                                        // Action 0 makes the button run the get-started branch of
                                        // IntroClickListener.
                                        ViewExtensions.setClickListener(stepAction.rootView, new IntroClickListener(0, this));
                                        this.stepsView = super.createView();
                                        ViewGroup group = new FrameLayout(activity);
                                        View stepsView = this.stepsView;
                                        if (stepsView == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("stepsView");
                                            throw null;
                                        }
                                        // The steps view is added first and the overlay second, so
                                        // the FrameLayout draws the overlay on top.
                                        group.addView(stepsView);
                                        group.addView(layout);
                                        return group;
                                    }
                                }
                            }
                            throw new NullPointerException("Missing required view with ID: ".concat(pageView.getResources().getResourceName(missingPageId)));
                        }
                        missingId = R.id.page;
                    } else {
                        missingId = R.id.llIntroActions;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
        }
        // Returns the plain steps view with no overlay; stepsView and binding stay unset.
        return super.createView();
    }

    @Override
    public final void applyInsets(Rect rect) {
        super.applyInsets(rect);
        ScreenBinding screenBinding = this.binding;
        // Without an overlay or without insets only the base padding applies.
        if (screenBinding == null || rect == null) {
            return;
        }
        View view = screenBinding.root;
        // The root takes the left, right and bottom insets but keeps its own top padding.
        view.setPadding(rect.left, view.getPaddingTop(), rect.right, rect.bottom);
        LinearLayout linearLayout = (LinearLayout) screenBinding.headerSection.rootView;
        // The top inset goes to the header instead.
        linearLayout.setPadding(linearLayout.getPaddingLeft(), rect.top, linearLayout.getPaddingRight(), linearLayout.getPaddingBottom());
    }

    /**
     * Needs slideDrawables filled first, and slideIndex below both list sizes, or get() throws.
     */
    public final void bindSlide(ScreenBinding screenBinding) {
        IntroSlide introSlide = IntroSlides.SLIDES.get(this.slideIndex);
        screenBinding.footerSection.pageText.setText(introSlide.textRes);
        screenBinding.footerSection.pageImage.setImageDrawable(this.slideDrawables.get(this.slideIndex));
    }
}
