/*
 * Shows one animated sticker that matches a typed emoji above the keyboard and sends it, but only
 * when the current editor belongs to one fixed package name. The sticker list comes from a
 * remote-config JSON string, or from a bundled asset when that string is empty, and is reduced to
 * the category with id "animated". hasSuggestion reports whether a match exists and whether
 * settings and remote config allow it. playSuggestion picks the first match and starts a
 * StickerDownloadTask, which shows a loading animation, fetches the file into an app-private
 * folder if it is absent, then displays the sticker and posts a delayed HideStickerRunnable. The
 * companion functions let that task reach the view's private download, handler and send methods,
 * and softKeyboard must be set before any sticker is sent.
 */
package com.example.android.softkeyboard.stickers.suggestions

import android.animation.Animator
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import com.airbnb.lottie.LottieAnimationView
import com.clusterdev.hindikeyboard.R
import com.example.android.softkeyboard.Helpers.Analytics
import com.example.android.softkeyboard.Helpers.SettingsValues
import com.example.android.softkeyboard.Helpers.Utilities
import com.example.android.softkeyboard.SoftKeyboard
import com.example.android.softkeyboard.ViewIds
import com.example.android.softkeyboard.stickers.Sticker
import com.example.android.softkeyboard.stickers.StickerCategory
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.io.Closeable
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection

class AnimatedStickerSuggestionsView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /**
     * Set once in init. It stays an empty "suggestions" category when parsing yields null or has
     * no "animated" entry, so every lookup then finds nothing.
     */
    private var category: StickerCategory
    /**
     * isWhatsAppInput treats null as not matching, but showAnimatedSticker dereferences this with
     * !!, which throws if it was never set.
     */
    var softKeyboard: SoftKeyboard? = null

    init {
        inflate(context, R.layout.animated_emoji_view, this)
        val stickerCategories = loadStickerCategories(context)

        category = stickerCategories?.firstOrNull { it.id == "animated" }
                ?: StickerCategory("suggestions", "Suggestions", arrayListOf())

        // A newly built view is VISIBLE, so this fades it out and ends GONE; the view stays hidden
        // until a suggestion plays.
        hideWithAnimation()
    }

    private fun loadStickerCategories(context: Context): ArrayList<StickerCategory>? {
        // An empty remote value makes the code parse the JSON bundled in assets instead.
        var jsonString = FirebaseRemoteConfig.getInstance().getString("animated_stickers")
        if (jsonString == "") {
            jsonString = Utilities.readFileFromAssets(context, "animated_stickers.json")
        }

        // Gson returns null when it finds no JSON content, and init covers that with the fallback
        // category.
        return Gson().fromJson<ArrayList<StickerCategory>>(jsonString, StickerListTypeToken().b())
    }

    /**
     * Handler() with no Looper binds to the looper of the thread that builds the view. It carries
     * the delayed hide posted by the download task, and both hide paths clear it.
     */
    private val handler = Handler()
    /**
     * stopAnimation clears this flag, and onStickerLoaded shows a sticker only while it is still
     * true, so a stop during a download discards the result.
     */
    var showAnimationEmoji = false

    /**
     * Holds only the latest task; nothing here cancels an earlier one.
     */
    var animAsyncTask: StickerDownloadTask? = null

    /**
     * Hides at once with no fade. It drops any delayed hide and clears the flag, so a download
     * still in flight will not display.
     */
    fun stopAnimation() {
        showAnimationEmoji = false
        findViewById<LottieAnimationView>(ViewIds.lottieAnimatedEmoji).a()
        handler.removeCallbacksAndMessages(null)
        visibility = View.GONE
    }

    fun hideWithAnimation() {

        // Skipped when the view is already GONE, so repeated calls do not restart a fade.
        if (visibility != View.GONE) {
            animate().alpha(0.0F).setDuration(200)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setListener(object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator?) {
                        }

                        // This cleanup runs only when the fade finishes; a fade-in that replaces
                        // this listener with setListener(null) keeps the view visible.
                        override fun onAnimationEnd(animation: Animator?) {
                            visibility = View.GONE
                            animation?.removeAllListeners()
                            handler.removeCallbacksAndMessages(null)
                            findViewById<LottieAnimationView>(ViewIds.lottieAnimatedEmoji).a()
                        }

                        override fun onAnimationCancel(animation: Animator?) {
                        }

                        override fun onAnimationStart(animation: Animator?) {
                        }
                    })
        }
    }

    /**
     * Returns early outside the matching editor. Stickers are ordered by
     * AnimatedStickerPriorityComparator, and only the first match is used: if two stickers both
     * list the typed emoji, only the one ranked earlier is fetched and shown.
     */
    fun playSuggestion(suggestion: String) {
        if (!isWhatsAppInput()) {
            return
        }
        val sortedStickers = category.stickers.sortedWith(AnimatedStickerPriorityComparator())
        val suggestions = arrayListOf<Sticker>()
        for (sticker in sortedStickers) {
            if (sticker.emojis.contains(suggestion)) {
                suggestions.add(sticker)
            }
        }

        if (suggestions.isNotEmpty()) {
            showAnimationEmoji = true
            val sticker = suggestions[0]
            // The task starts even when the file is cached; onPreExecute then shows nothing and
            // onPostExecute displays the sticker directly.
            animAsyncTask = StickerDownloadTask(this, sticker)
            animAsyncTask!!.execute()
        } else {
            Analytics.logEvent(context, "sticker_suggestion_empty")
            // No match hides the view immediately and drops any pending hide.
            stopAnimation()
        }
    }

    /**
     * Runs on the task's background thread. It reads the whole body into memory, then writes it to
     * the file, and returns false for a missing length or any IOException.
     */
    private fun downloadSticker(fileName: String): Boolean {
        val stickerDir = context.filesDir
        val emojiDirectory = File(stickerDir, "AnimatedEmoji")

        val file = File(emojiDirectory, fileName)

        val fullPath = "https://static.stickers.example/animated_stickers/$fileName"
        var urlConnection: URLConnection? = null
        var inStream: DataInputStream? = null
        var fileStream: FileOutputStream? = null
        try {
            val url = URL(fullPath)
            urlConnection = url.openConnection()
            val contentLength = urlConnection.contentLength
            // A server that declares no length gives -1, and without a length the buffer cannot be
            // sized, so the download is refused.
            if (contentLength == -1) {
                return false
            }
            val stream = urlConnection.getInputStream()

            inStream = DataInputStream(stream)
            val buffer = ByteArray(contentLength)
            // readFully throws EOFException, an IOException, if the stream ends before
            // contentLength bytes arrive, and the method then returns false.
            inStream.readFully(buffer)
            inStream.close()

            fileStream = FileOutputStream(file)
            val dataOutputStream = DataOutputStream(fileStream)
            dataOutputStream.write(buffer)
            dataOutputStream.flush()
            dataOutputStream.close()

            return true
        } catch (exception: IOException) {
            return false
        } finally {
            // On the normal path the streams are already closed and closing again is harmless;
            // these calls matter when an exception skipped the earlier close calls.
            closeQuietly(inStream)
            closeQuietly(fileStream)
            (urlConnection as? HttpURLConnection)?.disconnect()
        }
    }

    private fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (exception: IOException) {
        }
    }

    /**
     * The editor package, the user setting and the remote flag must all pass. Sorting does not
     * change the result, which is true when any sticker lists the emoji.
     */
    fun hasSuggestion(emoji: String): Boolean {
        if (!isWhatsAppInput()) {
            return false
        }

        val isEnabled = SettingsValues.getInstance(context).isAnimatedEmojiSuggestionEnabled()
        val suggestionEnabled = FirebaseRemoteConfig.getInstance().getBoolean("enable_animated_emoji_sticker_suggestion")
        if (!isEnabled || !suggestionEnabled) {
            return false
        }

        val sortedStickers = category.stickers.sortedWith(AnimatedStickerComparator())
        val suggestions = arrayListOf<Sticker>()
        for (sticker in sortedStickers) {
            if (sticker.emojis.contains(emoji)) {
                suggestions.add(sticker)
            }
        }

        return suggestions.isNotEmpty()
    }

    private fun showAnimatedSticker(file: File, sticker: Sticker) {
        // The hint shows on every send until markAnimatedEmojiSent has been recorded once.
        if (!SettingsValues.getInstance(context).hasSentAnimatedEmoji()) {
            Toast.makeText(context, "Animated emojis can be turned off from settings", Toast.LENGTH_LONG).show()
        }
        softKeyboard!!.sendSticker(file, sticker.emojis, "animated-emojis", true, true, false)
        hideWithAnimation()
        SettingsValues.getInstance(context).markAnimatedEmojiSent()
    }

    private fun isWhatsAppInput(): Boolean {
        // equals on a null String? receiver compared with a non-null literal returns false, so a
        // missing keyboard or editor info counts as not matching.
        return softKeyboard?.currentInputEditorInfo?.packageName.equals("com.whatsapp")
    }

    /**
     * The task is nested in the companion, not inner, so it holds the view explicitly and calls
     * its private members through these functions.
     */
    companion object {

        fun downloadStickerFor(view: AnimatedStickerSuggestionsView, fileName: String): Boolean {
            return view.downloadSticker(fileName)
        }

        fun getHandler(view: AnimatedStickerSuggestionsView): Handler {
            return view.handler
        }

        fun showAnimatedStickerFor(view: AnimatedStickerSuggestionsView, file: File, sticker: Sticker) {
            view.showAnimatedSticker(file, sticker)
        }

        /**
         * The Int params are never read; the sticker and view passed to the constructor carry all
         * the input.
         */
        class StickerDownloadTask(private val suggestionsView: AnimatedStickerSuggestionsView,
                                  val sticker: Sticker) : AsyncTask<Int, Void, Boolean>() {

            private val fileName: String = sticker.file
            /**
             * The same folder that downloadSticker writes to; onPreExecute creates it on the main
             * thread before the background write runs.
             */
            private val emojiDirectory: File = File(suggestionsView.context.filesDir, "AnimatedEmoji")
            private val stickerFile: File = File(emojiDirectory, fileName)

            override fun doInBackground(vararg params: Int?): Boolean {
                var status = true

                // A cached file skips the network and reports success.
                if (!stickerFile.exists()) {
                    status = downloadStickerFor(suggestionsView, fileName)
                }
                return status
            }

            override fun onPreExecute() {
                if (!emojiDirectory.exists()) {
                    emojiDirectory.mkdir()
                }

                // The loading animation and fade-in appear only when a download is needed.
                if (!stickerFile.exists()) {
                    suggestionsView.findViewById<LottieAnimationView>(ViewIds.lottieAnimatedEmoji).visibility = View.VISIBLE
                    suggestionsView.findViewById<Button>(ViewIds.stickerPromptSend).visibility = View.GONE
                    suggestionsView.findViewById<SimpleDraweeView>(ViewIds.emojiStickerView).visibility = View.GONE

                    // Alpha is reset before VISIBLE so the fade starts from transparent, and
                    // setListener(null) drops a hide listener that would otherwise set GONE at the
                    // end.
                    suggestionsView.alpha = 0.0f
                    suggestionsView.visibility = View.VISIBLE
                    suggestionsView.animate().alpha(1.0f).setDuration(200)
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .setListener(null)

                    suggestionsView.findViewById<LottieAnimationView>(ViewIds.lottieAnimatedEmoji)
                            .setAnimation("emoji_loading.json")
                    suggestionsView.findViewById<LottieAnimationView>(ViewIds.lottieAnimatedEmoji).f()
                    suggestionsView.findViewById<LottieAnimationView>(ViewIds.lottieAnimatedEmoji).b(true)
                }

            }

            override fun onPostExecute(result: Boolean?) {
                // doInBackground always returns a non-null Boolean, so !! does not throw here.
                onStickerLoaded(result!!)
            }

            protected fun onStickerLoaded(result: Boolean) {
                // A false flag means stopAnimation ran meanwhile, so the loaded file is not shown.
                if (result && suggestionsView.showAnimationEmoji) {
                    suggestionsView.findViewById<SimpleDraweeView>(ViewIds.emojiStickerView).visibility = View.VISIBLE
                    suggestionsView.findViewById<SimpleDraweeView>(ViewIds.emojiStickerView).setController(
                            Fresco.newDraweeControllerBuilder()
                                    .setUri(Uri.fromFile(stickerFile))
                                    .setAutoPlayAnimations(true)
                                    .build()
                    )

                    suggestionsView.findViewById<LottieAnimationView>(ViewIds.lottieAnimatedEmoji).progress = 0.0f
                    suggestionsView.findViewById<LottieAnimationView>(ViewIds.lottieAnimatedEmoji)
                            .setAnimation("emoji_animation_lotti.json")
                    suggestionsView.findViewById<LottieAnimationView>(ViewIds.lottieAnimatedEmoji).f()
                    suggestionsView.findViewById<LottieAnimationView>(ViewIds.lottieAnimatedEmoji).b(false)

                    suggestionsView.findViewById<Button>(ViewIds.stickerPromptSend).setOnClickListener(StickerSendClickListener(this))
                    suggestionsView.findViewById<SimpleDraweeView>(ViewIds.emojiStickerView).setOnClickListener(StickerViewClickListener(this))

                    suggestionsView.findViewById<Button>(ViewIds.stickerPromptSend).visibility = View.GONE

                    // The view's handler runs HideStickerRunnable after 2000 ms; stopAnimation or
                    // the end of a fade-out removes it first.
                    getHandler(suggestionsView).postDelayed(HideStickerRunnable(this), 2000)

                    // After a download, onPreExecute has already made the view visible. So the
                    // fade-in and the shown event happen only when this call makes it visible; a
                    // pending fade-out is turned back to full alpha.
                    if (suggestionsView.visibility != View.VISIBLE) {
                        suggestionsView.alpha = 0.0f
                        suggestionsView.visibility = View.VISIBLE
                        suggestionsView.animate().alpha(1.0f).setDuration(200)
                                .setInterpolator(AccelerateDecelerateInterpolator())
                                .setListener(null)

                        Analytics.logEvent(suggestionsView.context, "sticker_suggestion_shown")
                    } else {
                        // setListener(null) comes first, so an interrupted fade-out no longer ends
                        // by setting GONE.
                        suggestionsView.animate().setListener(null).alpha(1.0f).setDuration(200)
                                .setInterpolator(AccelerateDecelerateInterpolator())
                    }
                } else {
                    // A failed download or a stop during loading both end in a fade-out.
                    suggestionsView.hideWithAnimation()
                }
            }
        }
    }
}
