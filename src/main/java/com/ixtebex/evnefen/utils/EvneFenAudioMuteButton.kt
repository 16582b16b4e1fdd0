/*
 * Wraps the evnefen_audio_mute_button layout in a frame, requires its ivVolumeButton image at
 * construction, and redirects click listeners to the inflated row so taps on it reach the caller.
 */
package com.ixtebex.evnefen.utils

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.IconRowBinding2
import com.clusterdev.hindikeyboard.R

internal class EvneFenAudioMuteButton @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attr, defStyleAttr) {
    val binding: IconRowBinding2

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.evnefen_audio_mute_button, this, false)
        addView(view)
        val ivVolumeButton = ViewBindings.findChildViewById<ImageView>(view, R.id.ivVolumeButton)
            ?: viewNotFound(R.id.ivVolumeButton)
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        binding = IconRowBinding2(view as LinearLayout, ivVolumeButton)
    }

    /**
     * The listener goes to binding.container instead of this frame, and passing null clears it
     * there.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.container.setOnClickListener(l)
    }

    /**
     * Returning Nothing lets this serve as the ?: fallback in the lookup.
     */
    private fun viewNotFound(id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }
}
