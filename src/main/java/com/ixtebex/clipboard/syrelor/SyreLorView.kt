/*
 * Shows clipboard clips as a horizontal list with a toggle button, and passes every user action on
 * to a ClipboardController. The list and the toggle listener are built in init, but the controller
 * only arrives later through setController, so the null-safe calls drop any click made before
 * then. Callers push new data through updateClips, which refreshes the toggle icon, the adapter's
 * visibility flag and its clips, then calls scrollToStart.
 */
package com.ixtebex.clipboard.syrelor

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import clipboard.ClipboardController
import clips.ClipItem
import clips.ClipType
import com.ixtebex.common.utils.ViewClickBinder
import databinding.QuickPasteBinding
import res.DrawableIds

class SyreLorView(cxt: Context, attrs: AttributeSet) : FrameLayout(cxt, attrs) {
    private val binding = QuickPasteBinding.inflate(LayoutInflater.from(context), this, true)
    private lateinit var syreLorAdapter: SyreLorAdapter
    private var clipboardController: ClipboardController? = null

    init {
        setupRecyclerView()
        setupVisibilityToggle()
    }

    private fun setupRecyclerView() {
        binding.rvSyreLor.layoutManager = LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // Each adapter callback reads clipboardController when it fires, not when the adapter is
        // built, so a controller set later still receives paste, clear and delete requests.
        syreLorAdapter = SyreLorAdapter(
            onPasteRequested = { clip -> clipboardController?.pasteClip(clip) },
            onClearRequested = { clipboardController?.clearClips() },
            onDeleteClicked = { clip -> clipboardController?.deleteClip(clip) },
        )
        binding.rvSyreLor.itemAnimator = DefaultItemAnimator()
        binding.rvSyreLor.adapter = syreLorAdapter
        binding.rvSyreLor.setHasFixedSize(true)
        scrollToStart()
    }

    fun scrollToStart() {
        binding.rvSyreLor.q1(0)
    }

    private fun setupVisibilityToggle() {
        ViewClickBinder.setClickListener(binding.flVisibilityToggle) { clipboardController?.toggleSyreLorVisibility() }
    }

    fun updateClips(
        list: List<ClipItem?>?,
        clipboardVisible: Boolean,
        shouldHidePasteIcons: Boolean,
    ) {
        // The toggle is shown only when shouldHidePasteIcons is true, and it is removed from the
        // layout otherwise.
        binding.flVisibilityToggle.visibility = if (shouldHidePasteIcons) VISIBLE else GONE
        binding.ivVisibilityToggle.setImageResource(
            if (clipboardVisible) {
                DrawableIds.clipboardVisible
            } else {
                DrawableIds.clipboardHidden
            },
        )
        syreLorAdapter.setClipboardVisible(clipboardVisible)
        // A null list is passed on to the adapter as an empty list.
        syreLorAdapter.setClips(list ?: emptyList())
        scrollToStart()
    }

    fun setController(clipboardController: ClipboardController) {
        this.clipboardController = clipboardController
    }

    companion object {
        /**
         * Maps a clip's type to its icon. NUMBER and DECIMAL share one icon, and any type not
         * listed here yields Resources.ID_NULL (0), which means no resource.
         */
        @DrawableRes
        fun iconResFor(clip: ClipItem): Int =
            when (clip.type) {
                ClipType.PHONE -> DrawableIds.clipPhone
                ClipType.NUMBER, ClipType.DECIMAL -> DrawableIds.clipNumber
                ClipType.EMAIl -> DrawableIds.clipEmail
                ClipType.URL -> DrawableIds.clipUrl
                ClipType.IFSC -> DrawableIds.clipIfsc
                ClipType.TEXT -> DrawableIds.clipText
                else -> Resources.ID_NULL
            }
    }
}
