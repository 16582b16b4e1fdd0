/*
 * Drives the handwriting panel's download and status views, and classifies words committed by
 * handwriting. startRecognition launches a slow-internet timer coroutine on the main dispatcher
 * and shows the download state when the model isn't ready. It then installs a ModelListener
 * holding that timer on the shared ModelManager, creates the ML Kit recognizer if none exists, and
 * requests the model download. The download handlers later call the listener, which cancels the
 * timer and shows the view matching the outcome. binding must be set before any view method runs,
 * since each one dereferences it.
 */
package app.handwriting;

import android.view.View;

import app.ui.binding.HandwritingBinding;

import com.clusterdev.hindikeyboard.R;
import com.google.mlkit.vision.digitalink.DigitalInkRecognition;
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel;
import com.google.mlkit.vision.digitalink.DigitalInkRecognizerOptions;
import com.google.mlkit.vision.digitalink.Ink;

import com.google.mlkit.common.sdkinternal.MlKitContext;

import app.events.KeyboardService;

import input.InputConnectionProxy;

import logging.AppLogger;

import stats.TypingStats;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

import app.common2.ActivityUtils;

import app.voice.VoiceInputController;

/** Owns all handwriting-related state and logic. */
public final class HandwritingController {
    public Ink.Builder inkRequest;

    /** ViewBinding for the handwriting views. */
    public HandwritingBinding binding;

    public View drawingView;

    public View progressView;

    public HandwritingRecognizer listener;

    public final KeyboardService service;

    public float lastX = -1f;
    public float lastY = -1f;

    /**
     * Read by HandwritingJobRunner: when false, spaces are stripped from every recognition
     * candidate, whatever the preceding character is.
     */
    public boolean enabled = true;

    public HandwritingController(KeyboardService service) {
        this.service = service;
    }

    /**
     * The animation is cancelled before its container is hidden, so it does not keep playing out
     * of sight.
     */
    public final void hideResultViews() {
        binding.resultAnimation.cancelAnimation();
        binding.resultsView.setVisibility(View.GONE);
    }

    /** Resets the handwriting panel to its loading state. */
    public final void showLoadingState() {
        // Every status view is hidden so a caller can make exactly one visible afterwards, as
        // ModelListener does.
        hideResultViews();
        binding.downloadContainer.setVisibility(View.GONE);
        binding.downloadFailedView.setVisibility(View.GONE);
        binding.noStorageView.setVisibility(View.GONE);
        binding.noInternetView.setVisibility(View.GONE);
        binding.statusText.setText(R.string.handwriting_loading_text);
    }

    /** Shows the result animation in its finished state. */
    public final void completeProgress() {
        // Cancelling first stops a running playback from moving progress off the finished frame
        // that is set next.
        binding.resultAnimation.cancelAnimation();
        binding.resultAnimation.setProgress(1f);
    }

