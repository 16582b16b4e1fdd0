package com.ixtebex.topview

import app.topview.TopViewButtonState
import candidates.CandidateList
import com.ixtebex.settings.SettingsStore
import featurebutton.FeatureButtonState
import featurebutton.FeatureButtonState.FeatureButtonType

/**
 * What the keyboard's top bar shows: the suggestion strip when [showSuggestions] is true, the
 * feature bar otherwise, or [content] when one is set. A new state is built for every change, so
 * Compose holders recompose on assignment.
 */
class TopViewState
@JvmOverloads
constructor(
    visible: Boolean = true,
    @JvmField var showSuggestions: Boolean = false,
    @JvmField var suggestions: Suggestions = Suggestions.EMPTY,
    @JvmField var content: TopViewContent.Mode? = null,
    @JvmField var panel: Panel = Panel.CLOSED,
    @JvmField var featureIconsState: FeatureIconsState = FeatureIconsState.initial(),
    @JvmField var keySizeState: KeySizeState = KeySizeState.initial(),
    @JvmField var lastAnimationCallId: Long = NO_CALL_ID,
) {
    var visible: Boolean = visible

    /** Back to a visible, empty feature bar. */
    fun reset() {
        visible = true
        showSuggestions = false
        suggestions = Suggestions.EMPTY
        content = null
        panel = Panel.CLOSED
        featureIconsState = FeatureIconsState.initial()
        keySizeState = KeySizeState.initial()
    }

    override fun equals(other: Any?): Boolean =
        this === other ||
            (other is TopViewState &&
                visible == other.visible &&
                showSuggestions == other.showSuggestions &&
                suggestions == other.suggestions &&
                content == other.content &&
                panel == other.panel &&
                featureIconsState == other.featureIconsState &&
                keySizeState == other.keySizeState &&
                lastAnimationCallId == other.lastAnimationCallId)

    override fun hashCode(): Int =
        listOf(visible, showSuggestions, suggestions, content, panel, featureIconsState, keySizeState,
            lastAnimationCallId).hashCode()

    /** The candidates for the strip and the kind of input they came from. */
    data class Suggestions(@JvmField val candidates: CandidateList, @JvmField val kind: Kind) {
        enum class Kind {
            DEFAULT,
            HANDWRITING,
        }

        companion object {
            @JvmField val EMPTY = Suggestions(CandidateList.EMPTY, Kind.DEFAULT)
        }
    }

    /** The feature panel opened from the bar, if any. */
    data class Panel(@JvmField val button: FeatureButtonType?) {
        @JvmField val isOpen: Boolean = button != null

        companion object {
            @JvmField val CLOSED = Panel(null)
        }
    }

    /** The offer to undo the last auto-correction; Primary is the highlighted style. */
    sealed class RevertSuggestionState {
        object Empty : RevertSuggestionState()

        data class Primary(val text: String) : RevertSuggestionState()

        data class Secondary(val text: String) : RevertSuggestionState()
    }

    /** The feature icons on the bar with the state of each icon. */
    data class FeatureIconsState(val buttons: List<FeatureButtonState>) {
        companion object {
            @JvmStatic
            fun initial(): FeatureIconsState {
                // The writing assistant's icon shows while its settings switch is on.
                val assistantIcon = SettingsStore.instance.prefs?.getBoolean("enable_writing_assistant_icon", true) ?: true
                return FeatureIconsState(FeatureButtonType.entries
                    .filter { assistantIcon || it != FeatureButtonType.ENGLISH_ASSISTANT }
                    .map { FeatureButtonState(it, TopViewButtonState.NORMAL) })
            }
        }
    }

    /** Scale of the bar's icons relative to the keys; 1 is the standard key size. */
    data class KeySizeState(val scale: Float) {
        companion object {
            @JvmStatic
            fun initial(): KeySizeState = KeySizeState(1f)
        }
    }

    companion object {
        const val NO_CALL_ID = -1L

        /** A fresh default state (visible feature bar); fresh because states can be changed. */
        @JvmStatic
        val DEFAULT: TopViewState
            get() = TopViewState()
    }
}
