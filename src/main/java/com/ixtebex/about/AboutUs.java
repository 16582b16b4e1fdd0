/*
 * Builds the about screen, which shows social follow links, the app version, rate and share items,
 * FAQ, privacy policy, diagnostics, the support email and an optional desktop site link. onCreate
 * inflates the view binding, reads three social links from remote config, and shows only the items
 * whose link is non-empty. It wires each row to a click handler, most of them debounced at 300 ms.
 * The email and desktop texts get underlined clickable spans that reach the activity through a
 * weak reference and call back into email() or open a browser. Screens opened from here slide in
 * from the right, and finish() slides back the other way.
 */
package com.ixtebex.about;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.about.listeners.AboutActionListener;
import app.about.listeners.AboutClickListener;
import app.about.listeners.FacebookPageClickListener;
import app.about.listeners.LicensesMenuListener;
import app.about.listeners.TwitterPageClickListener;
import androidx.appcompat.app.AppCompatActivity;
import app.common2.ActivityUtils;
import app.common2.AppFlavor;
import app.common2.ClickUtils;
import app.diagnostics.DiagnosticsClickListener;
import app.eventname.AnalyticsEvent;
import app.links.OpenLinkListener;
import app.remoteconfig.AppConfig;
import toast.ToastPresenter;
import app.ui.binding.AboutUsBinding;

import analytics.AnalyticsLogger;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.common.ui.WebViewActivity;
import com.ixtebex.evnefen.privacy.PrivacyDialogActivity;
import com.ixtebex.settings.ui.SettingsSwitchItemView;
import com.ixtebex.shortcuts.diagnosticinfo.DiagnosticInfoActivity;

import java.lang.ref.WeakReference;

/** About us screen. */
public class AboutUs extends AppCompatActivity {

  /**
   * Initial value for selectedTab.
   */
  public static final int DEFAULT_STATE = 0;

  public int selectedTab = DEFAULT_STATE;

  public long lastResumeTime = 0;

  /**
   * Assigned in onCreate before any view is touched, so it is non-null for the rest of the
   * activity's life.
   */
  public AboutUsBinding binding;

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    ActivityUtils.setupWindow(this, true, true);
    super.onCreate(savedInstanceState);

    // Check if the activity is opened from the notification and log the event
    if (getIntent().getBooleanExtra("IS_FROM_NOTIFICATION", false)) {
      // The extra defaults to false, so a plain launch logs neither promotion event.
      AnalyticsLogger.logEventWithItem(
          AnalyticsEvent.PROMOTION, "NotificationClicked", null);
      AnalyticsLogger.logEvent(AnalyticsEvent.PROMOTION_NOTIFICATION_CLICKED);
    }

    binding = AboutUsBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    ActivityUtils.applyInsets(binding.getRoot());

    String instagramPageLink = AppConfig.getString2("instagram_page_link");
    String facebookPageLink = AppConfig.getString2("facebook_page_link");
    String twitterPageLink = AppConfig.getString2("twitter_page_link");

    // TextUtils.isEmpty treats null as empty, so a missing config key counts as no link. If all
    // three are empty, the header and container become INVISIBLE and keep their layout space. If
    // any one is set, both are shown.
    if (TextUtils.isEmpty(instagramPageLink)
        && TextUtils.isEmpty(facebookPageLink)
        && TextUtils.isEmpty(twitterPageLink)) {
      binding.followUsTextView.setVisibility(View.INVISIBLE);
      binding.lcwFollow.setVisibility(View.INVISIBLE);
    } else {
      binding.followUsTextView.setVisibility(View.VISIBLE);
      binding.lcwFollow.setVisibility(View.VISIBLE);
    }

    // Listeners are attached to all three rows, even rows hidden just below because their link is
    // empty; each click is debounced with a 300 ms window.
    ClickUtils.ClickDebouncer.setDebouncedClickListener(
        binding.llInstagram,
        new OpenLinkListener(this, 1, instagramPageLink),
        300L,
        true,
        false);
    ClickUtils.ClickDebouncer.setDebouncedClickListener(
        binding.llFacebook,
        new FacebookPageClickListener(this, facebookPageLink),
        300L,
        true,
        false);
    ClickUtils.ClickDebouncer.setDebouncedClickListener(
        binding.llTwitter,
        new TwitterPageClickListener(this, twitterPageLink),
        300L,
        true,
        false);

    // Only items with a link are shown; the last shown one is collapsed
    SettingsSwitchItemView lastViableChild = null;
    // The checks run in the order instagram, facebook, twitter, so lastViableChild ends on the
    // last visible row. Example: instagram and facebook set and twitter empty gives facebook,
    // which is then collapsed.
    if (!TextUtils.isEmpty(instagramPageLink)) {
      binding.llInstagram.setVisibility(View.VISIBLE);
      lastViableChild = binding.llInstagram;
    } else {
      binding.llInstagram.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(facebookPageLink)) {
      binding.llFacebook.setVisibility(View.VISIBLE);
      lastViableChild = binding.llFacebook;
    } else {
      binding.llFacebook.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(twitterPageLink)) {
      binding.llTwitter.setVisibility(View.VISIBLE);
      lastViableChild = binding.llTwitter;
    } else {
      binding.llTwitter.setVisibility(View.GONE);
    }

