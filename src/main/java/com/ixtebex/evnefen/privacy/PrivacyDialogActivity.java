/*
 * Shows a consent dialog. onCreate fills the texts, styles the buttons and turns the
 * privacy-policy phrase inside the details text into a link that opens a web view on the policy
 * URL. Accept and reject each store "new_consent" as "yes" or "no" in prefs and as a user
 * property, log an event named after the caller's "extra_from" extra, set result code 4 and finish
 * while removing the task; reject also posts to the analytics endpoint.
 */
package com.ixtebex.evnefen.privacy;

import app.request.InstanceHolder;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import app.ui.binding.PrivacyDialogBinding;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.settings.SettingsStore;

import java.lang.ref.WeakReference;

import app.request.JsonObjectRequest;
import app.request.NoRetryPolicy;

import app.common2.ActivityUtils;
import app.common2.ViewExtensions;

import app.remoteconfig.AppConfig;

import analytics.AnalyticsLogger;

import okhttp3.HttpUrl;

public class PrivacyDialogActivity extends androidx.appcompat.app.AppCompatActivity {
  /**
   * Set in onCreate before any view is touched.
   */
  public PrivacyDialogBinding binding;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    ActivityUtils.setupWindow(this, false, false);
    super.onCreate(savedInstanceState);

    binding = PrivacyDialogBinding.inflate(getLayoutInflater());
    setContentView(binding.rootView);
    ActivityUtils.applyInsets(binding.rootView);

    // Analytics for consent shown
    AnalyticsLogger.logEventByName(getIntent().getStringExtra("extra_from") + "_shown");

    // Customize dialog
    // Apply custom accept button style if provided
    int acceptButtonRes = getIntent().getIntExtra("privacy_dialog_accept_button_res", 
        R.drawable.privacy_dialog_accept_button);
    // Callers may pass a drawable id under privacy_dialog_accept_button_res; without it the
    // default accept background is used.
    binding.privacyAcceptButton.setBackgroundResource(acceptButtonRes);
    binding.consentDialogTitle.setText(getString(R.string.privacy_dialog_title));
    binding.privacyAcceptButton.setText(this.getString(R.string.privacy_dialog_accept_button));
    binding.privacyDeclineButton.setText(this.getString(R.string.privacy_dialog_reject_button));
    // OR-ing the flag keeps the existing paint flags and adds the underline.
    binding.privacyDeclineButton.setPaintFlags(binding.privacyDeclineButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    binding.consentDialogBottomText.setText(this.getString(R.string.consent_dialog_bottom_text));

    String clickableText = this.getString(R.string.privacy_policy_clickable);
    // The app name is filled into the details template.
    String details = getString(R.string.privacy_dialog_details,
        getString(R.string.app_name));
    TextView tv = binding.consentDialogDetails;
    // Replace literal \n with actual newline
    details = details.replace("\\n", "\n");
    // Create a SpannableString
    SpannableString spannableString = new SpannableString(details);

    // Get start and end index of the clickable text
    int start = details.indexOf(clickableText);
    // Indices are taken after the newline replacement, so they match the spanned text; if the
    // phrase is absent, indexOf gives -1 and setSpan rejects the negative start with an exception.
    int end = start + clickableText.length();

    // Use blue color for the clickable text
    int privacyTextColor = getColor(R.color.blue_button_background_color);

    // Set ClickableSpan
    PrivacyPolicySpan clickableSpan = new PrivacyPolicySpan(privacyTextColor, new WeakReference<>(this));
    spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    // Apply the SpannableString to the TextView
    tv.setText(spannableString);
    // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
    tv.setMovementMethod(LinkMovementMethod.getInstance());

    // Setup button listeners
    ViewExtensions.setClickListener(binding.privacyAcceptButton, view -> acceptConsent(PrivacyDialogActivity.this));
    // Both handlers are static and take the activity explicitly.
    ViewExtensions.setClickListener(binding.privacyDeclineButton, view -> rejectConsent(PrivacyDialogActivity.this));
  }

