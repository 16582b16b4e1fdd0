/*
 * Supplies the home page with two pieces of state: the currently selected input layout and the
 * pages that list the available layouts. The selection combines the shared layoutChannel in the
 * companion with the voice session's active flag. Voice typing therefore overrides the chosen
 * layout while a session is active and the feature is supported. The pages are built from feature
 * flags and the default keyboard layout, then held in a StateFlow until refreshLayoutPages
 * rebuilds them. Companion state is shared by every instance and by Java callers, and
 * selectDefaultLayout seeds the channel from the selected input mode.
 */
package app.home.layout

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import app.feature.VoiceFeatureFlags
import app.feature.VoiceFeatureFlags.VoiceFeature
import app.beltezo.InputMode
import app.language2.KeyboardLayout
import app.voice.VoiceSessionState
import com.clusterdev.hindikeyboard.R
import kotlin.jvm.internal.Ref
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.plus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import java.util.Locale

class HomePageViewModel(
    application: Application,
) : AndroidViewModel(application) {
    val selectedInputLayout: LiveData<InputLayoutItem>

    init {
        // The flow emits nothing until layoutChannel holds a value, and combine waits for both
        // sources, so the selection stays empty until something such as selectDefaultLayout sets
        // the channel.
        val layoutFlow: Flow<InputLayoutItem> = layoutChannel.asFlow()
        // Only changes in the active state pass through (a StateFlow skips equal values), so
        // repeated voice updates do not re-emit the same layout.
        val voiceFlow: Flow<Boolean> = VoiceSessionState.voiceActive
        // Voice typing replaces the chosen layout while voice input is active
        val flow =
            combine(layoutFlow, voiceFlow) { layout, enabled ->
                if (enabled && VoiceFeatureFlags.isSupported(VoiceFeature.NATIVE_VOICE_TYPING)) {
                    // The feature flag is checked on every emission, so a flag that is off keeps
                    // the chosen layout even while voice is active.
                    InputLayoutItem.VoiceTyping
                } else {
                    layout
                }
            }
        // selectedLayout below is initialized from this property, so it must stay declared after
        // this init block, or it would read the field before it is assigned.
        selectedInputLayout = flow.asLiveData()
    }

    /** The same selection under the field name the Java fragment reads. */
    @JvmField
    val selectedLayout: LiveData<InputLayoutItem> = selectedInputLayout

    /**
     * Built when the instance is created, so feature or default-layout changes show up only after
     * refreshLayoutPages.
     */
    private val layoutItems =
        MutableStateFlow<List<LayoutPageItem>>(
            buildLayoutPages(),
        )
    val layoutPagesFlow: StateFlow<List<LayoutPageItem>> = layoutItems.asStateFlow()

    /** Rebuilds the pages, e.g. after features or the default layout changed while away. */
    fun refreshLayoutPages() {
        // Layout and PersistentList compare by content, so if nothing changed the new list equals
        // the old one and the StateFlow does not notify collectors.
        layoutItems.value = buildLayoutPages()
    }

    companion object {
        /**
         * One channel for the whole process: every view model's selectedInputLayout follows it,
         * and its value is set with setValue, which LiveData allows only on the main thread.
         */
        val layoutChannel = MutableLiveData<InputLayoutItem>()

        // Kept in the companion, so it outlives any single view model instance.
        // A static field for the Java callers (VoiceInputController, HomeInputLayoutSelectorFragment).
        @JvmField
        var pendingEffect: HomeEffect? = null

        fun selectDefaultLayout() {
            // Entries that are not InputMode are dropped, and the first selected mode wins; with
            // no selected mode, transliteration is used.
            val currentMode = InputMode.InputModeFactory.getAvailableModes().filterIsInstance<InputMode>().firstOrNull { it.isSelected } ?: InputMode.TRANSLITERATION
            val layout = InputLayoutItem.ActualInputLayout(currentMode)
            layoutChannel.value = layout
        }

        // Groups the input layouts into pages of two, after a title page
        private fun buildLayoutPages(): PersistentList<LayoutPageItem> {
            val pages = persistentListOf<LayoutPageItem>().builder()
            // A mutable holder lets addItemToPages replace the immutable pending list and have the
            // caller see the new one.
            val pendingLayouts = Ref.ObjectRef<PersistentList<InputLayoutItem>>()
            pendingLayouts.element = persistentListOf()
            // When native is the default, the native layouts come first; otherwise they follow
            // handwriting.
            val isNativeDefault = KeyboardLayout.KeyboardLayoutDefaults.defaultLayout() == KeyboardLayout.NATIVE_LAYOUT

            pages += LayoutPageItem.PageTitle

            if (isNativeDefault) {
                if (VoiceFeatureFlags.isSupported(VoiceFeature.NATIVE_LAYOUT)) {
                    addItemToPages(pendingLayouts, pages, InputLayoutItem.ActualInputLayout(InputMode.NATIVE_LAYOUT))
                }
                if (VoiceFeatureFlags.isSupported(VoiceFeature.NATIVE_LAYOUT_ALT_1)) {
                    addItemToPages(pendingLayouts, pages, InputLayoutItem.ActualInputLayout(InputMode.NATIVE_LAYOUT_ALT_1))
                }
            }

            // Example: not native default, both native flags and voice supported gives PageTitle,
            // then (TRANSLITERATION, ENGLISH), (HANDWRITING, NATIVE_LAYOUT) and
            // (NATIVE_LAYOUT_ALT_1, VoiceTyping).
            addItemToPages(pendingLayouts, pages, InputLayoutItem.ActualInputLayout(InputMode.TRANSLITERATION))

            addItemToPages(pendingLayouts, pages, InputLayoutItem.ActualInputLayout(InputMode.ENGLISH))

            addItemToPages(pendingLayouts, pages, InputLayoutItem.ActualInputLayout(InputMode.HANDWRITING))

            if (!isNativeDefault) {
                if (VoiceFeatureFlags.isSupported(VoiceFeature.NATIVE_LAYOUT)) {
                    addItemToPages(pendingLayouts, pages, InputLayoutItem.ActualInputLayout(InputMode.NATIVE_LAYOUT))
                }
                if (VoiceFeatureFlags.isSupported(VoiceFeature.NATIVE_LAYOUT_ALT_1)) {
                    addItemToPages(pendingLayouts, pages, InputLayoutItem.ActualInputLayout(InputMode.NATIVE_LAYOUT_ALT_1))
                }
            }

            if (VoiceFeatureFlags.isSupported(VoiceFeature.NATIVE_VOICE_TYPING)) {
                addItemToPages(pendingLayouts, pages, InputLayoutItem.VoiceTyping)
            }

            // With an odd number of layouts, the last one is left pending and becomes a final page
            // of one item.
            if (pendingLayouts.element.isNotEmpty()) {
                pages += LayoutPageItem.Layout(pendingLayouts.element)
            }

            return pages.build()
        }

        private fun addItemToPages(
            pendingLayouts: Ref.ObjectRef<PersistentList<InputLayoutItem>>,
            pages: PersistentList.Builder<LayoutPageItem>,
            item: InputLayoutItem,
        ) {
            val newPendingLayouts = pendingLayouts.element + item
            pendingLayouts.element = newPendingLayouts

            // A page is emitted as soon as two items are pending, and the holder is reset so the
            // next item starts a new page.
            if (newPendingLayouts.size == 2) {
                pages += LayoutPageItem.Layout(pendingLayouts.element)
                pendingLayouts.element = persistentListOf()
            }
        }
    }

    sealed interface LayoutPageItem {
        /**
         * A single object, so equality reduces to identity and the hash is a fixed constant.
         */
        object PageTitle : LayoutPageItem {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is PageTitle) return false

                return true
            }

            override fun hashCode(): Int = -202113427

            override fun toString(): String = "PageTitle"
        }

        class Layout(
            val items: ImmutableList<InputLayoutItem>,
        ) : LayoutPageItem {
            /**
             * Equality by items lets the StateFlow in layoutItems skip a rebuilt but unchanged
             * page list.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Layout) return false

                if (items != other.items) return false

                return true
            }

            override fun hashCode(): Int = items.hashCode()

            override fun toString(): String = "Layout(items=$items)"
        }
    }

    sealed interface InputLayoutItem {
        fun getHint(context: Context): String

        fun getTitle(context: Context): String

        fun getPreviewImage(): Int

        class ActualInputLayout(
            val mode: InputMode,
        ) : InputLayoutItem {
            /**
             * The when has no else branch, so the compiler requires these branches to cover every
             * InputMode; adding a mode means adding a branch here.
             */
            override fun getHint(context: Context): String =
                when (mode) {
                    InputMode.ENGLISH ->
                        context.getString(R.string.home_input_layout_try_typing_hint_english)
                    InputMode.TRANSLITERATION ->
                        context.getString(
                            R.string.home_input_layout_try_typing_hint_transliteration,
                            context.getString(R.string.sample_word_in_english_letters).lowercase(Locale.ENGLISH),
                        )
                    InputMode.HANDWRITING ->
                        context.getString(
                            R.string.home_input_layout_try_typing_hint_handwriting,
                            context.getString(R.string.language_name_native),
                        )
                    // Both native variants share one hint, filled with the native language name.
                    InputMode.NATIVE_LAYOUT, InputMode.NATIVE_LAYOUT_ALT_1 ->
                        context.getString(
                            R.string.home_input_layout_try_typing_hint_native_layout,
                            context.getString(R.string.language_name_native),
                        )
                }

            override fun getTitle(context: Context): String = mode.getTitle(context)

            override fun getPreviewImage(): Int = LayoutPreviewImageResolver.getPreviewImage(this)

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ActualInputLayout) return false

                if (mode != other.mode) return false

                return true
            }

            /**
             * Hash and equality depend only on mode, so two items built from the same mode are
             * interchangeable in lists and flows.
             */
            override fun hashCode(): Int = mode.hashCode()

            override fun toString(): String = "ActualInputLayout(mode=$mode)"
        }

        /** The voice typing item as the Java callers name it; VoiceTyping is its only value. */
        sealed interface VoiceTypingItem : InputLayoutItem {
            /**
             * A static field for Java callers, always holding the VoiceTyping object.
             */
            companion object {
                @JvmField
                val instance: VoiceTypingItem = VoiceTyping
            }
        }

        object VoiceTyping : VoiceTypingItem {
            /**
             * Unlike the actual layouts, the hint does not depend on any mode.
             */
            override fun getHint(context: Context): String =
                context.getString(
                    R.string.home_input_layout_try_typing_hint_voice,
                    context.getString(R.string.language_name_native),
                )

            override fun getTitle(context: Context): String = "Voice typing"

            override fun getPreviewImage(): Int = LayoutPreviewImageResolver.getPreviewImage(this)

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is VoiceTyping) return false

                return true
            }

            /**
             * A fixed constant, which is consistent with equals because VoiceTyping has only one
             * instance.
             */
            override fun hashCode(): Int = -4522322

            override fun toString(): String = "VoiceTyping"
        }
    }

    /**
     * The only use of these values in this class is as the type of pendingEffect.
     */
    enum class HomeEffect {
        START_VOICE,
        HIGHLIGHT_LANGUAGE_KEY,
    }
}
