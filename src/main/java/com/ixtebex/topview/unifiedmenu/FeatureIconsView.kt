/*
 * Hosts the Compose unified menu header inside a classic view and feeds it TopViewModel state.
 * setViewModel must run before the view is attached or composed, because vm is lateinit. While
 * attached, the view listens to the model, and each state change it receives replaces a Compose
 * state holder, which recomposes the header.
 */
package com.ixtebex.topview.unifiedmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import com.ixtebex.topview.TopViewModel
import com.ixtebex.topview.TopViewState
import com.ixtebex.settings.SettingsStore
import com.ixtebex.common.utils.installOnClick
import app.feedback.AudioHapticFeedback
import app.feedback.AudioHapticFeedbackHost

class FeatureIconsView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr), AudioHapticFeedbackHost, TopViewModel.Listener {

    private lateinit var vm: TopViewModel
    // This is Compose snapshot state, so each assignment from the listener or from setViewModel
    // triggers recomposition of Content.
    private var state by mutableStateOf(TopViewState.DEFAULT)

    init {
        UnifiedMenuHeaderTheme.applyAttributes(context, attrs!!)
        installOnClick { onClick(it) }
    }

    // Each time feedback is requested, this view is passed to SettingsStore.registerView.
    override val performAudioHapticFeedback: () -> Unit = {
        SettingsStore.registerView(this)
    }

    override fun onTopViewStateChanged(topViewState: TopViewState) {
        state = topViewState
    }

    @Composable
    override fun Content() {
        val density = LocalDensity.current
        // Keep the screen density but pin the font scale to 1.
        CompositionLocalProvider(
            AudioHapticFeedback provides this,
            LocalDensity provides Density(density.density, 1f),
        ) {
            UnifiedMenuHeader(state, vm, null)
        }
    }

    // Registration is paired with removal on detach, so the model holds this view only while it is
    // attached.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        vm.addListener(this)
    }

    override fun onDetachedFromWindow() {
        vm.removeListener(this)
        super.onDetachedFromWindow()
    }

    private fun onClick(view: View) {}

    // Seeding state from the model's current value means the first composition shows real state
    // rather than DEFAULT while waiting for the next change.
    fun setViewModel(vm: TopViewModel) {
        this.vm = vm
        this.state = vm.currentState()
    }
}