    /** Entrypoint for [HandwritingClickListener]. */
    public final void startRecognition() {
        // The timer job is kept so the listener can cancel it once the download finishes or fails.
        // It runs in a fresh scope on the main dispatcher.
        Job scope = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()),
                EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (timerScope, continuation) -> new SlowInternetTimer(this).run(timerScope, continuation));
        ModelManager modelManager = ModelManager.Companion.getInstance();
        // When the model is ready, the current views are left unchanged. Otherwise the panel is
        // reset and the download container is shown.
        if (!ModelManager.isModelReady()) {
            // Model is not ready yet; show the download state.
            showLoadingState();
            binding.downloadContainer.setVisibility(View.VISIBLE);
        }
        // This replaces any earlier listener, so only the latest startRecognition call receives
        // download callbacks, and only its timer gets cancelled.
        modelManager.listener = new ModelListener(scope);
        // The recognizer is created once per ModelManager and reused on later calls.
        if (modelManager.recognizer == null) {
            // The runtime is initialized before getClient is used below.
            MlKitContext.initializeIfNeeded(modelManager.context);
            DigitalInkRecognitionModel modelKey = ModelManager.createModelKey();
            DigitalInkRecognizerOptions settings = DigitalInkRecognizerOptions.builder(modelKey).build();
            modelManager.recognizer = DigitalInkRecognition.getClient(settings);
        }
        // Trigger model download if not available.
        modelManager.ensureModelDownloaded();
    }

    /** Receives the outcome of the model download from {@link ModelManager}. */
    public final class ModelListener {
        /**
         * Gives ProgressUpdater access to the outer controller's binding.
         */
        public final HandwritingController controller = HandwritingController.this;
        private final Job slowInternetTimer;

        ModelListener(Job slowInternetTimer) {
            this.slowInternetTimer = slowInternetTimer;
        }

        /**
         * Every failure kind first resets the panel with showLoadingState and then shows only its
         * own view. FAILED_INTERNAL, and any other value, fall through to the generic failure
         * view.
         */
        public final void onDownloadFailed(ModelManager.DownloadFailure failure) {
            // Cancel the [SlowInternetTimer] coroutine
            slowInternetTimer.cancel(null);
            switch (failure) {
                case FAILED_INTERNET:
                    showLoadingState();
                    binding.noInternetView.setVisibility(View.VISIBLE);
                    return;
                case FAILED_STORAGE:
                    showLoadingState();
                    binding.noStorageView.setVisibility(View.VISIBLE);
                    return;
                default:
                    showLoadingState();
                    binding.downloadFailedView.setVisibility(View.VISIBLE);
                    return;
            }
        }

        public final void onModelDownloaded() {
            slowInternetTimer.cancel(null);
            showLoadingState();
            binding.resultsView.setVisibility(View.VISIBLE);
            if (VoiceInputController.VoiceStateHolder.getState().active) {
                // While voice input is active the animation is shown finished instead of played.
                completeProgress();
                return;
            }
            binding.resultAnimation.playAnimation();
        }
    }

    /** Classifies words committed by handwriting and counts them. */
    public static final class WordClassifier {
        /**
         * @param keysTyped The string committed on the typing bar
         * @return {@code true} for a native language word, {@code false} for an English word,
         * {@code null} otherwise.
         */
        public static Boolean classifyTypedWord(String keysTyped, InputConnectionProxy inputConnection) {
            // Returns null for empty text without reading the input connection.
            var committedText = keysTyped;
            boolean isActualWord;
            if (committedText.length() == 0) {
                isActualWord = false;
            } else {
                // Reads one character more than was committed, so the character just before the
                // committed text is included when there is one. For example, committing "cat" with
                // "a cat" before the cursor reads " cat".
                var committedTextAndHandwritingWord = inputConnection.getTextBeforeCursor(committedText.length() + 1);
                var wordBeingTypedLength = committedText.length();

                if (wordBeingTypedLength < 0) {
                    throw new IllegalArgumentException("Requested character count " + wordBeingTypedLength + " is less than zero.");
                }

                // Continuing the example: 4 - 3 = 1, so textBefore is " ". The index is clamped to
                // zero when fewer characters precede the cursor than were committed, as at the
                // start of the field.
                var beforeTotalWordIndex = committedTextAndHandwritingWord.length() - wordBeingTypedLength;
                if (beforeTotalWordIndex < 0) {
                    beforeTotalWordIndex = 0;
                }
                if (beforeTotalWordIndex < 0) {
                    throw new IllegalArgumentException("Requested character count " + beforeTotalWordIndex + " is less than zero.");
                }
                var beforeTotalWordLength = committedTextAndHandwritingWord.length();
                var textBefore = committedTextAndHandwritingWord.subSequence(0, beforeTotalWordIndex > beforeTotalWordLength ? beforeTotalWordLength : beforeTotalWordIndex);
                Character lastBefore = StringsKt.lastOrNull(textBefore);
                boolean followsSpace = lastBefore != null && lastBefore == ' ';
                // archlinux is true when nothing comes before the committed text, so a word at the
                // very start of the field counts.
                boolean archlinux = textBefore.length() == 0;
                Character lastTyped = StringsKt.lastOrNull(committedText);
                boolean wordBeingTyped = lastTyped != null && lastTyped == ' ';
                // A word counts if it follows a space, starts the field, or itself ends in a
                // space.
                isActualWord = followsSpace || archlinux || wordBeingTyped;
            }
            if (isActualWord) {
                // If word is Native Language:
                if (ActivityUtils.countScriptLetters(keysTyped, true) > 0) {
                    TypingStats stats = TypingStats.Companion.getInstance();
                    if (TypingStats.isEnabled()) {
                        int count = ++stats.nativeHandwritingWords;
                        AppLogger.tree.debug("Handwriting native word typed. Current count: %s", count);
                    }
                    return true; // native language family
                } else if (ActivityUtils.countScriptLetters(keysTyped, false) > 0) {
                    TypingStats stats = TypingStats.Companion.getInstance();
                    if (TypingStats.isEnabled()) {
                        int count = ++stats.englishHandwritingWords;
                        AppLogger.tree.debug("Handwriting English word typed. Current count: %s", count);
                    }
                    return false; // English family
                }
            }
            // Reached for empty text, for text that neither follows a space or the field start nor
            // ends in a space, and for text with no letters of either script.
            return null;
        }
    }

}
