/*
 * Chooses, downloads, deletes and reports progress for one handwriting-recognition model from the
 * ML Kit digital ink library. ensureModelDownloaded starts a download through the ML Kit model
 * registry and launches a progress coroutine, which posts showDownloadProgress to the main thread
 * for as long as the shared downloading flag stays true; the success and failure handlers attached
 * to the download task are given this manager. Readiness is kept in cache preferences as a tag
 * plus a download time. isModelReady reads these keys, preloadModelIfNeeded uses them to decide
 * between downloading and deleting, and deleteModel clears them. The listener receives the outcome
 * and supplies the view binding that shows progress.
 */
package app.handwriting

import analytics.AnalyticsLogger
import android.content.Context
import app.common2.ActivityUtils
import app.common2.MainThreadUtils
import app.eventname.AnalyticsEvent
import app.language2.KeyboardLayout
import app.module.AppModule
import time.TimeUtils
import com.clusterdev.hindikeyboard.R
import com.ixtebex.settings.SettingsStore
import com.google.mlkit.common.MlKitException as ModelException
import com.google.mlkit.common.model.DownloadConditions as ModelDownloadOptions
import com.google.mlkit.common.model.RemoteModelManager as ModelRegistry
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.google.mlkit.common.sdkinternal.model.RemoteModelManagerInterface as ModelFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier as LanguageTag
import com.google.mlkit.vision.digitalink.internal.LanguageTagMatcher as ScriptMatcher
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModelIdentifier as LanguageModelInfo
import com.google.mlkit.vision.digitalink.DigitalInkRecognizer as ModelHandle
import com.google.mlkit.vision.digitalink.DigitalInkRecognitionModel as ModelSpec
import java.io.File
import java.io.IOException
import java.net.SocketException
import java.net.SocketTimeoutException
import com.google.android.gms.tasks.Tasks

/**
 * The constructor is private and getInstance is the only place that calls it, so download state,
 * the listener and the progress job live on a single shared object.
 */
