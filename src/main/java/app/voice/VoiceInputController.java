/*
 * Runs voice typing for the keyboard service. tryStartVoice resolves a recognition component,
 * writes a fresh SpeechEndpoint into the shared VOICE_STATE flow and calls startListening, which
 * builds an engine through createRecognizer; the engine then reports back through the
 * RecognitionCallback methods. Partial hypotheses are shown as composing text. Segment ends, final
 * results and commitPending turn hypotheses into committed text through buildSuggestionText, which
 * can attach alternatives as SuggestionSpans. Alongside this, an analytics session may record
 * audio for upload, and the notification stream may be muted for the session and is put back by
 * restoreVolume. Because createRecognizer reads the input source from VOICE_STATE, the state must
 * be set before startListening.
 */
package app.voice;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.text.style.SuggestionSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import analytics.AnalyticsLogger;

import app.speech.AndroidSpeechEngine;

import attribution.AttributionToken;
import attribution.VoiceAttribution;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.clusterdev.hindikeyboard.R;
import com.ixtebex.handwriting.HandwritingCanvas;
import com.ixtebex.permissions.DeshPermissionActivity;
import com.ixtebex.settings.KeyboardSettings;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.voice.VoiceErrorPopupConfig;
import com.ixtebex.voice.explainer.VoiceTypingExplainerActivity;

import app.common2.ActivityUtils;
import app.common2.AppFlavor;

import flexlayout.FlexConfig;

import app.ui.binding.HandwritingBinding;

import image.decode.Assertions;

import voice.recognizers.desh.DeshSpeechService;

import app.module.AppModule;

import dummyspeech.JsonConfigEngine;

import app.eventname.AnalyticsEvent;

import app.feature.VoiceFeatureFlags;

import fonts.FontController;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.handwriting.HandwritingController;

import app.home.layout.HomePageViewModel;

import app.events.KeyboardService;

import textinput.ViewState;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.language.LanguageScripts;

import keyboard.geometry.KeyProximityLayout;



import voice.recognizers.RecognitionCallback;
import voice.recognizers.SpeechEngine;

import recognizer.ComponentResolution;
import recognizer.ComponentStatus;
import recognizer.PermissionRequest;
import recognizer.RecognitionComponents;

import app.remoteconfig.AppConfig;

import selection.TextSelectionState;

import stats.VoiceWordStats;

import app.suggestions.SuggestionController;

import app.ui.KeyboardSwitcher;

import app.toast.KeyboardToast;

import translation.LanguageInfo;
import translation.SessionResult;
import translation.SpeechSession;

import keyboard.input.Analytics;
import keyboard.input.KeyboardSessionEvent;

import app.callbacks.ViewInflater;

import app.quarovo.QuaroVoModel;

import voicedata.UploadCompletion;
import voicedata.UploadTask;
import voicedata.VoiceAnalyticsSession;

import app.ui2.SpeechEndpoint;
import app.ui2.VoiceInputSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Owns the speech engine and voice session logic.
 */
public final class VoiceInputController implements RecognitionCallback {

  /**
   * Holds the current SpeechEndpoint for the whole process. Its listening and active flags decide
   * whether each callback below acts or returns early. Within this class it is written through
   * VoiceStateHolder.setState.
   */
  public static final MutableStateFlow VOICE_STATE = StateFlowKt.MutableStateFlow(SpeechEndpoint.IDLE);
  public static long startTimeMillis = -1L;
  /** VOICE_STATE under the name other callers use. */
  public static final MutableStateFlow state = VOICE_STATE;
  /** VoiceStateHolder's static members, reached as VoiceInputController.Companion by other callers. */
  public static final VoiceStateHolder Companion = new VoiceStateHolder();
  /** Wall-clock time of the last microphone grant, set by DeshPermissionActivity; -1 before any. */
  public static long micPermissionGrantedAt = -1L;

  /**
   * Static accessors for VOICE_STATE. setState is the path this class uses so that the second flow
   * stays in step with the first.
   */
  public static final class VoiceStateHolder {
    public static final SpeechEndpoint getState() {
      return (SpeechEndpoint) VOICE_STATE.getValue();
    }

    /**
     * Mirrors endpoint.active into VoiceSessionState.voiceActive on every write, so observers of
     * either flow see the same active flag. A null endpoint would throw when .active is read,
     * after VOICE_STATE has already been written.
     */
    public static final void setState(SpeechEndpoint endpoint) {
      VOICE_STATE.setValue(endpoint);
      VoiceSessionState.voiceActive.setValue(endpoint.active);
    }

    /**
     * A Rationale request opens DeshPermissionActivity for RECORD_AUDIO with the title,
     * description and settings-denied texts. Any other request type opens the voice typing
     * explainer instead. The reset flag is handed to the launcher, or on the explainer path it
     * applies KeyboardService.applyVoiceFlags to the intent. The getClass() calls throw
     * NullPointerException on a null request or a null string.
     */
    public static void requestPermission(
        Context context, PermissionRequest request, boolean reset) {
      request.getClass();
      if (request instanceof PermissionRequest.Rationale) {
        String title = context.getString(R.string.voice_permission_rationale_title);
        title.getClass();
        String description = context.getString(R.string.voice_permission_rationale_description);
        description.getClass();
        String deniedDesc =
            context.getString(R.string.voice_permission_denied_settings_description);
        deniedDesc.getClass();
        DeshPermissionActivity.Launcher.start(
            context,
            "android.permission.RECORD_AUDIO",
            title,
            description,
            deniedDesc,
            1,
            reset);
      } else {
        Intent explainerIntent =
            new Intent(context, VoiceTypingExplainerActivity.class);
        if (reset) {
          KeyboardService.applyVoiceFlags(explainerIntent);
        }
        context.startActivity(explainerIntent);
      }
    }
  }

  /**
   * Package names of system permission controller apps, held as a set for constant-time lookups.
   */
  public static final Set<String> permissionControllerPackages =
      ArraysKt.toSet(new String[] {
          "com.android.permissioncontroller",
          "com.google.android.packageinstaller",
          "com.google.android.permissioncontroller",
          "com.google.android.permission"});

  /**
   * inputService and keyboardService are both assigned the constructor's keyboardService, so the
   * two fields always refer to the same object.
   */
  public final KeyboardService inputService;
  public final KeyboardService keyboardService;
  public final SpeechSession speechSession;

  public final Handler mainHandler;
  public final VoiceAnalyticsSession voiceSession;
  public final AudioManager audioManager;
  /**
   * Removed from mainHandler whenever listening starts or the session resets, so a pending run of
   * it cannot carry into the next session.
   */
  public final TaskRunnable stopRunnable;

  /**
   * Null until startListening creates an engine, and set back to null by reset after destroy.
   */
  public SpeechEngine recognizer;
  /**
   * True only while startListening has muted the notification stream. It is copied into the
   * analytics model on each partial result.
   */
  public boolean streamMuted;
  /**
   * Latest recognizer hypotheses with the top one at index 0. It is replaced on each non-empty
   * callback and cleared after every commit, so a stale hypothesis is never committed twice.
   */
  public List<String> partialResults;
  public VoiceFormattingState textOptions;
  /**
   * Text committed during the current session. It is appended to per segment and used for
   * analytics, word stats and attribution when the session ends.
   */
  public String committedText;
  /**
   * Volume saved before muting. -1 means there is nothing to restore.
   */
  public int savedVolume;
  /**
   * Defaults to the Desh recognizer and is replaced by the resolved component in tryStartVoice
   * before an engine is built.
   */
  public ComponentName recognitionComponent;
  public long speechStartedAt;

