/*
 * Shows a horizontal font list that loads lazily. If fonts are already loaded, showFonts scrolls
 * to the current font at once. Otherwise it loads them on a background coroutine, then notifies
 * the view model, scrolls and refreshes the adapter on the main thread. A loading view stands in
 * for the list until then. vm must be set through setViewModel before a font is clicked or loading
 * finishes, because both read the lateinit property.
 */
package com.ixtebex.customfont

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixtebex.common.utils.AttributeStyleReader
import com.ixtebex.common.utils.ViewClickBinder
import com.ixtebex.topview.TopViewViewModel
import databinding.CustomFontBinding
import fonts.FontListAdapter
import fonts.FontManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.StyleableIds

@SuppressLint("CustomViewStyleable")
class CustomFontView(cxt: Context, attrs: AttributeSet) : FrameLayout(cxt, attrs) {
    private val binding =
        CustomFontBinding.inflate(LayoutInflater.from(cxt), this, true)
    private var fontAdapter: FontListAdapter
    private var showJob: Job? = null
    lateinit var vm: TopViewViewModel

    init {
        // The !! on this value makes construction throw when no color state list is read from the
        // attributes.
        val disabledTextColor =
            AttributeStyleReader.getColorStateList(context, attrs, StyleableIds.keyboardStyle, StyleableIds.navKeyColor)

        ViewClickBinder.setClickListener(binding.biCustomFont) { vm.onCustomFontClicked() }

        binding.rvFonts.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        fontAdapter =
            FontListAdapter(
                onFontSelected = { newFont -> vm.onFontSelected(newFont) },
                tintList = disabledTextColor!!,
            )
        // RecyclerView rejects a change to stable IDs once the adapter has observers, so this call
        // must come before the assignment to rvFonts.adapter.
        fontAdapter.setHasStableIds(true)
        binding.rvFonts.adapter = fontAdapter
    }

    private fun scrollToCurrentFont() {
        // When the view isn't shown, both the visibility swap and the scroll are skipped.
        if (!isShown) {
            return
        }
        val currFontPosition = FontManager.getFontPosition(FontManager.getCurrentFont())
        binding.rvFonts.visibility = VISIBLE
        binding.loadingView.visibility = GONE
        binding.rvFonts.layoutManager!!.scrollToPosition(currFontPosition)
    }

    fun showFonts() {
        if (FontManager.isLoaded()) {
            scrollToCurrentFont()
        } else if (showJob?.isActive != true) {
            // Load the font files in the background, then show the font list
            binding.loadingView.visibility = VISIBLE
            binding.rvFonts.visibility = GONE
            // Only one load runs at a time. A call while showJob is active does nothing, and a
            // finished or cancelled job lets the next call start a new one.
            showJob =
                GlobalScope.launch(Dispatchers.Default) {
                    FontManager.loadFonts()
                    withContext(Dispatchers.Main) {
                        vm.onFontsLoaded()
                        scrollToCurrentFont()
                        fontAdapter.notifyDataSetChanged()
                    }
                }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancels a pending load so its main-thread block doesn't run against a detached view.
        showJob?.cancel()
        super.onDetachedFromWindow()
    }

    fun setViewModel(topViewViewModel: TopViewViewModel) {
        vm = topViewViewModel
    }
}
