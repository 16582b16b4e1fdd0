/*
 * Collects a phone number. onCreate inflates the layout by hand, builds the binding, styles the
 * continue button, prefills a country prefix, attaches the continue, skip and return-key listeners
 * and shows the soft keyboard. submitPhoneNumber checks the input loosely, logs analytics, stores
 * the number in cachePrefs, sends a payload with the installation id and the number, then
 * finishes. Every method reads binding and throws an uninitialized-property exception if onCreate
 * has not set it.
 */
package com.ixtebex.evnefen.phonelogin;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.ui.binding.PhoneLoginBinding;
import app.ui.binding.ActionButtonBinding;
import app.ui.binding.LogoBinding;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.promoteditem.PromotedItemClickListener;
import com.ixtebex.settings.SettingsStore;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.callbacks.ViewInflater;

import clipboard.ui.DispatchClickListener;

import keyboard.input.Analytics;

import app.common2.ActivityUtils;
import app.common2.ViewExtensions;

import app.eventname.AnalyticsEvent;

import analytics.AnalyticsLogger;

import kotlin.collections.builders.MapBuilder;

import app.analytics2.KeyboardActiveAnalytics;

import app.phonelogin.PhoneLoginEditorListener;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneLoginActivity extends AppCompatActivity {
  /**
   * Null until onCreate has found all required views; each use below checks it first.
   */
  public PhoneLoginBinding binding;

  public final void submitPhoneNumber() {
    final PhoneLoginBinding pb = this.binding;
    if (pb == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    TextInputEditText tv = (TextInputEditText) pb.etPhoneNumber;
    tv.setError(null);

    final PhoneLoginBinding binding1 = this.binding;
    if (binding1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    // String.valueOf turns a null text into "null", which has four chars and fails the check
    // below; "+91 - 98765" leaves "98765" (5 chars) after the prefix is removed and is 11 chars
    // long, so it passes, while "+91 - 1234" fails.
    String str = String.valueOf(((TextInputEditText) binding1.etPhoneNumber).getText());

    // This does not exactly validate the phone number.
    // This just ensures that the input has at least 5 chars besides the pre-filled prefix and at
    // most 20 chars in total.
    if (str.replace("+91 - ", "").length() < 5 || str.length() > 20) {
      // On failure the error is shown on the layout, the keyboard is brought back, and nothing is
      // stored or sent.
      final PhoneLoginBinding binding2 = this.binding;
      if (binding2 == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      TextInputLayout et = (TextInputLayout) binding2.etPhoneNumberLayout;
      et.setError("" + "Enter a valid phone number");
      this.showSoftKeyboard();
      return;
    }

    // Both analytics calls run only for input that passed the check.
    AnalyticsLogger.logEventWithItem(AnalyticsEvent.USED_PHONE_LOGIN, null, null);
    Analytics.track(AnalyticsEvent.LOGIN, "phone", str);

    final SettingsStore store = SettingsStore.instance;
    // apply writes to disk in the background but updates the in-memory value at once, so the
    // getString read below sees the new number.
    store.cachePrefs.edit().putString("phone_number", str).apply();

    MapBuilder situationParams = new MapBuilder<>();
    // The payload carries the installation id and the number read back from cachePrefs.
    situationParams.put("installation_id", store.getInstallationId());
    String string = store.cachePrefs.getString("phone_number", null);
    situationParams.put("mobile_no", string);

    KeyboardActiveAnalytics.send(situationParams.build(), null, 6);
    finish();
  }

  public final void showSoftKeyboard() {
    final PhoneLoginBinding pb = this.binding;
    if (pb == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    // The field is focused first so the shown keyboard types into it.
    TextInputEditText et = (TextInputEditText) pb.etPhoneNumber;
    et.requestFocus();

    Window window = this.getWindow();

    final PhoneLoginBinding ph1 = this.binding;
    if (ph1 == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    TextInputEditText v = (TextInputEditText) ph1.etPhoneNumber;

    // Show the keyboard through the insets controller matching the API level
    new WindowInsetsControllerCompat(window, v).show(WindowInsetsCompat.Type.ime());
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    ActivityUtils.setupWindow(this, true, true);
    super.onCreate(savedInstanceState);

    // ----- Inflate the views
    View v = this.getLayoutInflater().inflate(R.layout.activity_phone_login, null, false);
    // i always holds the id of the view being looked up; if a lookup returns null the nesting
    // falls through and i names the missing view in the exception at the end.
    int i = R.id.etPhoneNumber;
    TextInputEditText et = (TextInputEditText) ViewBindings.findChildViewById(v, R.id.etPhoneNumber);
    if (et != null) {
      i = R.id.etPhoneNumberLayout;
      TextInputLayout et2 = (TextInputLayout) ViewBindings.findChildViewById(v, R.id.etPhoneNumberLayout);
      if (et2 != null) {
        i = R.id.llContinue;
        View v2 = ViewBindings.findChildViewById(v, R.id.llContinue);
        if (v2 != null) {
          ActionButtonBinding btn = ActionButtonBinding.bind(v2);
          i = R.id.llLogoContent;
          View v3 = ViewBindings.findChildViewById(v, R.id.llLogoContent);
          if (v3 != null) {
            LogoBinding.bind(v3);
            i = R.id.tvDescription;
            // tvDescription must exist for the layout to be accepted, though it is not passed into
            // the binding.
            TextView tv = (TextView) ViewBindings.findChildViewById(v, R.id.tvDescription);
            if (tv != null) {
              i = R.id.tvSkip;
              TextView tv2 = (TextView) ViewBindings.findChildViewById(v, R.id.tvSkip);
              if (tv2 != null) {
                // Reached only when all six views were found.
                this.binding = new PhoneLoginBinding((ConstraintLayout) v, et, et2, btn, tv2);

                setContentView((ConstraintLayout) v);

                // ----- Update status and navigation bars
                final PhoneLoginBinding binding = this.binding;
                if (binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                ActivityUtils.applyInsets((ConstraintLayout) binding.root);

                // ----- Update continue button
                final PhoneLoginBinding binding3 = this.binding;
                if (binding3 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                ((ActionButtonBinding) binding3.llContinue).root.setBackgroundResource(R.drawable.evnefen_v6_button_background_active);
                final PhoneLoginBinding binding4 = this.binding;
                if (binding4 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                ((ActionButtonBinding) binding4.llContinue).nextIcon.setVisibility(View.GONE);
                final PhoneLoginBinding binding5 = this.binding;
                if (binding5 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                ((ActionButtonBinding) binding5.llContinue).actionText.setText(this.getString(R.string.privacy_button_continue));
                final PhoneLoginBinding binding6 = this.binding;
                if (binding6 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                ((ActionButtonBinding) binding6.llContinue).actionText.setTextColor(this.getColor(R.color.white));

                final PhoneLoginBinding binding7 = this.binding;
                if (binding7 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }

                View.OnClickListener continueListener = new DispatchClickListener(this, 1);
                ViewExtensions.setClickListener(((ActionButtonBinding) binding7.llContinue).root, continueListener);

                // ----- Attach skip click listener
                final PhoneLoginBinding binding9 = this.binding;
                if (binding9 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }

                View.OnClickListener skipListener = new PromotedItemClickListener(2, this);
                ViewExtensions.setClickListener((TextView) binding9.tvSkip, skipListener);

                // ----- Initialize the edit text
                final PhoneLoginBinding binding10 = this.binding;
                if (binding10 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                ((TextInputEditText) binding10.etPhoneNumber).setText("+91 - ");

                // The prefix set just above must stay identical to the one stripped in
                // submitPhoneNumber, or the five-char minimum would count prefix chars.
                final PhoneLoginBinding binding11 = this.binding;
                if (binding11 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }
                TextInputEditText et3 = (TextInputEditText) binding11.etPhoneNumber;
                // The cursor is placed after the prefix so typing appends digits instead of
                // inserting before it.
                et3.setSelection(et3.getText().length());

                // ----- Handle return key on edit text
                final PhoneLoginBinding binding12 = this.binding;
                if (binding12 == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
                }

                TextView.OnEditorActionListener listener = new PhoneLoginEditorListener(this);
                ((TextInputEditText) binding12.etPhoneNumber).setOnEditorActionListener(listener);

                // ----- Show the soft keyboard
                this.showSoftKeyboard();
                // Returning here skips the missing-view exception below.
                return;
              }
            }
          }
        }
      }
    }

    // The message carries the full resource name of the first missing view, such as its package,
    // type and entry name.
    String rs = v.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: " + rs);
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();

    // Runs on every destroy, whether the user submitted, skipped or just left, so the flag is
    // stored once this screen has been created.
    ViewInflater.savePreference(SettingsStore.instance.cachePrefs, "hide_phone_login", true);
  }
}