  /**
   * Besides setting defaults, this resets the static VOICE_STATE to IDLE, so creating a controller
   * clears any state left by an earlier instance.
   */
  public VoiceInputController(KeyboardService keyboardService, SpeechSession speechSession) {
    speechSession.getClass();
    this.keyboardService = keyboardService;
    this.speechSession = speechSession;
    this.inputService = keyboardService;
    this.mainHandler = new Handler(Looper.getMainLooper());
    Object systemService = keyboardService.getSystemService("audio");
    systemService.getClass();
    this.audioManager = (AudioManager) systemService;
    this.voiceSession = new VoiceAnalyticsSession(keyboardService);
    this.stopRunnable = new TaskRunnable(0, this);
    this.partialResults = CollectionsKt.emptyList();
    this.textOptions = VoiceFormattingState.DEFAULT;
    this.committedText = "";
    this.savedVolume = -1;
    this.speechStartedAt = -1L;
    this.recognitionComponent = RecognitionComponents.DESH_RECOGNIZER;
    VoiceStateHolder.setState(SpeechEndpoint.IDLE);
  }

  /**
   * Ignored unless the state is listening. The top hypothesis is cased with the current
   * textOptions and replaces the composing text inside an editor batch. A batch is opened only
   * when none is already open, and endBatch receives null for a nested call. The selection moves
   * by the change in length. For example, with the cursor at 10 after composing "hel" and a new
   * hypothesis "hello", the cursor becomes 10 + 5 - 3 = 12.
   */
  @Override
  public final void onPartialResults(List<String> partialResults) {
    SuggestionController suggestions = keyboardService.suggestionController;
    timber.log.Timber.Forest.d("onPartialResults %s", partialResults);
    if (!VoiceStateHolder.getState().listening) {
      return;
    }
    if (partialResults != null && !partialResults.isEmpty()) {
      partialResults.getClass();
      this.partialResults = partialResults;
      String formattedText =
          TextCasing.applyCasing(partialResults.get(0), this.textOptions);
      // A hypothesis that cases to a single space is dropped, so the composing text is not
      // replaced by a blank.
      if (formattedText.equals(" ")) {
        return;
      }
      suggestions.clearSuggestions();
      ViewState viewState = suggestions.viewState;
      ViewState.Batch batch = null;
      if (viewState.batchDepth == 0) {
        batch = viewState.beginBatch();
      }
      int prevCursor = viewState.selectionEnd;
      int newLength = formattedText.length();
      StringBuilder composing = viewState.composing;
      int newCursor = prevCursor + newLength - composing.length();
      viewState.selectionStart = newCursor;
      viewState.selectionEnd = newCursor;
      composing.setLength(0);
      composing.append((CharSequence) formattedText);
      if (viewState.hasConnection()) {
        viewState.connection.setComposingText(formattedText, 1);
      }
      // Closes the batch before analytics and the selection event run, so listeners observe the
      // updated composing text.
      viewState.endBatch(batch);
      boolean muted = this.streamMuted;
      VoiceAnalyticsSession session = this.voiceSession;
      session.getClass();
      QuaroVoModel analytics = session.analytics;
      // The analytics model is null when no voice data session was started in onReadyForSpeech. In
      // that case the text and mute flag are not recorded.
      if (analytics != null) {
        analytics.text = formattedText;
      }
      if (analytics != null) {
        analytics.isMuted = muted;
      }
      ViewState v1 = suggestions.viewState;
      v1.getClass();
      // Tells selection listeners that the text near the cursor changed while the composing text
      // was rewritten.
      TextSelectionState.dispatch(v1, TextSelectionState.Event.Changed.INSTANCE);
    }
  }

  /**
   * Non-empty final results replace the partial ones. Empty or null results leave the last
   * partials in place, so commitPending still commits what the user last saw. Nothing happens when
   * the state is not listening.
   */
  @Override
  public final void onResults(List<String> results) {
    timber.log.Timber.Forest.d("onResults %s", results);
    if (VoiceStateHolder.getState().listening) {
      if (results != null && !results.isEmpty()) {
        results.getClass();
        this.partialResults = results;
      }
      // commitPending ends the session, including reset. The analytics model stays reachable
      // afterwards, because reset finishes the session but does not clear its model.
      commitPending();
      QuaroVoModel analytics = this.voiceSession.analytics;
      if (analytics != null) {
        analytics.isInterrupted = false;
      }
    }
  }

  /**
   * Commits the current hypothesis as one segment and starts the next segment empty.
   * updateTextOptions runs afterwards because the cursor has moved: the character now before it
   * decides the next segment's leading space and casing.
   */
  @Override
  public final void onSegmentEnd() {
    if (!VoiceStateHolder.getState().listening) {
      return;
    }
    SpannableString suggestionText = buildSuggestionText();
    if (!TextUtils.isEmpty(suggestionText)) {
      this.keyboardService.commitText(suggestionText);
      this.committedText = this.committedText + ((Object) suggestionText);
    }
    this.partialResults = new ArrayList<>();
    updateTextOptions();
  }

  /**
   * The ready event is logged even when not listening, but the state changes only while listening.
   * After that, a voice data session starts only if the remote flag is on and input is enabled. It
   * captures up to 1024 characters on each side of the cursor and creates a fresh analytics model.
   * Native ASR sessions stop there, because their audio arrives through writeAudioChunk. Otherwise
   * audio is recorded with MediaRecorder, and only below API 29 and only when recording has not
   * failed before.
   */
  @Override
  public final void onReadyForSpeech() {
    timber.log.Timber.Forest.d("onReadyForSpeech");
    AnalyticsLogger.logEvent(AnalyticsEvent.VOICE_READY_FOR_SPEECH);
    if (!VoiceStateHolder.getState().listening) {
      return;
    }
    VoiceStateHolder.setState(
        SpeechEndpoint.copy(
            VoiceStateHolder.getState(), SpeechEndpoint.VoiceUiEvent.ReadyForSpeech.INSTANCE, null,
            2));
    boolean isEnglish = VoiceStateHolder.getState().language == VoiceLanguage.ENGLISH;
    SettingsStore store = SettingsStore.instance;
    boolean isDesh = store.isNativeAsrEnabled();
    VoiceAnalyticsSession session = this.voiceSession;
    KeyboardService keyboard = session.keyboardService;
    SuggestionController suggestions = keyboard.suggestionController;
    if (!AppConfig.getBoolean("enable_voice_data_analytics") || session.keyboardService.isInputDisabled()) {
      return;
    }
    CharSequence textBefore = suggestions.viewState.getTextBeforeCursor(1024);
    CharSequence textAfter = suggestions.viewState.getTextAfterCursor(1024, 0);
    // The session is reset before it is filled, so values from an earlier utterance never leak
    // into this model.
    session.reset();
    session.uploadDisabled = false;
    String beforeStr = textBefore != null ? textBefore.toString() : null;
    if (beforeStr == null) {
      beforeStr = "";
    }
    session.textBefore = beforeStr;
    String afterStr = textAfter != null ? textAfter.toString() : null;
    if (afterStr == null) {
      afterStr = "";
    }
    session.textAfter = afterStr;
    EditorInfo editorInfo = keyboard.getCurrentInputEditorInfo();
    String pkg = editorInfo != null ? editorInfo.packageName : null;
    session.analytics = new QuaroVoModel(pkg, isDesh, isEnglish);
    if (isDesh) {
      return;
    }
    // On API 29 and later no recorder is made, and the session is marked as not uploadable with a
    // corrupted recording.
    if (Build.VERSION.SDK_INT >= 29) {
      session.recorder = null;
      session.uploadDisabled = true;
      QuaroVoModel analytics = session.analytics;
      if (analytics == null) {
        return;
      }
      analytics.isRecordingCorrupted = true;
      return;
    }
    // Once the voice_upload_unsupported preference is set, recording is never attempted again.
    // startListening checks the same preference before muting.
    if (!store.prefs.getBoolean("voice_upload_unsupported", false)) {
      try {
        MediaRecorder recorder2 = new MediaRecorder();
        session.recorder = recorder2;
        recorder2.reset();
        recorder2.setAudioSource(6);
        recorder2.setOutputFormat(1);
        String cacheDirPath = keyboard.getCacheDir().getAbsolutePath();
        QuaroVoModel analytics2 = session.analytics;
        analytics2.getClass();
        // The recording goes to the keyboard's cache directory under the analytics model's file
        // name. writeAudioChunk uses the same path for native ASR sessions.
        recorder2.setOutputFile(cacheDirPath + "/" + analytics2.fileName);
        recorder2.setAudioEncoder(1);
        recorder2.setMaxDuration(0);
        MediaRecorder recorderRef = session.recorder;
        recorderRef.getClass();
        recorderRef.prepare();
        MediaRecorder recorderRef2 = session.recorder;
        recorderRef2.getClass();
        recorderRef2.start();
      } catch (Exception e) {
        if (session.recorder != null) {
          session.recorder.release();
        }
        session.recorder = null;
        session.uploadDisabled = true;
        QuaroVoModel analytics3 = session.analytics;
        if (analytics3 != null) {
          analytics3.isRecordingCorrupted = true;
        }
        ViewInflater.savePreference(SettingsStore.instance.prefs, "voice_upload_unsupported", true);
      }
    } else {
      session.recorder = null;
      session.uploadDisabled = true;
      QuaroVoModel analytics4 = session.analytics;
      if (analytics4 == null) {
        return;
      }
      analytics4.isRecordingCorrupted = true;
    }
  }

