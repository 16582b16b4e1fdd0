/*
 * Builds a screen for adding a word pair, with English and native word fields, save, back and
 * view-saved-words buttons, and a video with a play image. onCreate binds the inflated layout,
 * fills in the English field from the launching intent, wires click listeners and input filters,
 * and starts the video. The video listeners and pauseVideo work through the shared binding, and
 * onResume re-seeks the video and sets the saved-words listener. Closing applies any pop
 * animations carried in the intent.
 */
package com.ixtebex.suggestions.nativesuggestions.user.usernativewords;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import keyboard.input.Analytics;

import com.ixtebex.common.ui.AppEditText;
import app.insets.WindowInsetsHandler;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.view.ViewCompat;

import databinding.UserNativeWordEntryBinding;

import app.eventname.AnalyticsEvent;

import app.common2.ActivityUtils;
import app.common2.ViewExtensions;

import dalnevia.ActionClickListener;
import dalnevia.AlphabeticInputFilter;
import dalnevia.SaveWordClickListener;
import dalnevia.ViewSavedWordsClickListener;
import dalnevia.VideoCompletionListener;
import dalnevia.VideoPreparedListener;
import dalnevia.VideoTouchListener;
import dalnevia.WhitespaceInputFilter;

import androidx.viewbinding.ViewBindings;

public final class UserNativeWordEntryActivity extends AppCompatActivity {
  public static final int DEFAULT_REQUEST_CODE = 0;