    // Stays null only when all three links are empty, and then no row is collapsed.
    if (lastViableChild != null) {
      lastViableChild.setExpanded(false);
    }

    // The label is a fixed literal, not read from the installed package.
    binding.tvVersion.setText("Version 17.7.1");

    ClickUtils.ClickDebouncer.setDebouncedClickListener(
        binding.logo.header,
        new AboutClickListener(0, this),
        300L,
        true,
        false);

    // Produces "Enjoying <app_name>?" by concatenating the localized app name.
    binding.rateShareTextView.setText("Enjoying " + getString(R.string.app_name) + "?");

    // The share subtitle is the share_app_desc format with the language name filled in.
    binding.shareItem.setSubTitle(
        getString(R.string.share_app_desc, getString(R.string.language_name)));

    // Rate uses a plain listener and is not debounced like the rows above.
    binding.rateItem.setOnClickListener(this::rate);

    binding.shareItem.setOnClickListener(new AboutActionListener(0, this));

    binding.faqView.setOnClickListener(this::showPrivacyPolicy);

    binding.tvPrivacyPolicy.setOnClickListener(this::showPrivacyPolicy);

    binding.tvShareDiagnostics.setOnClickListener(new DiagnosticsClickListener(1, this));

    binding.toolbar.setOnMenuItemClickListener(new LicensesMenuListener(this));