  /**
   * Unlike the other callbacks, this applies the end-of-speech event whatever the current state
   * is.
   */
  @Override
  public final void onEndOfSpeech(SpeechEndpoint.Event event) {
    event.getClass();
    timber.log.Timber.Forest.d("onEndOfSpeech");
    VoiceStateHolder.setState(
        SpeechEndpoint.copy(VoiceStateHolder.getState(), event, null, 2));
  }

  @Override
  public final void onBeginningOfSpeech() {
    AnalyticsLogger.logEvent(AnalyticsEvent.VOICE_LISTENING);
    timber.log.Timber.Forest.d("onBeginningOfSpeech");
    if (VoiceStateHolder.getState().listening) {
      VoiceStateHolder.setState(
          SpeechEndpoint.copy(
              VoiceStateHolder.getState(),
              SpeechEndpoint.VoiceUiEvent.BeginningOfSpeech.INSTANCE,
              null,
              2));
    }
  }

  /**
   * Restores the volume first so the stream is not left muted. The code is mapped to native,
   * English and romanized message resources, which differ only for ERROR_NO_MATCH. When remote
   * config has a popup entry for the code, the error becomes a ConfiguredError carrying the same
   * resources. The result is logged and published to VOICE_STATE. Permission and language errors
   * may then trigger the microphone workaround and a PermissionNeeded state.
   */
  @Override
  public final void onError(int errorCode) {
    restoreVolume();
    VoiceErrorConfigs.instance.getClass();
    Object errorResult;
    SpeechEndpoint.VoiceUiEvent error;
    // Parsing runs on every error. A missing map or a missing entry gives null, and any throwable
    // is turned into a Result.Failure, which is then treated as no config. A bad config therefore
    // never stops the error from being shown.
    try {
      Map<Integer, VoiceErrorPopupConfig> configs =
          VoiceErrorConfigs.configs.parse(
              AppConfig.getString2("voice_error_popup_config"));
      errorResult = configs != null ? configs.get(errorCode) : null;
    } catch (Throwable t) {
      errorResult = ResultKt.createFailure(t);
    }
    VoiceErrorPopupConfig config = null;
    Object res2 = errorResult;
    if (res2 instanceof Result.Failure) {
      res2 = null;
    }
    config = (VoiceErrorPopupConfig) res2;
    SpeechEndpoint.VoiceUiEvent.Error.ErrorResources errorResult2;

    switch (errorCode) {
      case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
        errorResult2 =
            new SpeechEndpoint.VoiceUiEvent.Error.ErrorResources(
                R.string.voice_slow_internet,
                R.string.voice_slow_internet,
                R.string.voice_slow_internet);
        break;
      case SpeechRecognizer.ERROR_NETWORK:
        errorResult2 =
            new SpeechEndpoint.VoiceUiEvent.Error.ErrorResources(
                R.string.voice_check_network_connection,
                R.string.voice_check_network_connection,
                R.string.voice_check_network_connection);
        break;
      case SpeechRecognizer.ERROR_AUDIO:
        errorResult2 =
            new SpeechEndpoint.VoiceUiEvent.Error.ErrorResources(
                R.string.voice_error_recording,
                R.string.voice_error_recording,
                R.string.voice_error_recording);
        break;
      case SpeechRecognizer.ERROR_SERVER:
        errorResult2 =
            new SpeechEndpoint.VoiceUiEvent.Error.ErrorResources(
                R.string.voice_check_internet_connection,
                R.string.voice_check_internet_connection,
                R.string.voice_check_internet_connection);
        break;
      case SpeechRecognizer.ERROR_CLIENT:
        errorResult2 =
            new SpeechEndpoint.VoiceUiEvent.Error.ErrorResources(
                R.string.voice_an_error_occurred,
                R.string.voice_an_error_occurred,
                R.string.voice_an_error_occurred);
        break;
      case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
        errorResult2 =
            new SpeechEndpoint.VoiceUiEvent.Error.ErrorResources(
                R.string.voice_could_not_hear_you,
                R.string.voice_could_not_hear_you,
                R.string.voice_could_not_hear_you);
        break;
      case SpeechRecognizer.ERROR_NO_MATCH:
        errorResult2 =
            new SpeechEndpoint.VoiceUiEvent.Error.ErrorResources(
                R.string.voice_input_didnt_recognize,
                R.string.voice_input_didnt_recognize_eng,
                R.string.voice_input_didnt_recognize_romanized);
        break;
      case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
        errorResult2 =
            new SpeechEndpoint.VoiceUiEvent.Error.ErrorResources(
                R.string.voice_wait_try_again,
                R.string.voice_wait_try_again,
                R.string.voice_wait_try_again);
        break;
      case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
        errorResult2 =
            new SpeechEndpoint.VoiceUiEvent.Error.ErrorResources(
                R.string.voice_insufficient_permissions,
                R.string.voice_insufficient_permissions,
                R.string.voice_insufficient_permissions);
        break;
      default:
        errorResult2 =
            new SpeechEndpoint.VoiceUiEvent.Error.ErrorResources(
                R.string.voice_please_try_again,
                R.string.voice_please_try_again,
                R.string.voice_please_try_again);
        break;
    }
    error = errorResult2;
    if (config != null) {
      error = new SpeechEndpoint.VoiceUiEvent.Error.ConfiguredError(
          errorResult2.nativeRes,
          errorResult2.englishRes,
          errorResult2.romanizedRes,
          config
      );
    }

    AnalyticsLogger.logEventWithItem(
        AnalyticsEvent.VOICE_ERROR, null, String.valueOf(errorCode));
    AnalyticsEvent nameId = AnalyticsEvent.VOICE_TYPING_ERROR;
    String codeStr;
    // This naming covers more codes than the message switch above. Codes such as
    // ERROR_TOO_MANY_REQUESTS get their own analytics name but fall back to the default message.
    switch (errorCode) {
      case SpeechRecognizer.ERROR_NETWORK_TIMEOUT: codeStr = "slow_internet"; break;
      case SpeechRecognizer.ERROR_NETWORK: codeStr = "network"; break;
      case SpeechRecognizer.ERROR_AUDIO: codeStr = "recording"; break;
      case SpeechRecognizer.ERROR_SERVER: codeStr = "server"; break;
      case SpeechRecognizer.ERROR_CLIENT: codeStr = "client"; break;
      case SpeechRecognizer.ERROR_SPEECH_TIMEOUT: codeStr = "speech_timeout"; break;
      case SpeechRecognizer.ERROR_NO_MATCH: codeStr = "no_match"; break;
      case SpeechRecognizer.ERROR_RECOGNIZER_BUSY: codeStr = "busy"; break;
      case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS: codeStr = "permission"; break;
      case SpeechRecognizer.ERROR_TOO_MANY_REQUESTS: codeStr = "many_requests"; break;
      case SpeechRecognizer.ERROR_SERVER_DISCONNECTED: codeStr = "server_disconnect"; break;
      case SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED: codeStr = "language_not_supported"; break;
      case SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE: codeStr = "language_unavailable"; break;
      default: codeStr = "unknown"; break;
    }
    Analytics.track(nameId, "error", codeStr);

    timber.log.Timber.Forest.d("FAILED %s", error);
    VoiceStateHolder.setState(
        SpeechEndpoint.copy(VoiceStateHolder.getState(), error, null, 2));

    KeyboardService service = this.inputService;

    // Opens the microphone and releases it again a second later
    recordWorkaround:
    {
      // Runs only for a permission error when RecognitionComponents.isRecordWorkaroundNeeded says
      // so. A build or start failure is logged and breaks out of the labelled block, and a start
      // failure also releases the recorder. On success AudioRecordReleaser runs 1000 ms later on a
      // new main-looper Handler, which cancel's removeCallbacksAndMessages on mainHandler does not
      // reach.
      if (errorCode == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS
          && RecognitionComponents.isRecordWorkaroundNeeded(service)) {
        AudioRecord ar;
        try {
          ar = new AudioRecord.Builder().setAudioSource(MediaRecorder.AudioSource.MIC).build();
        } catch (Exception e) {
          timber.log.Timber.Forest.e(e);
          break recordWorkaround;
        }
        try {
          ar.startRecording();
        } catch (Exception e2) {
          timber.log.Timber.Forest.e(e2);
          ar.release();
          break recordWorkaround;
        }
        Looper mainLooper = Looper.getMainLooper();
        new Handler(mainLooper).postDelayed(new AudioRecordReleaser(ar), 1000L);
      }
    }
    // Only on API levels S and S_V2, and only while the Google recognizer is the current
    // component. The state moves on to PermissionNeeded when the Desh recognizer is installed,
    // enabled, selected and not blocked; otherwise the error state stays.
    if (errorCode == SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS ||
        errorCode == SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED) {
      int currentVersion = Build.VERSION.SDK_INT;
      ComponentName currentComponent = this.recognitionComponent;
      if (currentVersion == Build.VERSION_CODES.S || currentVersion == Build.VERSION_CODES.S_V2) {
        ComponentName googleComponent = RecognitionComponents.GOOGLE_RECOGNIZER;
        if (Objects.equals(googleComponent, currentComponent)) {
          ComponentName deshComponent = RecognitionComponents.DESH_RECOGNIZER;
          ComponentStatus status = RecognitionComponents.getStatus(service, deshComponent);
          if (status.isInstalled() && status.isEnabled() && status.isSelected() &&
              !status.isBlocked()) {
            VoiceStateHolder.setState(
                SpeechEndpoint.copy(
                    VoiceStateHolder.getState(),
                    SpeechEndpoint.VoiceUiEvent.PermissionNeeded.INSTANCE,
                    null,
                    2));
          }
        }
      }
    }
  }

