/*
 * Keeps one background HandlerThread and at most one pending lookup. cancelPendingRequest drops
 * queued callbacks, flags the current request as cancelled, stops its trace, and cancels online
 * requests and transliteration decoding. startRequest calls it first, then gathers keyboard, input
 * and settings state into a SuggestionRequest. Whenever suggestions cannot be produced, it
 * delivers an empty result through the fallback and posts nothing. Otherwise it stores the request
 * as pendingRequest and posts a LookupRunnable to the handler.
 */
package app.suggestions;

import app.remoteconfig.FeatureFlags;

import app.request.InstanceHolder;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.android.inputmethod.keyboard.ProximityInfo;
import com.ixtebex.keyboard.input.inputconnection.NgramContext;
import com.ixtebex.settings.SettingsStore;
import com.ixtebex.settings.SettingsValues;
import com.ixtebex.suggestions.nativesuggestions.nativepredictor.NativePredictor;
import com.ixtebex.suggestions.nativesuggestions.transliteration.JalneroTransliteration;
import com.ixtebex.suggestions.nativesuggestions.transliteration.TransliterationSession;

import app.keyboard.state.SymbolRules;

import requests.PendingRequest;

import app.ui.KeyboardSwitcher;

import java.util.ArrayList;
import java.util.List;

import experiments.Experiments;

import app.events.KeyboardService;

import utils.ThreadChecks;

import input.ComposedWord;
import input.InputState;

import keyboard.geometry.KeyProximityLayout;

import keyboardid.KeyboardId;

import config.RemoteConfig;

import cache.PendingSuggestions;

import online.OnlineSuggestionApi;

import tracing.LookupTask;
import tracing.TimedTrace;

import perf.TraceClient;

import monitoring.PerfMonitor;

import analytics2.Sampler;

import samplerates.Experiment;

import session.ActiveSession;

import variants.NativeSuggestionVariant;

import keyboard.text.CapitalizationMode;

import keys.Key;

import app.language2.LanguageState;

import dictionary.ResultCache;
import dictionary.SuggestionRequest;

/**
 * Builds suggestion requests on the main thread and runs them on a dedicated background thread.
 * Starting a request cancels the previous one first.
 */
public final class SuggestionLoader {

  public final SuggestionController service;
  public final ResultCache resultCache;
  /**
   * Bound to the looper of the thread started in the constructor; every lookup runs there.
   */
  public final Handler handler;
  /**
   * The request most recently posted; set by startRequest and cleared by cancelPendingRequest.
   */
  public PendingRequest pendingRequest;

  public SuggestionLoader(SuggestionController service) {
    this.service = service;
    this.resultCache = new ResultCache();
    HandlerThread suggestionsThread = new HandlerThread("suggestions_handler");
    // The thread must be started before getLooper, which returns null for a thread that is not
    // alive.
    suggestionsThread.start();
    this.handler = new Handler(suggestionsThread.getLooper());
  }

  public void cancelPendingRequest() {
    // A null token removes every queued callback, so a posted lookup that has not begun never
    // runs; one already running can only see the cancelled flag.
    handler.removeCallbacksAndMessages(null);
    PendingRequest request = pendingRequest;
    if (request != null) {
      request.cancelled = true;
      // The trace outcome records whether part of the result had already been delivered before the
      // cancel.
      String outcome = request.partialDelivered ? "cancelled_after_partial" : "cancelled";
      TimedTrace trace = request.trace;
      if (trace != null) {
        // The field is cleared before stopping, so this path stops a given trace at most once.
        request.trace = null;
        trace.putAttribute("outcome", outcome);
        trace.stop();
      }
    }
    pendingRequest = null;
    String onlineTag = OnlineSuggestionApi.requestTag;
    // Cancels queued online-suggestion requests by their tag.
    InstanceHolder.Companion.getInstance().requestQueue.cancelAll("ONLINE_SUGGESTIONS");
    TransliterationSession.Factory sessionFactory = JalneroTransliteration.sessionFactory;
    // Also stops any transliteration decode in progress.
    JalneroTransliteration.Companion.getInstance().cancelIfDecoding();
  }