    // The underline covers the whole string from 0 to its length. EXCLUSIVE_EXCLUSIVE keeps text
    // inserted at either edge from being underlined.
    String faq = getString(R.string.help);
    SpannableStringBuilder spanText = new SpannableStringBuilder(faq);
    spanText.setSpan(new UnderlineSpan(), 0, faq.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.faqView.setText(spanText);

    String privacyPolicy = getString(R.string.privacy_policy);
    spanText = new SpannableStringBuilder(privacyPolicy);
    spanText.setSpan(
        new UnderlineSpan(), 0, privacyPolicy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.tvPrivacyPolicy.setText(spanText);

    String shareDiagnostics = getString(R.string.share_diagnostics);
    spanText = new SpannableStringBuilder(shareDiagnostics);
    spanText.setSpan(
        new UnderlineSpan(), 0, shareDiagnostics.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    binding.tvShareDiagnostics.setText(spanText);

    ClickUtils.ClickDebouncer.setDebouncedClickListener(
        binding.faqView,
        new View.OnClickListener() {
          @Override
          public final void onClick(View v) {
            AnalyticsLogger.logEvent(AnalyticsEvent.FAQ_ABOUT_OPENED);
            WebViewActivity.openHelp(AboutUs.this, "about");
          }
        },
        300L,
        true,
        false);

    // A single weak reference is shared by both spans, so the spans stored in the TextViews' text
    // do not hold the activity strongly. Once it is collected, their clicks do nothing.
    WeakReference<AboutUs> activityRef = new WeakReference<>(this);
    EmailClickableSpan emailClickableSpan = new EmailClickableSpan(activityRef);

    TextView emailView = binding.tvEmail;
    String developerEmail = getString(R.string.developer_email);
    String description =
        getString(R.string.support_description_with_email, developerEmail);
    SpannableStringBuilder s = new SpannableStringBuilder(description);
    int index = description.indexOf(developerEmail);
    s.setSpan(new UnderlineSpan(), index, index + developerEmail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    s.setSpan(emailClickableSpan, index, index + developerEmail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    emailView.setText(s);
    // Without LinkMovementMethod the TextView does not route touches to the ClickableSpan, and the
    // email click would never fire.
    emailView.setMovementMethod(LinkMovementMethod.getInstance());

    String desktopSiteUrl = getString(R.string.desktop_site_url);
    // An empty desktop_site_url removes the whole desktop section with GONE, so unlike the follow
    // header it takes no space.
    if (desktopSiteUrl.isEmpty()) {
      binding.lcwDesktop.setVisibility(View.GONE);
      binding.tvWebsite.setVisibility(View.GONE);
    } else {
      binding.lcwDesktop.setVisibility(View.VISIBLE);
      binding.tvWebsite.setVisibility(View.VISIBLE);

      DesktopLinkSpan desktopLinkSpan = new DesktopLinkSpan(activityRef, desktopSiteUrl);
      description = getString(R.string.try_in_desktop_desc,
          getString(R.string.language_name), desktopSiteUrl);
      s = new SpannableStringBuilder(description);
      // Same rule as for the email: the URL must appear in the formatted text, and both spans
      // cover exactly its characters.
      index = description.indexOf(desktopSiteUrl);
      s.setSpan(new UnderlineSpan(), index, index + desktopSiteUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      s.setSpan(desktopLinkSpan, index, index + desktopSiteUrl.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

      binding.tvDesktop.setText(s);
      binding.tvDesktop.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }

  /**
   * Runs on every resume, including each return from a screen opened here, so the landing events
   * can be logged several times per visit.
   */
  @Override
  public final void onResume() {
    super.onResume();
    AnalyticsLogger.logEventWithItem(
        AnalyticsEvent.ABOUT_US, "landed", null);
    AnalyticsLogger.logEvent(AnalyticsEvent.ABOUT_US_LANDED);
  }

  @Override
  public final void finish() {
    super.finish();
    // The exit animation is set after super.finish and slides in from the left. It reverses the
    // right-slide used when this screen opens others.
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }

  /**
   * onClick on rate button
   */
  public void rate(View view) {
    AnalyticsLogger.logEvent(AnalyticsEvent.PROMOTION_RATEUS_CLICKED);
    AnalyticsLogger.logEventWithItem(
        AnalyticsEvent.PROMOTION, "RatingClicked", null);
    // Opens the store listing for this app's own package name.
    ActivityUtils.openStoreListing(this, getApplicationContext().getPackageName(), null, false);
  }

  /**
   * onClick on share button.
   */
  public void share(View view) {
    AnalyticsLogger.logEvent(AnalyticsEvent.PROMOTION_SHARE_CLICKED);
    AnalyticsLogger.logEventWithItem(
        AnalyticsEvent.PROMOTION, "ShareClicked", null);
    Intent shareIntent = new Intent();
    shareIntent.setAction(Intent.ACTION_SEND);
    // The shared text comes from the "share_text_home" config key, and the text/plain type offers
    // apps that accept plain text.
    shareIntent.putExtra(Intent.EXTRA_TEXT, AppConfig.getString2("share_text_home"));
    shareIntent.setType("text/plain");
    startActivity(shareIntent);
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  /**
   * Reached from EmailClickableSpan. It copies the developer email to the clipboard under the
   * label "<app_name> support email" and shows a short toast.
   */
  public void email(View v) {
    AnalyticsLogger.logEvent(AnalyticsEvent.PROMOTION_EMAIL_CLICKED);
    AnalyticsLogger.logEventWithItem(
        AnalyticsEvent.PROMOTION, "EmailClicked", null);
    final String email = getResources().getString(R.string.developer_email);
    ClipboardManager clipboard =
        (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip =
        ClipData.newPlainText(getString(R.string.app_name) + " support email", email);
    clipboard.setPrimaryClip(clip);
    ToastPresenter.show("Email copied to clipboard", Toast.LENGTH_SHORT);
  }

  public void showPrivacyPolicy(View v) {
    // The "about" argument is passed to the URL builder as the source tag. The page opens in
    // WebViewActivity with its title and URL as extras.
    String url = PrivacyDialogActivity.buildPrivacyPolicyUrl("about");
    Intent intent = new Intent(this, WebViewActivity.class);
    intent.putExtra("title_text", getString(R.string.privacy_policy));
    intent.putExtra("url", url);
    startActivity(intent);
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  /**
   * Opens the diagnostic info screen with the same forward slide as the privacy policy.
   */
  public void sendDiagnosticInfo(View v) {
    Intent intent = new Intent(this, DiagnosticInfoActivity.class);
    startActivity(intent);
    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
  }

  /**
   * Clicking the underlined email forwards to AboutUs.email when the activity is still reachable.
   */
  public static final class EmailClickableSpan extends ClickableSpan {

    public final WeakReference<AboutUs> activityReference;

    public EmailClickableSpan(WeakReference<AboutUs> activityReference) {
      this.activityReference = activityReference;
    }

    @Override
    public final void onClick(View view) {
      AboutUs activity = activityReference.get();
      if (activity != null) {
        activity.email(view);
      }
    }
  }

  /**
   * Opens the desktop site in a browser when its underlined URL is clicked, provided the activity
   * is still reachable.
   */
  public static final class DesktopLinkSpan extends ClickableSpan {

    public final WeakReference<AboutUs> activityReference;

    public final String siteUrl;

    public DesktopLinkSpan(WeakReference<AboutUs> activityReference, String siteUrl) {
      this.activityReference = activityReference;
      this.siteUrl = siteUrl;
    }

    @Override
    public final void onClick(View view) {
      final AboutUs activity = activityReference.get();
      if (activity != null) {
        AnalyticsLogger.logEvent(AnalyticsEvent.ABOUT_US_DESKTOP_CLICKED);
        String link = siteUrl;
        if (!link.startsWith("http://") && !link.startsWith("https://")) {
          link = "https://" + link;
        }
        if (AppFlavor.isDeshFlavor()) {
          link += "/web";
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        ActivityUtils.startActivitySafely(activity, intent);
      }
    }
  }
}