  /**
   * Destroys the engine, logging any exception to Crashlytics instead of throwing, so the rest of
   * the cleanup always runs. It restores the volume and clears committed and partial text. The
   * Reset event is published only when the state is active, so an idle state stays IDLE. Finally
   * the voice data session is marked as not uploadable before finish is called on it.
   */
  public final void reset() {
    timber.log.Timber.Forest.d("reset");
    try {
      SpeechEngine recognizer = this.recognizer;
      if (recognizer != null) {
        recognizer.destroy();
      }
    } catch (Exception e) {
      AppModule.getFirebaseCrashlytics().logException(e);
    }
    this.recognizer = null;
    restoreVolume();
    this.committedText = "";
    this.partialResults = new ArrayList<>();
    if (VoiceStateHolder.getState().active) {
      VoiceStateHolder.setState(
          SpeechEndpoint.copy(
              VoiceStateHolder.getState(),
              SpeechEndpoint.VoiceUiEvent.Reset.INSTANCE,
              null,
              2));
    }
    this.mainHandler.removeCallbacks(this.stopRunnable);
    VoiceAnalyticsSession session = this.voiceSession;
    session.uploadDisabled = true;
    session.finish();
  }

  /**
   * When listening, the pending hypothesis is added to committedText for analytics and word stats
   * but is never sent to the editor with commitText. It then resets the engine, clears the
   * analytics session and calls cancel, which acts only if the state is still active.
   */
  public final void finishAndReset() {
    boolean isListening = VoiceStateHolder.getState().listening;
    VoiceAnalyticsSession session = this.voiceSession;
    if (isListening) {
      SpannableString suggestionText = buildSuggestionText();
      if (suggestionText != null) {
        this.committedText = this.committedText + ((Object) suggestionText);
      }
      String commitText = this.committedText;
      session.getClass();
      commitText.getClass();
      session.finish();
      QuaroVoModel analytics = session.analytics;
      if (analytics != null) {
        analytics.text = commitText;
      }
      recordVoiceResult(this.committedText);
    }
    reset();
    session.reset();
    cancel();
  }

  /**
   * Clears any pending stop, optionally mutes the notification stream, computes textOptions,
   * clears the text buffers, publishes Starting and creates and starts the engine. If engine
   * creation or start throws, the exception is logged, a toast is shown and reset runs, so no
   * half-started engine is kept.
   */
  @SuppressLint("MissingPermission")
  public final void startListening() {
    this.mainHandler.removeCallbacks(this.stopRunnable);
    AudioManager audioManager = this.audioManager;
    this.streamMuted = false;
    SettingsStore store = SettingsStore.instance;
    boolean isDesh = store.isNativeAsrEnabled();
    VoiceAnalyticsSession session = this.voiceSession;
    session.getClass();
    // Mutes the notification stream while voice data may be recorded
    if (AppConfig.getBoolean("enable_voice_data_analytics")
        && !session.keyboardService.isInputDisabled()
        && (isDesh || Build.VERSION.SDK_INT < 29)
        && (isDesh || !store.prefs.getBoolean("voice_upload_unsupported", false))
        && store.prefs.getBoolean("safe_to_mute", true)) {
      try {
        int streamVolume = audioManager.getStreamVolume(5);
        this.savedVolume = streamVolume;
        audioManager.setStreamVolume(5, 0, 0);
        this.streamMuted = true;
      } catch (SecurityException e) {
        ViewInflater.savePreference(store.prefs, "safe_to_mute", false);
        this.streamMuted = false;
        this.savedVolume = -1;
        timber.log.Timber.Forest.e(e);
      }
    }
    updateTextOptions();
    this.committedText = "";
    this.partialResults = new ArrayList<>();
    VoiceStateHolder.setState(
        SpeechEndpoint.copy(
            VoiceStateHolder.getState(),
            SpeechEndpoint.VoiceUiEvent.Starting.INSTANCE,
            null,
            2));
    AnalyticsLogger.logEvent(AnalyticsEvent.VOICE_STARTING);
    try {
      VoiceInputSource inputSource = VoiceStateHolder.getState().inputSource;
      // Translation sessions also log the voice locale being used.
      if (inputSource instanceof VoiceInputSource.TranslationSource) {
        AnalyticsEvent eventId = AnalyticsEvent.VOICE_STARTING_IN_TRANSLATION;
        AnalyticsLogger.logEventWithItem(eventId, null, null);
        VoiceInputSource.TranslationSource translationSource =
            (VoiceInputSource.TranslationSource) inputSource;
        Analytics.track(eventId, "language", translationSource.voiceLocale);
      }
      this.recognizer = createRecognizer();
      this.recognizer.startListening();
    } catch (Exception e2) {
      AppModule.getFirebaseCrashlytics().logException(e2);
      KeyboardToast.showText("Voice typing is not installed in this device");
      reset();
    }
  }