class ModelManager
private constructor(
    @JvmField val context: Context,
) {

    companion object {

        private val PRELOAD_INTERVAL_DAYS = 14

        /**
         * getInstance creates this on its first call, and nothing here ever resets it.
         */
        private var instance: ModelManager? = null

        fun getInstance(): ModelManager {
            if (instance == null) {
                instance = ModelManager(AppModule.getAppContext())
            }
            return instance!!
        }

        /** Picks the model whose language tag matches best, falling back to the secondary script. */
        fun selectModelType(): ModelSpec {
            // Every identifier that shares the script of the tag "hi" is scored against that tag,
            // and the highest strictly positive score wins; because the comparison is strict, a
            // tie keeps the earlier identifier.
            val modelLocale = ScriptMatcher("hi")
            var bestScore = 0
            var bestModel: LanguageTag? = null
            for (model in ScriptMatcher.forScript(modelLocale.getScript(), LanguageModelInfo.allModelIdentifiers())) {
                val score = modelLocale.score(model.languageTag)
                if (score > bestScore) {
                    bestScore = score
                    bestModel = model
                }
            }

            // The fallback script is searched only when the primary script gave no candidate with
            // a positive score, and the search keeps the same bestScore.
            if (bestModel == null && modelLocale.getFallbackScript() != null) {
                for (model in ScriptMatcher.forScript(modelLocale.getFallbackScript(), LanguageModelInfo.allModelIdentifiers())) {
                    val score = modelLocale.score(model.languageTag)
                    if (score > bestScore) {
                        bestScore = score
                        bestModel = model
                    }
                }
            }
            // If neither script yields a candidate, bestModel stays null and the not-null
            // assertion on the next line throws.
            val modelInfo = bestModel as LanguageModelInfo?
            return ModelSpec.builder(modelInfo!!).build()
        }

        /** The model the recognizer is built for; the same one [ensureModelDownloaded] fetches. */
        @JvmStatic
        fun createModelKey(): ModelSpec = selectModelType()

        /** Check if the error is network related, so that we can prompt the user to try again. */
        @JvmStatic
        fun isNetworkError(e: Exception): Boolean {
            // This matches either by exception type or by error-code text in the message;
            // SocketException and SocketTimeoutException are both subclasses of IOException.
            val isNetworkException =
                e is SocketException ||
                    e is SocketTimeoutException ||
                    e is IOException ||
                    e.message?.contains("NETWORK_ERROR") == true ||
                    e.message?.contains("UNKNOWN_IO_ERROR") == true
            if (isNetworkException) {
                return true
            } else {
                // Otherwise the method walks the cause chain recursively; a null cause, or one
                // that is not an Exception (such as an Error), ends the search with false.
                val cause = e.cause as? Exception ?: return false
                return isNetworkError(cause)
            }
        }

        @JvmStatic
        fun isModelReady(): Boolean {
            val settingsStore = SettingsStore.instance
            // A stored tag is the current record of readiness, and it counts as ready only if it
            // equals "hi", so a tag stored for any other value reads as not ready.
            val modelSpecString =
                settingsStore.cachePrefs.getString("handwriting_model_ready_tag", null)
            if (modelSpecString != null) {
                return "hi".equals(modelSpecString)
            }

            // Older installs kept only a boolean. When that boolean is set, it is replaced by the
            // tag key plus the current time as the download time, so later calls take the tag path
            // and preloadModelIfNeeded can measure the model's age.
            val oldFlag = settingsStore.cachePrefs.getBoolean("handwriting_model_ready", false)
            if (oldFlag) {
                // Migrate old flag to new flag.
                settingsStore
                    .cachePrefs
                    .edit()
                    .remove("handwriting_model_ready")
                    .apply()
                settingsStore
                    .cachePrefs
                    .edit()
                    .putString("handwriting_model_ready_tag", "hi")
                    .putLong("handwriting_model_downloaded_time", System.currentTimeMillis())
                    .apply()
            }
            return oldFlag
        }
    }

    // deleteModel closes this and sets it to null.
    var modelHandle: ModelHandle? = null

    /** The recognizer for the selected model; HandwritingController builds it once and reuses it. */
    @JvmField
    var recognizer: com.google.mlkit.vision.digitalink.DigitalInkRecognizer? = null

    /** Model download progress as percentage. */
    @JvmField
    var downloadProgress = 0f
    // Set to true when a download starts. The progress coroutine exits on its next pass once this
    // is false, and while it is true, ensureModelDownloaded joins the running download instead of
    // starting another.
    @JvmField
    var downloading = false
    // The progress coroutine. startReportingDownloadProgress launches a new one only when this one
    // is not active, and deleteModel cancels it.
    var downloadJob: Job? = null
    // When this is null, progress reporting is not started and showDownloadProgress returns
    // without doing anything; deleteModel clears it.
    @JvmField
    var listener: HandwritingController.ModelListener? = null

    /**
     * Checks whether the model should be preloaded based on the retention start time. If so, checks
     * whether the model is already downloaded. If not, it starts downloading the model.
     */
    fun preloadModelIfNeeded() {
        val settingsStore = SettingsStore.instance
        val retentionStartTime = settingsStore.getRetentionStartTime()
        // A retention start of -1 means none was recorded. It maps to -1 days, which is below the
        // interval, so that case always lands in the preload window; a start three days ago gives
        // 3 < 14, which also preloads.
        val daysSinceRetentionStart =
            if (retentionStartTime == -1L) -1L else TimeUtils.diffDays(retentionStartTime, 86400000L)
        val isWithinPreload = daysSinceRetentionStart < PRELOAD_INTERVAL_DAYS
        if (isWithinPreload) {
            if (!settingsStore.cachePrefs.getBoolean(
                    "handwriting_model_dont_preload",
                    false /* defaultValue */
                )
            ) {
                ensureModelDownloaded()
            }
        } else {
            // Outside the window, the model is deleted only when it is ready and the user neither
            // has handwriting as the default layout nor has ever used handwriting.
            if (
                settingsStore.getDefaultInputLayout() != KeyboardLayout.HANDWRITING &&
                    !settingsStore.cachePrefs.getBoolean(
                        "handwriting_used",
                        false /* defaultValue */
                    ) &&
                    isModelReady()
            ) {
                val modelDownloadedTime =
                    settingsStore.cachePrefs.getLong(
                        "handwriting_model_downloaded_time",
                        /* defValue= */ -1L
                    )
                // -1 is the getLong default, so this branch covers a stored tag that has no stored
                // time.
                if (modelDownloadedTime == -1L) {
                    // Fallback for devices that have the model downloaded but not the time.
                    deleteModel()
                } else {
                    val daysSinceModelDownloaded =
                        TimeUtils.diffDays(modelDownloadedTime, 86400000L)
                    // For example, a model downloaded 14 days ago gives 14 >= 14 and is deleted,
                    // while one downloaded 13 days ago is kept.
                    val afterPreloadInterval = daysSinceModelDownloaded >= PRELOAD_INTERVAL_DAYS
                    if (afterPreloadInterval) {
                        deleteModel()
                    }
                }
            }
        }
    }

    fun deleteModel() {
        // Progress reporting stops and the listener is cleared first, so a progress update that is
        // already posted finds no listener and returns.
        downloadJob?.cancel()
        modelHandle?.close()
        modelHandle = null
        listener = null
        val ms: ModelSpec = selectModelType()
        MlKitContext.initializeIfNeeded(context)
        try {
            val registry: ModelRegistry =
                synchronized(ModelRegistry::class.java) {
                    MlKitContext.getInstance().get(ModelRegistry::class.java)
                }
            // If the spec's class has no registered provider, this not-null assertion throws
            // NullPointerException. The catch logs it, so the preference cleanup below still runs.
            val factory = registry.providers[ms.javaClass]!!.get() as ModelFactory<ModelSpec>
            factory.deleteDownloadedModel(ms)
        } catch (e: NullPointerException) {
            AppModule.getFirebaseCrashlytics().log(Exception("Failed to delete model", e))
        }

        // The keys are cleared even when deletion failed, so isModelReady no longer finds a tag
        // afterwards.
        val settingsStore = SettingsStore.instance
        settingsStore
            .cachePrefs
            .edit()
            .remove("handwriting_model_ready_tag")
            .remove("handwriting_model_downloaded_time")
            .apply()
    }

    fun ensureModelDownloaded() {
        val context = context
        // If the model is already ready, success is reported at once and neither the network nor
        // the registry is touched.
        if (isModelReady()) {
            listener?.onModelDownloaded()
            return
        }

        // Check offline status.
        if (!ActivityUtils.isNetworkAvailable(context)) {
            listener?.onDownloadFailed(DownloadFailure.FAILED_INTERNET)
            return
        }

        // If there's already a download in progress, wait for that.
        if (downloading) {
            startReportingDownloadProgress()
            return
        }

        // The flag is set before any asynchronous work, so a second call during this download
        // takes the joining branch above. Progress restarts from 0.
        downloading = true
        downloadProgress = 0f
        // The bar is reset to 0% through the main handler, the same way every progress update in
        // this class reaches it.
        MainThreadUtils.mainHandler.post { showDownloadProgress() }
        startReportingDownloadProgress()

        AnalyticsLogger.logEvent(AnalyticsEvent.HANDWRITING_DOWNLOAD_STARTED)
        MlKitContext.initializeIfNeeded(context)
        val registry: ModelRegistry =
            synchronized(ModelRegistry::class.java) {
                MlKitContext.getInstance().get(ModelRegistry::class.java)
            }
        val modelSpec: ModelSpec = selectModelType()
        val options = ModelDownloadOptions.Builder().build()
        // The task comes from the registry's provider for the spec's class. Without a provider, an
        // already-failed task carrying an INTERNAL error is used, so the failure handler runs as
        // it would for a failed download.
        val handle =
            if (registry.providers.containsKey(modelSpec.javaClass)) {
                val factory =
                    registry.providers[modelSpec.javaClass]!!.get() as ModelFactory<ModelSpec>
                factory.download(modelSpec, options)
            } else {
                val message =
                    "Feature model '" +
                        modelSpec.javaClass.simpleName +
                        "' doesn't have a corresponding modelmanager registered."
                require(message.isNotEmpty()) { "Provided message must not be empty." }
                Tasks.forException<Void>(ModelException(message, ModelException.INTERNAL))
            }

        // Both handlers receive this manager as their argument.
        handle
            .addOnSuccessListener(SubscriptionBridge(ModelDownloadSuccessHandler(this)))
            .addOnFailureListener(ModelDownloadFailureHandler(this))
    }

    fun startReportingDownloadProgress() {
        // Report download progress from a background coroutine, since scanning the download folder is slow.
        if (listener != null && downloadJob?.isActive != true) {
            // The expected model size in bytes, used as the divisor for the real half of the
            // progress.
            val baseModelSize =
                context.resources.getInteger(R.integer.handwriting_model_download_size_bytes).toLong()
            // Holds the largest length seen for each file across the whole job, so a file that
            // shrinks or disappears still counts at its peak and the summed size never decreases.
            val downloadStats: HashMap<String, Long> = HashMap()
            downloadJob?.cancel()
            downloadJob =
                CoroutineScope(Dispatchers.Default).launch {
                    while (isActive) {
                        if (!downloading) break

                        val previousProgress = downloadProgress
                        val interval: Long
                        // The simulated phase adds 0.5 every 100 ms: 100 ticks reach 50, and one
                        // more tick gives 50.5, so this phase takes about 10.1 seconds.
                        if (downloadProgress <= 50f) {
                            // First 50% is simulated.
                            downloadProgress += 0.5f
                            interval = 100
                        } else {
                            interval = 500

                            val suggestedDir =
                                File(context.filesDir, "mlkit_digital_ink_recognition/shared/datadownload/public")
                            var progress = 0f
                            if (suggestedDir.exists()) {
                                var downloadedSize = 0L
                                for (file in suggestedDir.walkTopDown().filter(File::isFile)) {
                                    downloadStats[file.absolutePath] =
                                        file.length().coerceAtLeast(downloadStats[file.absolutePath] ?: 0L)
                                }
                                for (value in downloadStats.values) {
                                    downloadedSize += value
                                }
                                // For example, files summing to 30% of the base size give progress
                                // 30 and a displayed 50 + 15 = 65. If nothing has been written
                                // yet, the result is 50, which the rule below raises back to the
                                // earlier 50.5.
                                progress = downloadedSize.toFloat() / baseModelSize * 100
                                if (progress <= 0) {
                                    progress = 0f
                                } else if (progress >= 100) {
                                    progress = 100f
                                }
                            }
                            // Last 50% is the real progress.
                            downloadProgress = 50 + 0.5f * progress
                        }
                        // Don't let the reported progress reach 100% before the download finishes.
                        if (downloadProgress >= 95f) {
                            downloadProgress = 95f
                        }
                        // Never report less progress than before.
                        if (downloadProgress < previousProgress) {
                            downloadProgress = previousProgress
                        }

                        // Every tick, simulated or real, posts a bar update, then waits 100 ms in
                        // the simulated phase or 500 ms in the real one.
                        MainThreadUtils.mainHandler.post { showDownloadProgress() }
                        delay(interval)
                    }
                }
        }
    }

    /** Shows the current model download progress in the listener's download bar; posted to the main thread. */
    fun showDownloadProgress() {
        val listener = listener ?: return
        // The shared value is truncated for display, so 50.5 shows as 50%.
        val progress = downloadProgress.toInt()
        val binding = listener.controller.binding
        binding.downloadProgressBar.progress = progress
        binding.downloadProgressText.text = "$progress%"
    }

    // These are the reasons passed to onDownloadFailed; the only one produced in this class is
    // FAILED_INTERNET, when no network is available.
    enum class DownloadFailure {
        FAILED_INTERNET,
        FAILED_STORAGE,
        FAILED_INTERNAL,
    }
}