  public void startRequest(SuggestionRequest.Params params) {
    // Cancelling first keeps an older lookup from delivering after this one is issued.
    cancelPendingRequest();
    KeyboardService keyboardService = service.keyboardService;
    ThreadChecks.assertMainThread("DictSuggestionParams.get must run on the main thread");
    SuggestionController controller = keyboardService.suggestionController;
    KeyboardSwitcher mKeyboardSwitcher = keyboardService.mKeyboardSwitcher;
    InputState inputState = controller.inputState;
    SettingsStore store = SettingsStore.instance;
    SettingsValues values = store.values;
    boolean batchMode = inputState.batchMode;
    KeyProximityLayout keyboard = mKeyboardSwitcher.keyboard;
    ProximityInfo proximityInfo;
    if (keyboard != null) {
      proximityInfo = keyboard.proximityInfo;
    } else {
      proximityInfo = null;
    }
    SuggestionRequest request;
    build:
    {
      // Without a keyboard or its proximity info, no request can be built, so an empty result is
      // delivered.
      if (keyboard == null || proximityInfo == null) {
        SuggestionRequest.Fallback.deliverEmpty(keyboardService, params);
        request = null;
        break build;
      }
      if (batchMode) {
        KeyboardId keyboardId = keyboard.id;
        // In batch mode only a keyboard id with elementId 0 and variant 0 goes on; for example,
        // variant 1 gets an empty result.
        if (keyboardId.elementId != 0 || keyboardId.variant != 0) {
          SuggestionRequest.Fallback.deliverEmpty(keyboardService, params);
          request = null;
          break build;
        }
      }
      if (!RemoteConfig.getInstance().settings.suggestionsEnabled) {
        SuggestionRequest.Fallback.deliverEmpty(keyboardService, params);
        request = null;
        break build;
      }
      ComposedWord composedWord = inputState.getComposedWord();
      String languageKey = SuggestionController.getLanguageKey();
      // Only these two language keys get lookups here; any other key gets an empty result.
      if (!languageKey.equals("ENGLISH") && !languageKey.equals("AOSP_NATIVE_LAYOUT")) {
        SuggestionRequest.Fallback.deliverEmpty(keyboardService, params);
        request = null;
        break build;
      }
      NgramContext ngramContext;
      context:
      {
        // Batch input gets an empty n-gram context; a word in progress gets the controller's
        // context.
        if (batchMode) {
          ngramContext = NgramContext.EMPTY;
          break context;
        }
        if (!composedWord.codes.isEmpty()) {
          ngramContext = controller.getNgramContext(values.symbolRules);
          break context;
        }
        // With nothing composed this is next-word prediction, which the preference can turn off.
        if (!store.prefs.getBoolean("next_word_suggestions", true)) {
          SuggestionRequest.Fallback.deliverEmpty(keyboardService, params);
          request = null;
          break build;
        }
        // Next-word prediction goes on when the text before the cursor ends in a space. Otherwise,
        // as with empty text or text ending in a letter, it goes on only if PendingSuggestions
        // holds items.
        String textBeforeCursor = controller.textBuffer.getTextBeforeCursor();
        Character lastChar;
        if (textBeforeCursor.length() == 0) {
          lastChar = null;
        } else {
          lastChar = textBeforeCursor.charAt(textBeforeCursor.length() - 1);
        }
        Integer lastCode;
        if (lastChar != null) {
          lastCode = (int) lastChar.charValue();
        } else {
          lastCode = null;
        }
        // 32 is a space
        if (lastCode == null || lastCode.intValue() != 32) {
          ArrayList pending = PendingSuggestions.items;
          if (pending == null || pending.isEmpty()) {
            SuggestionRequest.Fallback.deliverEmpty(keyboardService, params);
            request = null;
            break build;
          }
        }
        ngramContext = controller.getNgramContext(values.symbolRules);
        // At least one previous word must be non-empty; breaking out keeps this context, and with
        // none an empty result is delivered.
        for (NgramContext.WordInfo wordInfo : ngramContext.prevWords) {
          if (wordInfo != null && !TextUtils.isEmpty(wordInfo.word)) {
            break context;
          }
        }
        SuggestionRequest.Fallback.deliverEmpty(keyboardService, params);
        request = null;
        break build;
      }
      String typedWord = inputState.typedWord.toString();
      String committedText = controller.textBuffer.committedText.toString();
      // Auto-correct needs batch mode, input mode 4, the controller's permission, the input
      // attribute, and no suppression all at once.
      boolean autoCorrect =
          controller.inputState.batchMode
              && controller.inputMode == 4
              && SuggestionController.isAutoCorrectAllowed(null)
              && values.inputAttributes.autoCorrectEnabled
              && !controller.correctionSuppressed;
      SymbolRules symbolRules = values.symbolRules;
      List<Key> keys = keyboard.keys;
      int codePointCount = inputState.codePointCount;
      // For 0 or 1 code points this depends on shift mode 3. Otherwise every code point must be
      // upper case: "ABC" gives 3 of 3, so ALL_UPPER; "Abc" gives 1 of 3, so not.
      boolean allUpper =
          codePointCount <= 1
              ? inputState.shiftMode == 3
              : inputState.upperCaseCount == codePointCount;
      // An explicit caps override wins; without one, any non-zero shift mode counts as
      // first-letter upper.
      boolean firstUpper =
          inputState.hasCapsOverride() ? inputState.capsOverride : inputState.shiftMode != 0;
      CapitalizationMode capitalization;
      // ALL_UPPER takes precedence over FIRST_CHAR_UPPER.
      if (allUpper) {
        capitalization = CapitalizationMode.ALL_UPPER;
      } else if (firstUpper) {
        capitalization = CapitalizationMode.FIRST_CHAR_UPPER;
      } else {
        capitalization = CapitalizationMode.NONE;
      }
      SettingsStore emojiStore;
      // Short-circuit evaluation means emojiStore is assigned only when restricted mode is off.
      boolean emojiSuggestions =
          !LanguageState.isRestrictedMode()
              && !(emojiStore = SettingsStore.instance).values.inputAttributes.privateMode
              && emojiStore.prefs.getBoolean("emoji_suggestions_enabled", true);
      boolean sessionActive = ActiveSession.current != null;
      boolean contextualSpellCorrection =
          FeatureFlags.isEnabled("english_contextual_spell_correction");
      String word = inputState.typedWord.toString();
      // Needs the English key, an enabled flag variant, no disabling experiment, no private mode,
      // a ready predictor, and a typed word of at least two characters, so "a" never qualifies.
      boolean nativeEnglish =
          languageKey.equals("ENGLISH")
              && ((NativeSuggestionVariant)
                      FeatureFlags.getVariant(
                          "native_suggestion_in_english_variant",
                          NativeSuggestionVariant.getEntries()))
                  .isEnabled()
              && !Experiments.nativeSuggestionsDisabled
              && !values.inputAttributes.privateMode
              && word.length() >= 2
              && NativePredictor.getInstance().isReady();
      request =
          new SuggestionRequest(
              keyboardService,
              params,
              languageKey,
              proximityInfo,
              ngramContext,
              batchMode,
              typedWord,
              committedText,
              autoCorrect,
              symbolRules,
              keys,
              composedWord,
              capitalization,
              emojiSuggestions,
              sessionActive,
              contextualSpellCorrection,
              nativeEnglish);
    }
    // Null means the empty result has already been delivered.
    if (request == null) {
      return;
    }
    // Only sampled, non-batch requests are traced; cancelPendingRequest stops the trace if the
    // request is replaced.
    if (!request.batchMode && Sampler.isSampled(Experiment.englishLookup)) {
      TraceClient client = PerfMonitor.getInstance().client;
      LookupTask task = new LookupTask(client, "english_suggestions_lookup");
      request.trace = task;
      task.start();
    }
    // Recorded before posting, so a cancel from the main thread can reach the request even before
    // it runs.
    pendingRequest = request;
    Handler handler = this.handler;
    handler.post(new LookupRunnable(this, 0, request));
  }
}
