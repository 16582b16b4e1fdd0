/*
 * Shows a web page under a toolbar with a loading overlay, taking the page address and an optional
 * title from the launching intent. openHelp builds a help address tagged with a random request id,
 * starts this screen with it under the title "Help", and logs that id for diagnostics. onCreate
 * binds the layout, throwing with the first missing view's id, then shows a revoke-data-sharing
 * menu only on the privacy policy page and loads the address in a JavaScript-enabled web view.
 * Links that ActivityUtils marks for outside opening, and mailto and tel links, go to other apps
 * instead of the web view.
 */
package com.ixtebex.common.ui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarWebBinding;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.toolbar.DeshToolbar;
import com.ixtebex.settings.SettingsStore;

import analytics.AnalyticsLogger;

import analytics.diagnostics.DiagnosticsLogger;

import app.eventname.AnalyticsEvent;

import app.common2.ActivityUtils;

import analytics.adid.AdvertisingIdProvider;


import toast.ToastPresenter;

import java.util.UUID;

import timber.log.Timber;

/** Used to show url help pages and settings view details. */
public class WebViewActivity extends AppCompatActivity implements AdvertisingIdProvider.DataSharingListener {

  /**
   * The same request id is passed both to buildHelpUrl and to the diagnostics logger, so each help
   * launch and its log entry carry one shared id.
   */
  public static void openHelp(Activity activity, String url) {
    final String requestId = UUID.randomUUID().toString();
    String finalUrl = ActivityUtils.buildHelpUrl(activity, url, requestId);
    Intent intent = new Intent(activity, WebViewActivity.class);
    intent.putExtra("url", finalUrl);
    intent.putExtra("title_text", "Help");
    activity.startActivity(intent);

    DiagnosticsLogger.INSTANCE.log(activity.getApplicationContext(), requestId);
  }

  /**
   * Holds the loading overlay; assigned in onCreate and toggled by the web view client as each
   * page starts and finishes.
   */
  public LinearLayout progressBarParent;

  public ToolbarWebBinding binding;

  /**
   * Called through the data-sharing listener and from the toolbar menu. A non-empty advertising id
   * is formatted into the revoke_data_sharing_url string along with a fixed language value and
   * opened with a view intent; an empty id shows an error toast instead.
   */
  @Override
  public final void openRevokeDataSharingPage(String advertisingId) {
    if (!advertisingId.isEmpty()) {
      final String revokeDataSharingUrl =
          getString(R.string.revoke_data_sharing_url, "hindi", advertisingId);
      Intent revokeDataSharingIntent =
          new Intent(Intent.ACTION_VIEW, Uri.parse(revokeDataSharingUrl));
      ActivityUtils.startActivitySafely(this, revokeDataSharingIntent);
    } else {
      ToastPresenter.show("Error loading request. Please try again.", Toast.LENGTH_LONG);
    }
  }

