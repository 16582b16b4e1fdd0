/*
 * Handles an incoming link that adds stickers to the keyboard, inflating a themed sheet that
 * either asks the user to select the keyboard or starts the import. The import reads
 * comma-separated ids from the link, shows a loading state, runs DownloadStickersCoroutine on the
 * IO dispatcher and then shows a success or failure state from the returned ImportResult. The
 * companion's downloadSticker fetches each id: it names the file from the link's query parameters,
 * reuses an existing file or downloads a new one, and refreshes the keyboard on the main thread.
 * showState and the import read binding, so onCreate must assign it first.
 */
package com.ixtebex.stickers.types.importedstickers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import analytics.AnalyticsLogger
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.clusterdev.hindikeyboard.R
import com.ixtebex.common.ui.AppEditText
import com.ixtebex.settings.SettingsStore
import app.common2.ActivityUtils
import app.insets.WindowInsetsHandler
import app.common2.ViewExtensions
import theming.ContextWrappers
import app.evnefen.EvneFenActivity
import app.stickers.custom.CustomStickerStore
import app.ui.binding.ActivityImportStickerBinding
import app.eventname.AnalyticsEvent
import app.stickers.importui.ImportStickerButtonClickListener
import app.stickers.importui.ImportStickerInsetsListener
import app.stickers.importui.ImportStickerNoopClickListener
import app.stickers.importui.RefreshKeyboardAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ImportStickerActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any listener is attached; reading it earlier throws because it
     * is lateinit.
     */
    lateinit var binding: ActivityImportStickerBinding
    var importStarted = false

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityUtils.setupWindow(this, false, true)
        super.onCreate(savedInstanceState)
        val settingsStore = SettingsStore.instance
        val theme = settingsStore.keyboardSettings.theme
        // Picks the bordered or borderless style of the current keyboard theme, and the layout is
        // inflated through this wrapper so its attributes resolve against that style.
        val themeRes = if (settingsStore.keyboardSettings.keyBorder) theme.borderedStyleId() else theme.borderlessStyleId()
        val themeWrapper = ContextWrappers.wrap(ContextThemeWrapper(this, themeRes))
        val view = LayoutInflater.from(themeWrapper).inflate(R.layout.activity_import_sticker, null, false)
        // reportMissingView always throws, so each of these lookups either yields the view or
        // aborts onCreate with an exception naming the missing id.
        val bottomSpace = ViewBindings.findChildViewById<Space>(view, R.id.bottomSpace) ?: return reportMissingView(view, R.id.bottomSpace)
        val btnOkay = ViewBindings.findChildViewById<Button>(view, R.id.btnOkay) ?: return reportMissingView(view, R.id.btnOkay)
        // The container is looked up only to confirm that it is present; it is not stored in the
        // binding.
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.container) ?: return reportMissingView(view, R.id.container)
        val content = ViewBindings.findChildViewById<LinearLayout>(view, R.id.content) ?: return reportMissingView(view, R.id.content)
        val evneFenDialogDescription = ViewBindings.findChildViewById<TextView>(view, R.id.evneFenDialogDescription) ?: return reportMissingView(view, R.id.evneFenDialogDescription)
        val errorView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.errorView) ?: return reportMissingView(view, R.id.errorView)
        val etSample = ViewBindings.findChildViewById<AppEditText>(view, R.id.etSample) ?: return reportMissingView(view, R.id.etSample)
        val gotoEvneFenDialog = ViewBindings.findChildViewById<LinearLayout>(view, R.id.gotoEvneFenDialog) ?: return reportMissingView(view, R.id.gotoEvneFenDialog)
        val loading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.loading) ?: return reportMissingView(view, R.id.loading)
        val lottieStickersSaved = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lottieStickersSaved) ?: return reportMissingView(view, R.id.lottieStickersSaved)
        // The cast assumes the layout's root is a FrameLayout and throws ClassCastException
        // otherwise.
        val root = view as FrameLayout
        val setupKeyboard = ViewBindings.findChildViewById<FrameLayout>(view, R.id.setupKeyboard) ?: return reportMissingView(view, R.id.setupKeyboard)
        val tvDescription = ViewBindings.findChildViewById<TextView>(view, R.id.tvDescription) ?: return reportMissingView(view, R.id.tvDescription)
        this.binding = ActivityImportStickerBinding(
            root,
            bottomSpace,
            btnOkay,
            content,
            evneFenDialogDescription,
            errorView,
            etSample,
            gotoEvneFenDialog,
            loading,
            lottieStickersSaved,
            setupKeyboard,
            tvDescription
        )
        setContentView(root)
        ViewCompat.setOnApplyWindowInsetsListener(this.binding.root, WindowInsetsHandler(655, ImportStickerInsetsListener(this)))
        ViewExtensions.setClickListener(this.binding.btnOkay, ImportStickerButtonClickListener(this))
        ViewExtensions.setClickListener(this.binding.setupKeyboard) { startActivity(Intent(this, EvneFenActivity::class.java)) }
        ViewExtensions.setClickListener(this.binding.gotoEvneFenDialog, ImportStickerNoopClickListener())
        // A tap outside the sheet closes it once the result shows.
        ViewExtensions.setClickListener(this.binding.root) { if (binding.content.visibility == View.VISIBLE) finish() }
        val isKeyboardSelected = ActivityUtils.isKeyboardSelected(this)
        // Exactly one of the two panels is visible: the select-keyboard prompt when the keyboard
        // is not selected, and the import content when it is.
        this.binding.gotoEvneFenDialog.visibility = if (!isKeyboardSelected) View.VISIBLE else View.GONE
        this.binding.content.visibility = if (isKeyboardSelected) View.VISIBLE else View.GONE
        this.binding.evneFenDialogDescription.text = HtmlCompat.fromHtml(getString(R.string.imported_sticker_keyboard_not_selected, getString(R.string.app_name)), HtmlCompat.FROM_HTML_MODE_COMPACT)
        // The import runs only when the keyboard is selected, and the soft keyboard is requested
        // only if validateAndStartImport actually launched the download.
        if (isKeyboardSelected && validateAndStartImport()) {
            val window = window
            WindowInsetsControllerCompat(window, window.decorView).show(WindowInsetsCompat.Type.ime())
        }
    }

    /**
     * Returns true once the download has been launched, and finishes the activity and returns
     * false when the link has no data or no ids parameter.
     */
    fun validateAndStartImport(): Boolean {
        val uri = intent.data
        if (uri == null) {
            finish()
            return false
        }
        uri.getQueryParameter("ids")?.let { idCsv ->
            val ids = idCsv.split(",").toSet()
            val totalCount = ids.size
            val desc = resources.getQuantityString(R.plurals.adding_imported_stickers, totalCount, totalCount)
            // While loading, only the spinner and the description show; the button is hidden and
            // its text is cleared.
            showState(shouldShowSuccessAnim = false, shouldShowLoading = true, shouldShowError = false, btnState = "", desc = desc, shouldShowOkay = false)
            // The job is tied to the activity's lifecycle and is cancelled if the activity is
            // destroyed. The downloads run on IO, and the code after withContext resumes on the
            // main thread to update the views.
            lifecycleScope.launch {
                val result = withContext(Dispatchers.IO) {
                    DownloadStickersCoroutine(this@ImportStickerActivity, ids).run()
                }
                val failureCount = result.failedCount
                // A single failed id is enough to show the error state, even if other stickers
                // were saved.
                if (failureCount > 0) {
                    val btnStateFailure = getString(R.string.retry)
                    val descFailure = resources.getQuantityString(R.plurals.stickers_failed_to_save, failureCount, failureCount)
                    showState(shouldShowSuccessAnim = false, shouldShowLoading = false, shouldShowError = true, btnState = btnStateFailure, desc = descFailure, shouldShowOkay = true)
                    AnalyticsLogger.logEvent(AnalyticsEvent.IMPORT_STICKER_FAILED)
                } else {
                    AnalyticsLogger.logEvent(AnalyticsEvent.IMPORT_STICKER_SUCCESS)
                    // No ids failed, so this equals the number of requested ids.
                    val successCount = result.successfulFiles.size
                    val btnStateSuccess = getString(R.string.ok)
                    val descSuccess = resources.getQuantityString(R.plurals.imported_stickers_added_to_keyboard, successCount, successCount)
                    showState(shouldShowSuccessAnim = true, shouldShowLoading = false, shouldShowError = false, btnState = btnStateSuccess, desc = descSuccess, shouldShowOkay = true)
                }
            }
            // This runs right after the launch, so the flag is written before any download
            // finishes, whatever the outcome.
            SettingsStore.instance.cachePrefs.edit().putBoolean("new_imported_stickers_available", true).apply()
            return true
        }
        finish()
        return false
    }

    /**
     * Each indicator's visibility is set independently from its own flag, and the button text and
     * description are replaced on every call.
     */
    fun showState(
        shouldShowSuccessAnim: Boolean,
        shouldShowLoading: Boolean,
        shouldShowError: Boolean,
        btnState: String,
        desc: String,
        shouldShowOkay: Boolean
    ) {
        val show = shouldShowSuccessAnim
        val success = binding.lottieStickersSaved
        val button = binding.btnOkay
        binding.loading.visibility = if (shouldShowLoading) View.VISIBLE else View.GONE
        binding.errorView.visibility = if (shouldShowError) View.VISIBLE else View.GONE
        button.visibility = if (shouldShowOkay) View.VISIBLE else View.GONE
        button.text = btnState
        binding.tvDescription.text = desc
        success.visibility = if(show) View.VISIBLE else View.GONE
        // The Lottie animation is resumed only when the success view is being shown.
        if (show) {
            success.resumeAnimation()
        }
    }

    /**
     * successfulFiles holds the non-null download results, and failedCount is the number of
     * requested ids minus that count.
     */
    data class ImportResult(val successfulFiles: ArrayList<File>, val failedCount: Int)

    companion object {
        const val DEFAULT_COUNT = 0

        // Reuses an already stored sticker file or downloads it; returns null when the download fails.
        suspend fun downloadSticker(activity: ImportStickerActivity, id: String): File? {
            // Every parameter is read from the activity's own link, and a missing one becomes an
            // empty string.
            val data = activity.intent.data
            val qmId = data?.getQueryParameter("qm_id") ?: ""
            val contentId = data?.getQueryParameter("content_id") ?: ""
            val baseUrl = data?.getQueryParameter("base_url") ?: ""
            val stickersDir = CustomStickerStore.stickerDir(activity)
            // The name is fixed by the parameters, so for example qm_id q, content_id c and id 7
            // always give imp~q~c~7.webp, and importing the same link again finds the stored file.
            val fileName = "imp~$qmId~$contentId~$id.webp"
            // The parts come from the incoming link; a separator would place the file outside the stickers folder
            if (fileName.contains('/')) {
                return null
            }
            val destinationFile = File(stickersDir, fileName)
            // A stored file is reused without any network access; touching its modification time
            // marks it as freshly imported before the keyboard is refreshed.
            if (destinationFile.exists()) {
                destinationFile.setLastModified(System.currentTimeMillis())
                withContext(Dispatchers.Main) {
                    RefreshKeyboardAction(activity, null).invokeSuspend(Unit)
                }
                return destinationFile
            }
            try {
                // The base URL is a template: every "{id}" in it is replaced by the sticker id.
                val url = Uri.parse(baseUrl.replace("{id}", id))
                val scheme = url.scheme?.lowercase()
                // Only http and https are accepted, and a URL without a scheme is rejected as
                // well.
                if (scheme != "http" && scheme != "https") {
                    return null
                }
                // Glide's submit().get() blocks until the file is ready, which is acceptable here
                // because the caller runs on Dispatchers.IO; a failed load throws and is caught
                // below.
                val tempFile = Glide.with(activity).asFile().load(url).submit().get()
                // The file is copied out of Glide's cache into the stickers folder, replacing any
                // partial file that has the same name.
                tempFile.copyTo(destinationFile, overwrite = true)
            } catch (ex: Exception) {
                // Any download or copy error becomes null, which DownloadStickersCoroutine counts
                // as one failure.
                return null
            }
            // The refresh runs once for every sticker saved, not once per import.
            withContext(Dispatchers.Main) {
                RefreshKeyboardAction(activity, null).invokeSuspend(Unit)
            }
            return destinationFile
        }
    }

    /**
     * The Nothing return type lets the callers in onCreate write "?: return" with this call, and
     * the exception message carries the full resource name of the missing view.
     */
    private fun reportMissingView(view: View, viewId: Int): Nothing {
        val layoutResource = view.resources.getResourceName(viewId)
        throw NullPointerException("Missing required view with ID: $layoutResource")
    }
}