  /**
   * Event names are extra_from plus a suffix, so a missing extra gives "null_accept".
   */
  public static void acceptConsent(PrivacyDialogActivity activity) {
    // Save consent as "yes"
    AnalyticsLogger.setUserPropertyValue("new_consent", "yes");
    // apply updates the stored preference in the background.
    SettingsStore.instance.prefs.edit()
        .putString("new_consent", "yes")
        .apply();

    // Analytics
    AnalyticsLogger.logEventByName(activity.getIntent().getStringExtra("extra_from") + "_accept");

    // Set result
    activity.setResult(4);

    // Close activity
    activity.finishAndRemoveTaskDirectly();
  }

  public static void rejectConsent(PrivacyDialogActivity activity) {
    // Save consent as "no"
    AnalyticsLogger.setUserPropertyValue("new_consent", "no");
    SettingsStore.instance.prefs.edit()
        .putString("new_consent", "no")
        .apply();

    // Analytics
    AnalyticsLogger.logEventByName(activity.getIntent().getStringExtra("extra_from") + "_reject");

    // Fire consent/reject event
    // Only rejection sends a request: a JSON post to analytics_url plus "/v5/reject", carrying
    // extra_from, sent once (no retry) with a 20 s timeout. Its answer is not read.
    String baseUrl = AppConfig.getString2("analytics_url");
    // The path is appended as-is, so the configured base must not end with a slash.
    String url = baseUrl.concat("/v5/reject");
    // A missing extra is sent as a null value in the body map.
    String extraFrom = activity.getIntent().getStringExtra("extra_from");

    // Flags 0x20: empty headers, only the response status is checked.
    JsonObjectRequest request = new JsonObjectRequest(1, url,
        java.util.Collections.singletonMap("extra_from", extraFrom), null, null, null, 0x20);
    request.setRetryPolicy(new NoRetryPolicy(20000));
    // The request is queued and runs asynchronously; the activity finishes without waiting for it.
    InstanceHolder.FACTORY.getInstance().requestQueue.add(request);

    // Set result
    activity.setResult(4);

    // Close activity
    activity.finishAndRemoveTaskDirectly();
  }

  /**
   * Holds the activity weakly, so a span outliving the activity does not keep it in memory.
   */
  public static final class PrivacyPolicySpan extends ClickableSpan {
    public final WeakReference<PrivacyDialogActivity> activityRef;
    public final int linkColor;

    public PrivacyPolicySpan(int color, WeakReference<PrivacyDialogActivity> activityRef) {
      this.activityRef = activityRef;
      this.linkColor = color;
    }

    @Override
    public final void onClick(View widget) {
      PrivacyDialogActivity activity = activityRef.get();
      // A collected activity makes the tap do nothing.
      if (activity == null) return;
      // If the configured URL cannot be parsed, the intent carries a null url.
      String url = buildPrivacyPolicyUrl("consent");
      Intent intent = new Intent(activity, WebViewActivity.class);
      intent.putExtra("title_text", activity.getString(R.string.privacy_policy));
      intent.putExtra("url", url);
      activity.startActivity(intent);
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
      super.updateDrawState(ds);
      // The link is drawn in the given color without an underline.
      ds.setUnderlineText(false);
      ds.setColor(linkColor);
    }
  }

  @Override
  public final void finish() {
    // Any finish of this screen also removes its task.
    super.finishAndRemoveTask();
  }

  /**
   * Appends app=hindi and page=source as query parameters to the configured policy URL, after any
   * parameters it already has; an unparsable base yields null.
   */
  public static String buildPrivacyPolicyUrl(String source) {
    String baseUrl = AppConfig.getString2("privacy_policy_url");
    HttpUrl parsedUrl = null;
    try {
      // Either a null parse result or an IllegalArgumentException leaves parsedUrl null.
      parsedUrl = HttpUrl.parse(baseUrl);
    } catch (IllegalArgumentException e) {
      // Invalid base url: no link is built
    }
    if (parsedUrl == null) return null;
    HttpUrl.Builder urlBuilderF = parsedUrl.newBuilder();
    urlBuilderF.addQueryParameter("app", "hindi");
    urlBuilderF.addQueryParameter("page", source);
    return urlBuilderF.build().toString();
  }

  /**
   * Calls the superclass directly, bypassing the overridden finish; the effect is the same here.
   */
  private void finishAndRemoveTaskDirectly() {
    super.finishAndRemoveTask();
  }

}
