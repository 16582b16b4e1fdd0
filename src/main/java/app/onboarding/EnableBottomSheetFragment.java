/*
 * Shows a bottom sheet that asks the user to enable the keyboard. onCreateView inflates the layout
 * and binds the required views by hand. onViewCreated then sets the texts, colours, button
 * listener and the clickable "know more" link, starts the animations and logs that the sheet was
 * shown. The presenter may be null, and the calls below that go through this fragment check it
 * first. Cancelling, dismissing, the button and the link each report onPrivacyDismissed, so the
 * presenter can receive that call more than once.
 */
package app.onboarding;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.clusterdev.hindikeyboard.R;

import app.ui.binding.ActionButtonBinding;
import app.ui.binding.ScrollContentBinding;

import app.evnefen.EvneFenActivity;
import evnefen.EvneFenContract;

import app.ui3.BaseBottomSheetDialogFragment;
import app.ui3.FeatureTracker;

import app.common2.ViewExtensions;

import java.lang.ref.WeakReference;
import java.util.Objects;

/** A bottom sheet that asks the user to enable the keyboard. */
public final class EnableBottomSheetFragment extends BaseBottomSheetDialogFragment {

  /**
   * Null when the no-arg constructor is used. Logging and presenter callbacks are then skipped,
   * and the button and link only dismiss the sheet.
   */
  public final EvneFenContract.Presenter presenter;

  public EnableBottomSheetFragment() {
    this(null);
  }

  /**
   * Set in onCreateView and read throughout onViewCreated. The requireNonNull checks there throw
   * if it was never set.
   */
  public ScrollContentBinding binding;

  /**
   * The presenter is the EvneFenActivity, seen only through the EvneFenContract.Presenter
   * interface.
   */
  public EnableBottomSheetFragment(EvneFenActivity presenter) {
    super(0);
    this.presenter = presenter;
  }