  /**
   * For keyboard input, a non-empty dummy_voice_config_json selects JsonConfigEngine whatever the
   * mode. Otherwise ENGLISH uses the Android engine with en-US. NATIVE uses DeshSpeechService when
   * native ASR is enabled and the Android engine with hi-IN when it is not. ROMANIZED uses the
   * Android engine with en-US on the HINDI flavor and DeshSpeechService on other flavors.
   * Translation input uses the Android engine with the translation's voice locale. Any other
   * source type throws NoWhenBranchMatchedException. Every engine receives this controller as its
   * callback and the current recognitionComponent.
   */
  public final SpeechEngine createRecognizer() {
    VoiceInputSource inputSource = VoiceStateHolder.getState().inputSource;
    KeyboardService service = this.inputService;
    if (inputSource instanceof VoiceInputSource.KeyboardSource) {
      String configJson = AppConfig.getString2("dummy_voice_config_json");
      if (configJson.length() > 0) {
        VoiceLanguage mode = ((VoiceInputSource.KeyboardSource) inputSource).mode;
        return new JsonConfigEngine(mode, configJson, this);
      }
      VoiceLanguage mode = ((VoiceInputSource.KeyboardSource) inputSource).mode;
      switch (mode) {
        case ENGLISH:
          boolean segmentedSessionSupported =
              AndroidSpeechEngine.SEGMENTED_SESSION_SUPPORTED;
          return AndroidSpeechEngine.Factory.create(
              service, this.recognitionComponent, "en-US", this);
        case NATIVE:
          SettingsStore store = SettingsStore.instance;
          boolean enabled = store.isNativeAsrEnabled();
          if (enabled) {
            return new DeshSpeechService(service, this.recognitionComponent, this);
          }
          boolean segEnabled = AndroidSpeechEngine.SEGMENTED_SESSION_SUPPORTED;
          return AndroidSpeechEngine.Factory.create(
              service, this.recognitionComponent, "hi-IN", this);
        case ROMANIZED:
          VoiceLanguage.VoiceLanguageCompanion companion = VoiceLanguage.Companion;
          AppFlavor.Companion companion2 = AppFlavor.Companion;
          if (AppFlavor.CURRENT_FLAVOR == AppFlavor.HINDI) {
            boolean hiSegmented = AndroidSpeechEngine.SEGMENTED_SESSION_SUPPORTED;
            return AndroidSpeechEngine.Factory.create(
                service, this.recognitionComponent, "en-US", this);
          }
          return new DeshSpeechService(service, this.recognitionComponent, this);
        case OTHER:
          Assertions.fail("Other type that is not translation is unknown case now.");
          return null;
      }
    } else if (inputSource instanceof VoiceInputSource.TranslationSource) {
      boolean segmentedSessionSupported =
          AndroidSpeechEngine.SEGMENTED_SESSION_SUPPORTED;
      return AndroidSpeechEngine.Factory.create(
          service, this.recognitionComponent, ((VoiceInputSource.TranslationSource) inputSource).voiceLocale, this);
    }
    throw new NoWhenBranchMatchedException();
  }

  /**
   * An enabled translation session with language info wins and yields a TranslationSource, using
   * en-US when the info has no code. Otherwise the keyboard's voiceMode setting is used;
   * requireNonNull throws if it is unset. The input mode is Native when the native voice typing
   * feature is unsupported. Otherwise it is Romanized, carrying whether romanized voice typing is
   * supported.
   */
  public final VoiceInputSource resolveLanguage() {
    SpeechSession session = this.speechSession;
    SessionResult result = null;
    if (session.enabled) {
      result = session.getResult();
    }
    LanguageInfo info = result != null ? result.info : null;
    if (info != null) {
      String code = info.code;
      if (code == null) {
        code = "en-US";
      }
      return new VoiceInputSource.TranslationSource(code);
    }

    SettingsStore store = SettingsStore.instance;
    KeyboardSettings v2 = store.keyboardSettings;
    VoiceLanguage vMode = Objects.requireNonNull(v2.voiceMode);

    if (!VoiceFeatureFlags.isSupported(VoiceFeatureFlags.VoiceFeature.NATIVE_VOICE_TYPING)) {
      return new VoiceInputSource.KeyboardSource(vMode, SpeechEndpoint.VoiceInputMode.Native.INSTANCE);
    } else {
      return new VoiceInputSource.KeyboardSource(vMode, new SpeechEndpoint.VoiceInputMode.Romanized(
                VoiceFeatureFlags.isSupported(VoiceFeatureFlags.VoiceFeature.ROMANIZED_VOICE_TYPING)));
    }
  }