  @Override
  public final void finish() {
    // super.finish() runs first; overridePendingTransition then replaces the transition used for
    // this finish.
    super.finish();
    Intent intent = getIntent();
    if (intent != null) {
      int exitAnim = intent.getIntExtra("android-support-navigation:ActivityNavigator:popExitAnim", -1);
      int enterAnim = intent.getIntExtra("android-support-navigation:ActivityNavigator:popEnterAnim", -1);
      // -1 marks an extra as absent. If at least one extra is present, the absent one becomes 0,
      // meaning no animation: with only popExitAnim set, this calls overridePendingTransition(0,
      // exitAnim).
      if ((exitAnim != -1) || (enterAnim != -1)) {
        int enterAnimRes = enterAnim == -1 ? 0 : enterAnim;
        int exitAnimRes = exitAnim == -1 ? 0 : exitAnim;
        overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
  }

  public UserNativeWordEntryBinding binding;
  /**
   * Set from the is_from_keyboard extra in onCreate; false when the intent or its extras are
   * missing.
   */
  public boolean isFromKeyboard;

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    ActivityUtils.setupWindow(this, true, true);
    super.onCreate(savedInstanceState);
    View view = getLayoutInflater()
        .inflate(com.clusterdev.hindikeyboard.R.layout.activity_native_word_entry, null, false);
    // missingId holds the ID of the view about to be looked up before every lookup, so if any
    // lookup returns null the exception below names that first missing view.
    int missingId = com.clusterdev.hindikeyboard.R.id.btnSaveWord;
    Button btnSaveWord = (Button) ViewBindings.findChildViewById(view, com.clusterdev.hindikeyboard.R.id.btnSaveWord);
    if (btnSaveWord != null) {
      missingId = com.clusterdev.hindikeyboard.R.id.constraintLayout2;
      if ((ConstraintLayout) ViewBindings.findChildViewById(view, com.clusterdev.hindikeyboard.R.id.constraintLayout2) != null) {
        missingId = com.clusterdev.hindikeyboard.R.id.etEnglishWord;
        AppEditText etEnglishWord = (AppEditText) ViewBindings.findChildViewById(view, com.clusterdev.hindikeyboard.R.id.etEnglishWord);
        if (etEnglishWord != null) {
          missingId = com.clusterdev.hindikeyboard.R.id.etNativeWord;
          AppEditText etNativeWord = (AppEditText) ViewBindings.findChildViewById(view, com.clusterdev.hindikeyboard.R.id.etNativeWord);
          if (etNativeWord != null) {
            missingId = com.clusterdev.hindikeyboard.R.id.ivBack;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, com.clusterdev.hindikeyboard.R.id.ivBack);
            if (ivBack != null) {
              missingId = com.clusterdev.hindikeyboard.R.id.ivPlay;
              ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(view, com.clusterdev.hindikeyboard.R.id.ivPlay);
              if (ivPlay != null) {
                missingId = com.clusterdev.hindikeyboard.R.id.tvViewSavedWords;
                Button tvViewSavedWords = (Button) ViewBindings.findChildViewById(view,
                    com.clusterdev.hindikeyboard.R.id.tvViewSavedWords);
                if (tvViewSavedWords != null) {
                  missingId = com.clusterdev.hindikeyboard.R.id.videoView;
                  VideoView videoView = (VideoView) ViewBindings.findChildViewById(view,
                      com.clusterdev.hindikeyboard.R.id.videoView);
                  if (videoView != null) {
                    // The inflated layout's root is itself the ScrollView; the cast fails if the
                    // root has another type.
                    ScrollView root = (ScrollView) view;
                    binding = new UserNativeWordEntryBinding(root, btnSaveWord, etEnglishWord, etNativeWord, ivBack, ivPlay,
                        tvViewSavedWords, videoView);
                    setContentView(root);
                    final ScrollView rootView = UserNativeWordEntryActivity.this.binding.root;

                    // Window insets for the root are handled by a RootPaddingInsets wrapped in a
                    // WindowInsetsHandler.
                    WindowInsetsHandler listener = new WindowInsetsHandler(655, new RootPaddingInsets(rootView));

                    ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
                    final Intent intent = UserNativeWordEntryActivity.this.getIntent();
                    // Falls back to an empty string when the intent, its extras or the en_word
                    // extra is missing, so setText below never receives null.
                    String word = intent != null  && (intent.getExtras() != null) && (intent.getExtras().getString("en_word") != null) ? intent.getExtras().getString("en_word") : "";

                    final Intent intent1 = UserNativeWordEntryActivity.this.getIntent();
                    // getBoolean returns false when the extra is absent.
                    final boolean fromKeyboard = intent1 != null && (intent1.getExtras() != null) ? intent1.getExtras().getBoolean("is_from_keyboard") : false;
                    isFromKeyboard = fromKeyboard;

                    UserNativeWordEntryActivity.this.binding.englishWordInput.setText(word);

                    ViewExtensions.setClickListener(UserNativeWordEntryActivity.this.binding.ivBack, new ActionClickListener(0, UserNativeWordEntryActivity.this));
                    ViewExtensions.setClickListener(UserNativeWordEntryActivity.this.binding.btnSaveWord, new SaveWordClickListener(0, UserNativeWordEntryActivity.this));
                    // setFilters replaces a field's whole filter array, so each field ends up with
                    // just the one filter given here.
                    WhitespaceInputFilter whitespaceFilter = new WhitespaceInputFilter();
                    UserNativeWordEntryActivity.this.binding.nativeWordInput.setFilters(new InputFilter[]{whitespaceFilter});

                    AlphabeticInputFilter alphabeticFilter = new AlphabeticInputFilter();
                    UserNativeWordEntryActivity.this.binding.englishWordInput.setFilters(new InputFilter[]{alphabeticFilter});

                    // Builds an android.resource URI from this package's name and a numeric
                    // resource ID.
                    String videoPath = "android.resource://" + getPackageName() + "/2132017153";
                    Uri video = Uri.parse(videoPath);
                    video.getClass();

                    UserNativeWordEntryActivity.this.binding.videoView.setVideoURI(video);

                    // The prepared listener is set before start(), so it is in place when
                    // preparation finishes; the completion and touch listeners follow.
                    UserNativeWordEntryActivity.this.binding.videoView.setOnPreparedListener(new VideoPreparedListener(UserNativeWordEntryActivity.this));
                    UserNativeWordEntryActivity.this.binding.videoView.start();
                    UserNativeWordEntryActivity.this.binding.videoView.setOnCompletionListener(new VideoCompletionListener(UserNativeWordEntryActivity.this));
                    UserNativeWordEntryActivity.this.binding.videoView.setOnTouchListener(new VideoTouchListener(UserNativeWordEntryActivity.this));
                    return;
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a required view is missing; getResourceName turns missingId into a
    // readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
  }

  @Override
  public final void onPause() {
    // Logged on every pause, including when another screen covers this one, not only when the page
    // is closed.
    Analytics.track(AnalyticsEvent.ADD_NEW_WORD_PAGE_CLOSED);
    super.onPause();
  }

  /**
   * Pauses playback and shows playButton; binding must already have been set by onCreate.
   */
  public static final void pauseVideo(UserNativeWordEntryActivity activity) {
    activity.binding.videoView.pause();
    activity.binding.playButton.setVisibility(View.VISIBLE);
  }

  @Override
  public final void onResume() {
    super.onResume();
    // Set on every resume rather than once in onCreate.
    ViewExtensions.setClickListener(UserNativeWordEntryActivity.this.binding.viewSavedWordsButton, new ViewSavedWordsClickListener(0, UserNativeWordEntryActivity.this));
    // Moves playback to the 1 ms position each time the screen resumes.
    UserNativeWordEntryActivity.this.binding.videoView.seekTo(1);
  }
}