  @Override
  public final void finish() {
    super.finish();

    // overridePendingTransition applies to the transition that finish has just started, so it has
    // to follow the super call.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  @Override
  @SuppressLint("SetJavaScriptEnabled")
  public final void onCreate(Bundle savedInstanceState) {
    ActivityUtils.setupWindow(this, true, true);
    super.onCreate(savedInstanceState);

    // Inflated without a parent; it becomes the content view only after all three required
    // children are found.
    View rootView = getLayoutInflater().inflate(R.layout.activity_webview, null, false);
    // Bind the layout's views; the id of the first missing one is reported
    int missingId = R.id.progressBarParent;
    LinearLayout foundProgressBar =
        (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.progressBarParent);
    if (foundProgressBar != null) {
      // missingId is advanced before each lookup, so when a lookup returns null the exception
      // below names exactly that view.
      missingId = R.id.toolbar;
      DeshToolbar foundToolbar = (DeshToolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (foundToolbar != null) {
        missingId = R.id.webview;
        WebView foundWebView = (WebView) ViewBindings.findChildViewById(rootView, R.id.webview);
        if (foundWebView != null) {
          ConstraintLayout root = (ConstraintLayout) rootView;
          binding = new ToolbarWebBinding(root, foundProgressBar, foundToolbar, foundWebView);
          setContentView(root);
          ConstraintLayout bindingRoot = binding.root;
          // Pads the root by the system bars, display cutout and keyboard insets.
          ActivityUtils.applyInsets(bindingRoot);

          // Keeps the screen on for as long as this activity is visible.
          getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

          Intent intent = getIntent();

          // if this is not orientation change then we will log shortcut opened event
          if (savedInstanceState == null) {
            if (intent.getBooleanExtra("is_from_shortcut", false)) {
              AnalyticsLogger.logEvent(AnalyticsEvent.FAQ_SHORTCUT_OPENED);
            }
          }

          final String url = intent.getStringExtra("url");
          String titleText = intent.getStringExtra("title_text");

          progressBarParent = binding.linearContainer;

          // The title extra is optional; without it the toolbar keeps its default title.
          if (titleText != null) {
            binding.toolbar.setTitle(intent.getStringExtra("title_text"));
          }

          // Shows the menu item only on the privacy policy page when consent state is "yes"
          boolean isPrivacyPolicy = getString(R.string.privacy_policy).equals(titleText);
          // A null title makes isPrivacyPolicy false, and the consent setting is then not read at
          // all.
          boolean isConsentStateAccepted =
              isPrivacyPolicy && SettingsStore.instance.getConsentState().equals("yes");
          binding.toolbar.setMenuVisibility(isConsentStateAccepted);

          // The only menu item opens the page that revokes data sharing for this device's
          // advertising id.
          binding.toolbar.setOnMenuItemClickListener(item -> {
            // The advertising id is read from settings at click time, not when the listener is
            // attached.
            openRevokeDataSharingPage(SettingsStore.instance.getAdvertisingId());
            return Boolean.TRUE;
          });

          WebView webView = binding.webView;

          // Without a url the web view stays blank, though the toolbar and its menu are still set
          // up.
          if (url != null) {
            // JavaScript, DOM storage and media playback without a user gesture are enabled only
            // when there is a page to load.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
            webView.setWebViewClient(
                new WebViewClient() {
                  @Override
                  public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // The overlay appears on each page start, including links followed inside the
                    // view.
                    progressBarParent.setVisibility(View.VISIBLE);
                  }

                  @Override
                  public final void onPageFinished(WebView view, String url) {
                    // Hidden again once the page has finished loading.
                    progressBarParent.setVisibility(View.GONE);
                  }

                  @SuppressWarnings("deprecation")
                  @Override
                  public final void onReceivedError(
                      WebView view, int errorCode, String description, String failingUrl) {}

                  @TargetApi(Build.VERSION_CODES.M)
                  @Override
                  public final void onReceivedError(
                      WebView view, WebResourceRequest request, WebResourceError error) {
                    error.getErrorCode();
                    error.getDescription().toString();
                    request.getUrl().toString();
                  }

                  @Override
                  public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Timber.Forest.tag("shouldOverrideUrl");
                    Timber.Forest.d("%s", url);

                    // NEW_TASK lets the handling app start in its own task, and CLEAR_TOP clears
                    // any activities above it there.
                    int defaultFlags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK;
                    if (ActivityUtils.shouldOpenExternally(url)
                        || url.startsWith("mailto:")
                        || url.startsWith("tel:")) {
                      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                      intent.setFlags(defaultFlags);
                      ActivityUtils.startActivitySafely(WebViewActivity.this, intent);
                      // Returning true stops the web view from loading the link itself.
                      return true;
                    }
                    // The base client returns false, so every other link loads inside this web
                    // view.
                    return super.shouldOverrideUrlLoading(view, url);
                  }
                });
            webView.loadUrl(url);
          }
          // Returning here skips the exception below, which is reached only when a view lookup
          // returned null.
          return;
        }
      }
    }
    // getResourceName turns the recorded id into a readable resource name for the message.
    throw new NullPointerException(
        "Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(missingId)));
  }
}