  /**
   * Returns null when there are no hypotheses. With a single hypothesis, or with alternatives
   * turned off, it returns the top hypothesis cased by TextCasing.applyCasing without any spans.
   * With two or more, every alternative is aligned to the top hypothesis, and the resulting blocks
   * are joined back into text with SuggestionSpans over the words that have alternatives. The
   * method works on a copy of partialResults and never changes the field.
   */
  public final SpannableString buildSuggestionText() {
    List<String> tokens = this.partialResults;
    VoiceFormattingState options = this.textOptions;
    tokens.getClass();
    options.getClass();
    boolean spacing = options.shouldPrefixSpace;
    if (tokens.isEmpty()) {
      return null;
    }

    ArrayList<String> tokenLists = new ArrayList<>(tokens);
    ArrayList<List<String>> blocks;
    if (tokenLists.size() < 2) {
      blocks = null;
    } else {
      // Aligns each alternative with the top result word by word (longest common subsequence)
      String sentence = tokenLists.remove(0);
      Iterator<String> iter = tokenLists.iterator();
      iter.getClass();
      blocks = null;
      while (iter.hasNext()) {
        String nextS = iter.next();
        sentence.getClass();
        String[] words = StringsKt.split(sentence, new String[]{" "}, false, 0).toArray(new String[0]);
        nextS.getClass();
        String[] nextWords = StringsKt.split(nextS, new String[]{" "}, false, 0).toArray(new String[0]);
        int n = words.length;
        int rowLength = nextWords.length;
        // Each cell holds a flat list of matched index pairs, such as [i0, j0, i1, j1], for the
        // best alignment of the first i top words with the first j alternative words. Row 0 and
        // column 0 stay empty.
        ArrayList[][] grid = new ArrayList[n + 1][];
        for (int i = 0; i < n + 1; i++) {
          ArrayList[] row = new ArrayList[rowLength + 1];
          for (int j = 0; j < rowLength + 1; j++) {
            row[j] = new ArrayList<>();
          }
          grid[i] = row;
        }
        for (int i = 0; i <= n; i++) {
          for (int j = 0; j <= rowLength; j++) {
            if (i != 0 && j != 0) {
              // Equal words extend the diagonal cell's list with the pair (i-1, j-1).
              if (words[i - 1].equals(nextWords[j - 1])) {
                ArrayList next = new ArrayList<>(grid[i - 1][j - 1]);
                next.add(Integer.valueOf(i - 1));
                next.add(Integer.valueOf(j - 1));
                grid[i][j] = new ArrayList<>(next);
              } else if (grid[i - 1][j].size() > grid[i][j - 1].size()) {
                grid[i][j] = new ArrayList<>(grid[i - 1][j]);
              } else {
                grid[i][j] = new ArrayList<>(grid[i][j - 1]);
              }
            } else {
              grid[i][j] = new ArrayList<>();
            }
          }
        }
        // Pairs of indices (word in top result, word in alternative) that match
        List matches = grid[n][rowLength];

        ArrayList<List<String>> blocksLocal = new ArrayList<>();
        int wordIndex = 0;
        int nextIndex = 0;
        // Walks the list two entries at a time, one index pair per match, plus one more pass at i3
        // == size so that trailing unmatched words also form a block.
        for (int i3 = 0; i3 <= matches.size(); i3 += 2) {
          int wordEnd;
          int nextEnd;
          if (i3 == matches.size()) {
            wordEnd = words.length;
            nextEnd = nextWords.length;
          } else {
            wordEnd = ((Number) matches.get(i3)).intValue();
            nextEnd = ((Number) matches.get(i3 + 1)).intValue();
          }
          String firstWord = "";
          for (; wordIndex < wordEnd; wordIndex++) {
            firstWord = firstWord + words[wordIndex] + " ";
          }

          String row = "";
          for (; nextIndex < nextEnd; nextIndex++) {
            row = row + nextWords[nextIndex] + " ";
          }

          if (firstWord.length() > 0 || row.length() > 0) {
            blocksLocal.add(new ArrayList<>(CollectionsKt.listOf(new String[]{
                StringsKt.trim((CharSequence) firstWord).toString(),
                StringsKt.trim((CharSequence) row).toString()})));
          }
          if (i3 != matches.size()) {
            // A matched word becomes a one-entry block. Both cursors then step past the match.
            blocksLocal.add(new ArrayList<>(CollectionsKt.listOf(new String[]{words[wordEnd]})));
            wordIndex += 1;
            nextIndex += 1;
          }
        }

        // The first alternative's blocks are the base. Each later alternative only adds its text
        // to a base block that already contains the same top text and does not yet hold that
        // alternative. It never adds new blocks.
        if (blocks == null) {
          blocks = blocksLocal;
        } else {
          int blockCount = blocksLocal.size();
          int i4 = 0;
          while (i4 < blockCount) {
            List<String> lBlock = blocksLocal.get(i4);
            i4 += 1;
            if (lBlock.size() == 2) {
              int existingCount = blocks.size();
              int j3 = 0;
              while (j3 < existingCount) {
                List<String> bBlock = blocks.get(j3);
                j3 += 1;
                if (bBlock.contains(lBlock.get(0)) && !bBlock.contains(lBlock.get(1))) {
                  bBlock.add(lBlock.get(1));
                }
              }
            }
          }
        }
      }
    }
    // With alternatives turned off, the alignment is discarded and the plain top-hypothesis path
    // below is used.
    if (!options.shouldShowAlternatives) {
      blocks = null;
    }

    if (blocks != null) {
      String prefix = spacing ? " " : "";
      StringBuilder sb = new StringBuilder(prefix);
      ArrayList<TextCasing.SpanData> spans = new ArrayList<>();
      int i5 = 0;
      while (i5 < blocks.size()) {
        List<String> block = blocks.get(i5);
        // Blocks whose top text is blank are skipped, so words that only an alternative contains
        // never reach the output.
        if (block.isEmpty() || StringsKt.trim((CharSequence) block.get(0)).toString().length() == 0) {
          i5 += 1;
          continue;
        }
        ArrayList<String> alts = new ArrayList<>();
        Iterator<String> iter2 = block.iterator();
        while (iter2.hasNext()) {
          String trimmed = StringsKt.trim((CharSequence) iter2.next()).toString();
          if (trimmed.length() <= 0) {
            trimmed = null;
          }
          if (trimmed != null) {
            alts.add(trimmed);
          }
        }
        if (alts.isEmpty()) {
          i5 += 1;
          continue;
        }
        // The first non-blank entry is the text shown. A span is recorded only when at least one
        // alternative remains, and its offsets count the leading space already in sb.
        String primary = alts.get(0);
        if (alts.size() > 1) {
          int startPos = sb.length();
          int endPos = sb.length() + primary.length();
          List<String> altList = alts.subList(1, alts.size());
          TextCasing.SpanData spanData = new TextCasing.SpanData(startPos, endPos, altList);
          spans.add(spanData);
        }
        sb.append(primary);
        sb.append(" ");
        i5 += 1;
      }
      String trimmedSuggest = StringsKt.trim((CharSequence) sb.toString()).toString();
      VoiceFormattingState.CaseMode caseMode = options.caseMode;
      // UPPERCASE_ALL upper-cases with Locale.ROOT, and CAPITALIZE_FIRST changes only the first
      // character. Any other mode throws NoWhenBranchMatchedException.
      switch (caseMode) {
        case UPPERCASE_ALL:
          trimmedSuggest = trimmedSuggest.toUpperCase(Locale.ROOT);
          trimmedSuggest.getClass();
          break;
        case CAPITALIZE_FIRST:
          if (trimmedSuggest.length() > 0) {
            char firstChar = trimmedSuggest.charAt(0);
            String rest = trimmedSuggest.substring(1);
            String remainder = String.valueOf(Character.toUpperCase(firstChar)) + rest;
            trimmedSuggest = remainder;
          }
          break;
        case AS_IS:
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }

      String appended = spacing ? " " + trimmedSuggest : trimmedSuggest;
      String finalOutput = appended + " ";
      SpannableString spanned = new SpannableString(finalOutput);
      for (TextCasing.SpanData obj : spans) {
        // Offsets are clamped to the final length so that setSpan cannot be given a range past the
        // end of the text.
        int start = Math.min(obj.start, spanned.length());
        int end = Math.min(obj.end, spanned.length());
        String[] alts = obj.subs.toArray(new String[0]);
        SuggestionSpan span = new SuggestionSpan(inputService, alts, 1);
        spanned.setSpan(span, start, end, 33);
        int spannableColor = Color.parseColor("#44FFFF00");
        BackgroundColorSpan bgSpan = new BackgroundColorSpan(spannableColor);
        spanned.setSpan(bgSpan, start, end, 256);
      }
      return spanned;
    }

    // Fallback when there are no blocks. An empty top hypothesis gives null, which callers check
    // with TextUtils.isEmpty.
    if (!TextUtils.isEmpty(tokens.get(0))) {
      String casedText = TextCasing.applyCasing(tokens.get(0), options);
      SpannableString result = new SpannableString(casedText);
      return result;
    }
    return null;
  }