  @Override
  public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Objects.requireNonNull(layoutInflater);
    View inflate =
        layoutInflater.inflate(
            R.layout.evnefen_v6_enable_bottom_sheet_layout, viewGroup, false);
    // i always holds the id of the view being looked up, so a failure names the first missing
    // view. Example: if lottieSecure is absent, i is R.id.lottieSecure when the code falls
    // through, and the exception message carries its resource name.
    int i = R.id.btnEnable;
    View buttonView = ViewBindings.findChildViewById(inflate, R.id.btnEnable);
    if (buttonView != null) {
      ActionButtonBinding bind = ActionButtonBinding.bind(buttonView);
      i = R.id.lottieSecure;
      LottieAnimationView lottieAnimationView = (LottieAnimationView)
          ViewBindings.findChildViewById(inflate, R.id.lottieSecure);
      if (lottieAnimationView != null) {
        i = R.id.tvDescription;
        TextView textView = (TextView)
            ViewBindings.findChildViewById(inflate, R.id.tvDescription);
        if (textView != null) {
          i = R.id.tvTitle;
          TextView textView2 = (TextView)
              ViewBindings.findChildViewById(inflate, R.id.tvTitle);
          if (textView2 != null) {
            // The root of the layout must be a NestedScrollView, because it is cast to one here
            // and returned as the fragment's view.
            this.binding = new ScrollContentBinding((NestedScrollView) inflate, bind, lottieAnimationView, textView, textView2);
            NestedScrollView nestedScrollView = (NestedScrollView) inflate;
            Objects.requireNonNull(nestedScrollView);
            return nestedScrollView;
          }
        }
      }
    }
    String resourceName = inflate.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onViewCreated(View view, Bundle bundle) {
    Objects.requireNonNull(view);
    ScrollContentBinding scrollContentBinding = this.binding;
    Objects.requireNonNull(scrollContentBinding);
    scrollContentBinding.header.nextIcon.setVisibility(View.VISIBLE);
    ScrollContentBinding scrollContentBinding2 = this.binding;
    Objects.requireNonNull(scrollContentBinding2);
    scrollContentBinding2.subtitleView.setText(R.string.enable_bottom_sheet_title);
    ScrollContentBinding scrollContentBinding3 = this.binding;
    Objects.requireNonNull(scrollContentBinding3);
    scrollContentBinding3.header.animationView.startAnimation();
    // Logs the shown event only when both the presenter and its logger exist. EnableStepAction is
    // passed as the callback and logs the enable step in turn.
    EvneFenContract.Presenter presenter = this.presenter;
    if (presenter != null) {
      FeatureTracker eventLogger = presenter.getEventLogger();
      if (eventLogger != null) {
        eventLogger.onEvent(FeatureTracker.Event.ENABLE_PRIVACY_DIALOG_SHOWN, new EnableStepAction(this));
      }
    }
    ScrollContentBinding scrollContentBinding4 = this.binding;
    Objects.requireNonNull(scrollContentBinding4);
    // A tap on the button root runs ActionClickListener type 0, which accepts privacy, reports the
    // dismissal and closes the sheet.
    ViewExtensions.setClickListener(scrollContentBinding4.header.root, new ActionClickListener(0, this));
    // The "know more" text is coloured and made clickable over its whole length. Flag 33 is
    // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not take on the
    // spans.
    SpannableString spannableString = new SpannableString(requireContext().getString(R.string.know_more_button));
    spannableString.setSpan(
        new android.text.style.ForegroundColorSpan(requireContext().getColor(R.color.easy_config_v6_green_primary)),
        0,
        spannableString.length(),
        33);
    // The span keeps only a weak reference to this fragment. If the fragment has been collected, a
    // click does nothing.
    spannableString.setSpan(
        new KnowMoreSpan(new WeakReference<>(this)), 0, spannableString.length(), 33);
    SpannableString spannableString2 =
        new SpannableString(requireContext().getString(R.string.enable_bottom_sheet_dialog_description));
    ScrollContentBinding scrollContentBinding5 = this.binding;
    Objects.requireNonNull(scrollContentBinding5);
    // The description and the link are joined with a single space between them.
    scrollContentBinding5.titleView.setText(TextUtils.concat(spannableString2, " ", spannableString));
    ScrollContentBinding scrollContentBinding6 = this.binding;
    Objects.requireNonNull(scrollContentBinding6);
    // Without LinkMovementMethod the TextView would not send taps to the ClickableSpan, and the
    // link would do nothing.
    scrollContentBinding6.titleView.setMovementMethod(LinkMovementMethod.getInstance());
    ScrollContentBinding scrollContentBinding7 = this.binding;
    Objects.requireNonNull(scrollContentBinding7);
    scrollContentBinding7.header.backgroundView.setBackgroundResource(R.drawable.evnefen_v6_button_background_active);
    ScrollContentBinding scrollContentBinding8 = this.binding;
    Objects.requireNonNull(scrollContentBinding8);
    scrollContentBinding8.header.actionText.setTextColor(requireContext().getColor(R.color.white));
    ScrollContentBinding scrollContentBinding9 = this.binding;
    Objects.requireNonNull(scrollContentBinding9);
    // The button label is formatted with the keyboard's name as its argument.
    scrollContentBinding9.header.actionText
        .setText(requireContext().getString(R.string.easy_config_activate_button_text, requireContext().getString(R.string.keyboard_name)));
    ScrollContentBinding scrollContentBinding10 = this.binding;
    Objects.requireNonNull(scrollContentBinding10);
    scrollContentBinding10.animationView.playAnimation();
  }

  /**
   * A cancel tells the presenter the privacy prompt was dismissed. onDismiss below reports the
   * same thing again.
   */
  @Override
  public final void onCancel(DialogInterface dialogInterface) {
    Objects.requireNonNull(dialogInterface);
    EvneFenContract.Presenter presenter = this.presenter;
    if (presenter != null) {
      presenter.onPrivacyDismissed();
    }
  }

  /**
   * Calls the base class first and then reports the dismissal. This runs for every way the sheet
   * can close.
   */
  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    Objects.requireNonNull(dialogInterface);
    super.onDismiss(dialogInterface);
    EvneFenContract.Presenter presenter = this.presenter;
    if (presenter != null) {
      presenter.onPrivacyDismissed();
    }
  }
}
