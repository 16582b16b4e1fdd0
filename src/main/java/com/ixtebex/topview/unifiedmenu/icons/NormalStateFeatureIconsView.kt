/*
 * Hosts the Compose FeatureIcons content inside a view hierarchy and feeds it the view model plus
 * two pieces of TopViewState. Both pieces live in Compose MutableState holders, so setViewModel
 * and updateTopViewState only assign them, and Compose recomposes Content on its own. setViewModel
 * must run before Content is first composed, because vm is lateinit.
 */
package com.ixtebex.topview.unifiedmenu.icons

import P.L_2
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.foundation.layout.B0_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import com.ixtebex.common.utils.ViewClickBinder
import com.ixtebex.topview.TopViewState
import com.ixtebex.topview.TopViewViewModel
import compose.BaseComposeView
import features.FeatureIcons
import uikit.UiKit

class NormalStateFeatureIconsView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) :
    BaseComposeView(context, attrs, defStyle) {

    private lateinit var vm: TopViewViewModel

    private val featureIconsStateHolder: MutableState<TopViewState.FeatureIconsState> =
        mutableStateOf(TopViewState.FeatureIconsState.initial())
    // Delegating to the holder means each assignment writes the MutableState and schedules
    // recomposition of whatever reads it.
    private var featureIconsState: TopViewState.FeatureIconsState by featureIconsStateHolder

    private val keySizeStateHolder: MutableState<TopViewState.KeySizeState> =
        mutableStateOf(TopViewState.KeySizeState.initial())
    private var keySizeState: TopViewState.KeySizeState by keySizeStateHolder

    init {
        // Taps on the view as a whole are bound to a handler that does nothing.
        ViewClickBinder.bindPlainClick(this) { noOpClick(it) }
    }

    @Composable
    override fun Content() {
        val currentDensity = LocalDensity.current
        // Read outside the provider, so the area in effect where this view is composed is passed
        // through unchanged.
        val currentUiKitArea = UiKit.currentArea()
        // Keep the screen density but use a font scale of 1
        CompositionLocalProvider(
            LocalDensity provides Density(currentDensity.density, 1.0f),
            L_2.f() provides currentUiKitArea,
        ) {
            FeatureIcons(
                viewModel = vm,
                modifier = B0_2.c(Modifier, 0f, 1, null),
                featureIconsState = featureIconsState,
                keySizeState = keySizeState,
            )
        }
    }

    @Suppress("UnusedParameter")
    private fun noOpClick(view: View) {
        // no-op
    }

    fun setViewModel(vm: TopViewViewModel) {
        this.vm = vm
        // Copies the model's current state so that the first composition shows it without waiting
        // for updateTopViewState.
        val state = vm.state
        featureIconsState = state.featureIconsState
        keySizeState = state.keySizeState
    }

    fun updateTopViewState(topViewState: TopViewState) {
        featureIconsState = topViewState.featureIconsState
        keySizeState = topViewState.keySizeState
    }
}