  /**
   * Does nothing for empty text. Otherwise it logs the completion, the mode's own event, a success
   * event with mode parameters and a keyboard session event carrying the text. It then adds the
   * word count to the per-mode stats when they are enabled. The NATIVE case counts with the true
   * flag, and OTHER adds nothing. Finally a selection-changed event is sent.
   */
  public final void recordVoiceResult(String text) {
    if (!TextUtils.isEmpty(text)) {
      // Event parameters as key/value pairs
      VoiceLanguage mode = VoiceStateHolder.getState().language;
      String[] params = new String[] { "mode", mode.eventParameter() };
      AnalyticsEvent completeEvent = AnalyticsEvent.VOICE_COMPLETE;
      AnalyticsLogger.logEventWithItem(completeEvent, null, params[1]);

      AnalyticsLogger.logEventWithItem(mode.getEventName(), null, null);

      AnalyticsEvent successEvent = AnalyticsEvent.VOICE_TYPING_SUCCESS;
      Analytics.track(successEvent, params);
      Analytics.track(new KeyboardSessionEvent.Voice(text));
      switch (mode) {
        case ENGLISH:
          VoiceWordStats stats1 = VoiceWordStats.Companion.getInstance();
          int words = ActivityUtils.countWords(text, false);
          if (VoiceWordStats.isEnabled()) {
            stats1.englishWords = stats1.englishWords + words;
            timber.log.Timber.Forest.d("Voice English word typed by %s. Current count: %s", words, stats1.englishWords);
          }
          break;
        case ROMANIZED:
          VoiceWordStats stats2 = VoiceWordStats.Companion.getInstance();
          int words2 = ActivityUtils.countWords(text, false);
          if (VoiceWordStats.isEnabled()) {
            stats2.romanizedWords = stats2.romanizedWords + words2;
            timber.log.Timber.Forest.d("Voice Romanized word typed by %s. Current count: %s", words2, stats2.romanizedWords);
          }
          break;
        case NATIVE:
          VoiceWordStats stats3 = VoiceWordStats.Companion.getInstance();
          int words3 = ActivityUtils.countWords(text, true);
          if (VoiceWordStats.isEnabled()) {
            stats3.dalneVia = stats3.dalneVia + words3;
            timber.log.Timber.Forest.d("Voice native word typed by %s. Current count: %s", words3, stats3.dalneVia);
          }
          break;
        case OTHER:
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }

      ViewState vs = this.keyboardService.suggestionController.viewState;
      vs.getClass();
      TextSelectionState.dispatch(vs, TextSelectionState.Event.Changed.INSTANCE);
    }
  }

  /**
   * The voice button either commits the current session while listening or starts a new one.
   */
  public final void toggleVoice() {
    if (VoiceStateHolder.getState().listening) {
      AnalyticsLogger.logEvent(AnalyticsEvent.VOICE_BUTTON_STOP);
      commitPending();
    } else {
      AnalyticsLogger.logEvent(AnalyticsEvent.VOICE_BUTTON_START);
      startListening();
    }
  }

