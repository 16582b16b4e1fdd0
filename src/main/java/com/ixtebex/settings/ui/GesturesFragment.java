/*
 * Settings screen for gesture options. When the view is inflated, it checks every expected switch
 * and keeps only the handwriting speed row in its binding. That row's subtitle shows the title of
 * the stored speed. Tapping the row opens HandwritingSpeedDialog. The subtitle is refreshed on
 * each resume and on each change emitted by the view model while the view lifecycle is active.
 */
package com.ixtebex.settings.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import app.ui.binding.FragmentGesturesBinding;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.handwriting.HandwritingCanvas;

import app.settings.BaseSettingsFragment;


import androidx.viewbinding.ViewBindings;

public final class GesturesFragment extends BaseSettingsFragment {
  public FragmentGesturesBinding binding;

  public GesturesFragment() {
    super(R.layout.fragment_gestures);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The base class inflates the layout; the checks below run before onViewCreated or onResume
    // can read binding.
    final View view = super.onCreateView(inflater, container, savedInstanceState);
    NestedScrollView rootView = (NestedScrollView) view;
    // missingId names the view being checked at each step, so the message below identifies the
    // first absent one.
    int missingId = R.id.settingsItemsRoot;
    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.settingsItemsRoot) != null) {
      missingId = R.id.sivCursorControlWithSpaceKey;
      if ((SettingsSwitchItemView) ViewBindings.findChildViewById(view, R.id.sivCursorControlWithSpaceKey)
          != null) {
        missingId = R.id.sivGestureTyping;
        if ((SettingsSwitchItemView) ViewBindings.findChildViewById(view, R.id.sivGestureTyping)
            != null) {
          missingId = R.id.sivHandwritingSpeed;
          SettingsSwitchItemView handwritingSpeed =
              (SettingsSwitchItemView) ViewBindings.findChildViewById(view, R.id.sivHandwritingSpeed);
          if (handwritingSpeed != null) {
            missingId = R.id.sivSwipeToDelete;
            if ((SettingsSwitchItemView) ViewBindings.findChildViewById(view, R.id.sivSwipeToDelete)
                != null) {
              binding = new FragmentGesturesBinding(rootView, handwritingSpeed);
              return view;
            }
          }
        }
      }
    }
    // Reached only when a lookup returned null; binding stays unset in that case.
    throw new NullPointerException(
        "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Clears the binding so destroyed views are not kept; onResume and the observer only run while
    // a view exists.
    binding = null;
  }

  /**
   * Re-reads the stored speed each time the screen returns to the foreground, so a value changed
   * while it was hidden is shown.
   */
  @Override
  public void onResume() {
    super.onResume();

    ((SettingsSwitchItemView) binding.handwritingSpeed).setSubTitle(
        HandwritingCanvas.HandwritingSpeed.Companion.fromId(
                getSettingsViewModel().getIntSetting("handwriting_speed"))
            .getTitle());
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    ((SettingsSwitchItemView) binding.handwritingSpeed).setOnClickListener(
        v -> {
          // The callback returns kotlin.Unit.INSTANCE because the view's click callback type
          // expects Kotlin's Unit as its result.
          HandwritingSpeedDialog dialog = new HandwritingSpeedDialog();
          // Shown through the child fragment manager so the dialog belongs to this fragment; no
          // tag is given.
          dialog.show(getChildFragmentManager(), null);
          return kotlin.Unit.INSTANCE;
        });

    // Observing with the view lifecycle owner stops updates once the view is destroyed and binding
    // has been cleared.
    getSettingsViewModel()
        .settingsChanges
        .observe(
            getViewLifecycleOwner(),
            change ->
                ((SettingsSwitchItemView) binding.handwritingSpeed).setSubTitle(
                    HandwritingCanvas.HandwritingSpeed.Companion.fromId(
                            getSettingsViewModel().getIntSetting("handwriting_speed"))
                        .getTitle()));
  }
}