  /**
   * Writes only for native ASR sessions whose upload is still enabled. The first chunk creates the
   * file named by the analytics model in the cache directory. Later chunks are appended after it.
   * Checked exceptions such as IOException are rethrown through sneakyThrow without being wrapped.
   */
  public final void writeAudioChunk(byte[] audio) {
    try {
      VoiceAnalyticsSession session = this.voiceSession;
      session.getClass();
      if (session.isEnabled()) {
        QuaroVoModel analytics = session.analytics;
        if (analytics != null && analytics.isDesh && !session.uploadDisabled) {
          String fileName = analytics.fileName;
          String path = session.keyboardService.getCacheDir().getAbsolutePath() + "/" + fileName;
          File file = new File(path);
          if (file.createNewFile()) {
            // Leaves 44 empty bytes ahead of the audio data
            kotlin.io.FilesKt.appendBytes(file, new byte[44]);
          }
          kotlin.io.FilesKt.appendBytes(file, audio);
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Unless olderReset is true, cancel runs first, which commits any pending text if voice is
   * active. Nothing further happens when the session is disabled. Any upload job still recorded in
   * the session is cancelled and cleared before a new UploadTask is started on the IO dispatcher
   * in a fresh scope, so the session records at most one job from this method.
   */
  public final void restartUploadJob(boolean olderReset) {
    if (!olderReset) {
      this.cancel();
    }

    VoiceAnalyticsSession session = this.voiceSession;
    if (!session.isEnabled()) {
      return;
    }

    Job job = session.uploadJob;
    if (job != null || job != null && job.isActive()) {
      Job previousJob = session.uploadJob;
      if (previousJob != null) {
        previousJob.cancel(null);
      }
      session.uploadJob = null;
    }

    job = BuildersKt.launch(
        CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()),
        EmptyCoroutineContext.INSTANCE,
        CoroutineStart.DEFAULT,
        new UploadTask(session, null));

    session.uploadJob = job;

    job.invokeOnCompletion(new UploadCompletion());
  }

  /**
   * Returns at once when voice is not active. commitPending runs before the state becomes IDLE,
   * because it needs the listening state to commit the pending hypothesis. Then the handwriting
   * results are shown again, the voice UI is hidden and any pending home page effect is dropped.
   * The volume is restored and every callback and message queued on mainHandler is removed.
   */
  public final void cancel() {
    if (!VoiceStateHolder.getState().active) {
      return;
    }
    commitPending();
    VoiceStateHolder.setState(SpeechEndpoint.IDLE);
    KeyboardService kbService = this.keyboardService;
    HandwritingController hController = kbService.handwritingController;
    HandwritingBinding binding = hController.binding;
    if (binding != null) {
      binding.resultsView.setVisibility(View.VISIBLE);
      hController.completeProgress();
    }
    kbService.hideVoiceUi();
    HomePageViewModel.pendingEffect = null;
    restoreVolume();
    Handler handler = this.mainHandler;
    handler.removeCallbacksAndMessages(null);
  }

  /**
   * When not listening it only resets. Otherwise the pending hypothesis goes to the editor and
   * onto committedText, the analytics model gets the full text and word stats are recorded. For
   * NATIVE voice the attribution count grows by the measured text. The input state and suggestions
   * are refreshed, and reset ends the session.
   */
  public final void commitPending() {
    if (!VoiceStateHolder.getState().listening) {
      reset();
      return;
    }
    SpannableString suggestionText = buildSuggestionText();
    boolean isEmpty = TextUtils.isEmpty(suggestionText);
    KeyboardService kbService = this.keyboardService;
    if (!isEmpty) {
      kbService.commitText(suggestionText);
      this.committedText = this.committedText + ((Object) suggestionText);
    }
    String commitText = this.committedText;
    VoiceAnalyticsSession session = this.voiceSession;
    session.getClass();
    commitText.getClass();
    session.finish();
    QuaroVoModel analytics = session.analytics;
    if (analytics != null) {
      analytics.text = commitText;
    }
    recordVoiceResult(this.committedText);
    VoiceLanguage lang = VoiceStateHolder.getState().language;
    String text = this.committedText;
    if (text != null) {
      if (lang == VoiceLanguage.NATIVE) {
        VoiceAttribution voiceAttr = kbService.attribution;
        voiceAttr.getClass();
        voiceAttr.voiceActive = true;
        int currentCount = voiceAttr.voiceCount;
        int count = VoiceAttribution.measure(text);
        voiceAttr.voiceCount = count + currentCount;
        // An unset attribution token fails as an uninitialized property, and the throw after it is
        // never reached.
        AttributionToken token = voiceAttr.token;
        if (token == null) {
          Intrinsics.throwUninitializedPropertyAccessException("attributionVoice");
          throw null;
        }
        voiceAttr.record(token);
      }
      kbService.refreshInputState();
      kbService.refreshSuggestions();
    }
    reset();
  }

  /**
   * Recomputes how the next hypothesis is formatted from the character before the cursor.
   * prefixSpace is true only with the alternatives flag on and a non-space character there, so
   * "hello|" gives true and "hello |" or an empty field give false. Casing is UPPERCASE_ALL for
   * the matching layout in shift mode 3. Otherwise it is CAPITALIZE_FIRST when auto_cap is on and
   * the editor requests caps or a sentence terminator precedes the cursor, and AS_IS in other
   * cases.
   */
  public final void updateTextOptions() {
    KeyboardService inputSvc = this.keyboardService;
    ViewState viewState = inputSvc.suggestionController.viewState;
    CharSequence leftChar = viewState.getTextBeforeCursor(1);
    InputConnection inputConn = inputSvc.getCurrentInputConnection();
    SettingsStore store = SettingsStore.instance;
    KeyboardSettings kb_settings = store.keyboardSettings;

    boolean prefixSpace = AppConfig.getBoolean("enable_voice_alternatives")
        && leftChar != null && leftChar.length() != 0 && leftChar.charAt(0) != ' ';

    boolean isEnglishMode = VoiceStateHolder.getState().language == VoiceLanguage.ENGLISH
        || VoiceStateHolder.getState().language == VoiceLanguage.ROMANIZED;

    // Cursor caps mode applies only to English and romanized voice and only when the editor has a
    // non-zero inputType and a live connection.
    boolean cursorCaps = isEnglishMode
        && inputSvc.getCurrentInputEditorInfo().inputType != 0
        && inputConn != null
        && inputConn.getCursorCapsMode(inputSvc.getCurrentInputEditorInfo().inputType) != 0;

    boolean isSentenceEnd = false;
    if (leftChar != null && leftChar.length() != 0) {
      boolean isSentence = kb_settings.inputConfig.isSentenceTerminator(leftChar.charAt(0));
      isSentenceEnd = isSentence;
    }

    boolean pref = store.prefs.getBoolean("auto_cap", true);
    if (pref) {
      pref = cursorCaps || isSentenceEnd;
    }

    KeyboardSwitcher kbSwitch = inputSvc.mKeyboardSwitcher;
    KeyProximityLayout proximityLayout = kbSwitch.getKeyboard();
    VoiceFormattingState.CaseMode caseState;
    if (proximityLayout != null) {
      FlexConfig config = proximityLayout.keyboardConfig;
      int id = config.layoutId;
      boolean matches = (id == 0 || (id == 2001 && LanguageScripts.getPredictorType() == LanguageScripts.PredictorType.AOSP))
          && kbSwitch.shiftMode == 3;
      if (matches) {
        caseState = VoiceFormattingState.CaseMode.UPPERCASE_ALL;
      } else {
        if (pref) {
          caseState = VoiceFormattingState.CaseMode.CAPITALIZE_FIRST;
        } else {
          caseState = VoiceFormattingState.CaseMode.AS_IS;
        }
      }
    } else {
      if (pref) {
        caseState = VoiceFormattingState.CaseMode.CAPITALIZE_FIRST;
      } else {
        caseState = VoiceFormattingState.CaseMode.AS_IS;
      }
    }

    String pkgName = inputSvc.getCurrentInputEditorInfo().packageName;
    // Editors whose package is in RecognitionComponents.PERMISSION_PACKAGES never show
    // alternatives, and neither does any editor when the remote flag is off.
    boolean pkgMatch = ArraysKt.contains(RecognitionComponents.PERMISSION_PACKAGES, pkgName);
    boolean alt;
    if (pkgMatch || !AppConfig.getBoolean("enable_voice_alternatives")) {
      alt = false;
    } else {
      alt = true;
    }

    this.textOptions = new VoiceFormattingState(prefixSpace, caseState, alt);
  }

  /**
   * Returns true only when a component is resolved and listening was started. A resolved result
   * with no component returns false and does nothing else. A translation language with no voice
   * code shows a toast and ends any session. Before starting it clears the voice prompt timestamp
   * and hides candidates and popups. It also resets the input and the handwriting canvas and
   * switches to the main keyboard.
   */
  public final boolean tryStartVoice(boolean requestPermissionIfMissing) {
    KeyboardService service = this.keyboardService;
    ComponentResolution resolution = RecognitionComponents.resolve(service, false);
    if (resolution.isResolved()) {
      if (resolution.getComponent() != null) {
        SpeechSession session = this.speechSession;
        SessionResult result = null;
        if (session.enabled) {
          result = session.getResult();
        }
        LanguageInfo info = result != null ? result.info : null;
        if (info != null && info.code == null) {
          KeyboardToast.showText("Voice input is not supported for " + info.name);
          finishAndReset();
          return false;
        }
        SettingsStore store = SettingsStore.instance;
        store.prefs.edit().putLong("voice_prompt_last_shown", -1L).apply();
        service.candidateView.hide();
        service.dismissPopups();
        service.resetInputState();
        FontController fontCtrl = service.fontController;
        fontCtrl.getClass();
        fontCtrl.setEnabled(true);
        HandwritingController hController = service.handwritingController;
        HandwritingBinding binding = hController.binding;
        if (binding != null) {
          ((HandwritingCanvas) binding.canvas).reset();
          HandwritingBinding b2 = hController.binding;
          if (b2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
          }
          b2.resultsView.setVisibility(View.GONE);
          hController.completeProgress();
        }
        KeyboardSwitcher kSwitcher = service.mKeyboardSwitcher;
        kSwitcher.getClass();
        KeyboardSwitcher.Mode mainMode = KeyboardSwitcher.Mode.MAIN_KEYBOARD;

        Runnable task = kSwitcher::revealTopBar;

        kSwitcher.switchTo(mainMode, task);

        SpeechEndpoint.VoiceUiEvent resetEvent = SpeechEndpoint.VoiceUiEvent.Reset.INSTANCE;
        VoiceInputSource inputResolution = this.resolveLanguage();
        VoiceInputSource resolutionRef = inputResolution;

        // The new state must be published before startListening, because createRecognizer reads
        // the input source from VOICE_STATE. The component is stored before reset and
        // startListening so the engine is built with it.
        SpeechEndpoint nextState = new SpeechEndpoint(resetEvent, resolutionRef);
        VoiceStateHolder.setState(nextState);

        this.recognitionComponent = resolution.getComponent();
        // reset runs on the freshly published state, so it publishes a Reset event and clears any
        // engine, volume change or text left from before the new engine starts.
        reset();
        startListening();
        service.hideVoiceUi();

        return true;
      }
    } else {
      // Not resolved
      if (requestPermissionIfMissing) {
        // An unresolved result opens the permission flow only when requestPermissionIfMissing is
        // true, and always with reset set.
        PermissionRequest permRequest = resolution.getPermissionRequest();
        VoiceStateHolder.requestPermission(service, permRequest, true);
      }
    }
    return false;
  }

  /**
   * Acts only when a volume was saved. When safe_to_mute is false, the saved value is left in
   * place and the volume is not touched. A failing restore persists safe_to_mute as false and logs
   * the error. After a restore attempt the saved value is -1, so repeated calls from reset, cancel
   * and onError change nothing more.
   */
  public final void restoreVolume() {
    if (this.savedVolume != -1) {
      SettingsStore store = SettingsStore.instance;
      boolean isSafe = store.prefs.getBoolean("safe_to_mute", true);
      if (isSafe) {
        try {
          AudioManager aManager = this.audioManager;
          aManager.setStreamVolume(5, this.savedVolume, 0);
        } catch (Exception e) {
          ViewInflater.savePreference(SettingsStore.instance.prefs, "safe_to_mute", false);
          timber.log.Timber.Forest.e(e);
        }
        this.savedVolume = -1;
      }
    }
  }

  /**
   * The unchecked generic cast lets any Throwable, checked ones included, pass out without being
   * declared or wrapped. The RuntimeException return type lets callers write throw sneakyThrow(t)
   * so the compiler sees that the branch ends.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
