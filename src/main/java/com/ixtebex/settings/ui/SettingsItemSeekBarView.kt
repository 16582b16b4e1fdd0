/*
 * Shows a settings row with a seek bar, value labels and a reset-to-default button. Its binding is
 * built from views looked up in a fixed layout. The constructor applies XML attributes through the
 * shared SettingsAttrs parser. bindSettings then loads the current and default integer values from
 * the SettingsViewModel, hides the row if the setting is not visible, and attaches the seek bar,
 * reset and label listeners. savedProgress links the two phases, because the reset button stays
 * hidden until bindSettings stores a default.
 */
package com.ixtebex.settings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.settings.SeekBarLabelsView
import app.settings.SettingsSeekBarListener
import app.settings.SettingsViewModel
import clipboard.ui.ClipboardActionThunk
import clipboard.ui.SeekBarActionClickListener
import com.clusterdev.hindikeyboard.R
import databinding.ItemSeekbarViewBinding
import app.ui.binding.SeekBarLabelsBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.navigation.SettingsNavigator
import kotlin.math.roundToInt

class SettingsItemSeekBarView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SeekBarLabelsView(context, attrs, defStyleAttr) {

    private val binding: ItemSeekbarViewBinding
    // Four label positions spread evenly from 0 to the seek bar's max, computed once on first
    // read. With max 100 they are 0, 33, 67 and 100 (33.3 and 66.7 are rounded), and a later
    // change to max is not reflected.
    private val seekBarLabelProgressesLazy: Lazy<IntArray> =
        lazy { IntArray(4) { (it * binding.itemSeekBar.max / 3f).roundToInt() } }
    /** Default value of the setting, or `-1` if unknown. */
    @JvmField var savedProgress: Int = -1

    init {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.item_seekbar_view, this, false)
        addView(rootView)

        // Each lookup throws through missingView with the resource name when the layout lacks the
        // ID.
        val cl: ConstraintLayout = rootView.findViewById(R.id.clItemContainer) ?: rootView.missingView(R.id.clItemContainer)
        val clSeekBarContainer: ConstraintLayout = rootView.findViewById(R.id.clSeekBarContainer)
            ?: rootView.missingView(R.id.clSeekBarContainer)
        val seekBar: SeekBar = rootView.findViewById(R.id.itemSeekBar) ?: rootView.missingView(R.id.itemSeekBar)

        val llLabels: View = rootView.findViewById(R.id.llLabels) ?: rootView.missingView(R.id.llLabels)
        // The label row gets its own binding, built from the llLabels view.
        val seekBarLabels: SeekBarLabelsBinding = SeekBarLabelsBinding.bind(llLabels)

        val tvDefaultButton: TextView = rootView.findViewById(R.id.tvDefaultButton) ?: rootView.missingView(R.id.tvDefaultButton)
        val tvSubTitle: TextView = rootView.findViewById(R.id.tvSubTitle) ?: rootView.missingView(R.id.tvSubTitle)
        val tvTitle: TextView = rootView.findViewById(R.id.tvTitle) ?: rootView.missingView(R.id.tvTitle)
        val vDivider: View = rootView.findViewById(R.id.vDivider) ?: rootView.missingView(R.id.vDivider)


        this.binding = ItemSeekbarViewBinding(
            rootView as ConstraintLayout,
            cl,
            clSeekBarContainer,
            seekBar,
            seekBarLabels,
            tvDefaultButton,
            tvSubTitle,
            tvTitle,
            vDivider
        )

        // Inside the constructor savedProgress is still -1, so setDefaultButtonVisible here always
        // hides the reset button, whatever showDefaultButton says.
        if (attrs != null) {
            val a = SeekBarSettingItemView.SettingsAttrs.fromAttributes(context, attrs)
            setSettingNameAttr(a.settingName)
            setSettingTypeAttr(a.settingType)
            setTitle(a.title)
            setSubTitle(a.subTitle)
            visibility = if (a.itemVisibility) VISIBLE else GONE
            // SeekBar clamps the value to the max in place at the time of this call.
            setProgress(a.seekBarProgress)
            clSeekBarContainer.visibility = if (a.showSeekBar) VISIBLE else GONE
            setDefaultButtonVisible(a.showDefaultButton)
            setDividerVisible(a.showDivider)
        }

        // Saving is disabled so the framework does not restore the seek bar or the button; their
        // values come from the view model in bindSettings.
        this.disableSaveState()
        tvDefaultButton.isSaveEnabled = false
    }

    override fun bindSettings(
        asub: FragmentActivity,
        sharedVM: SettingsViewModel,
        lifecycleOwner: LifecycleOwner,
        onLogViewUpdates: SettingsNavigator
    ): Boolean {
        // Only integer settings load values. For any other type, progress stays as set from XML
        // and savedProgress stays -1, which keeps the reset button hidden.
        if (getSettingType() == Int::class.java) {
            setProgress(sharedVM.getIntSetting(this.settingsName))
            savedProgress = sharedVM.getIntSettingDefault(this.settingsName)
        }

        // The return value reports whether the row is shown.
        val visible = SettingsViewModel.isSettingVisible(this.settingsName)
        this.visibility = if (visible) VISIBLE else GONE

        binding.itemSeekBar
            .setOnSeekBarChangeListener(SettingsSeekBarListener(sharedVM, this, onLogViewUpdates))
        binding.tvDefaultButton
            .setOnClickListener(SeekBarActionClickListener(this, 2, onLogViewUpdates))

        // The reset button shows only when progress differs from the stored default: progress 40
        // with default 50 shows it, and progress 50 hides it.
        setDefaultButtonVisible(binding.itemSeekBar.progress != savedProgress)

        setLabelClickListeners(ClipboardActionThunk(onLogViewUpdates, 1, this))
        // The labels are refreshed for the loaded progress, since the change listener attached
        // above only reacts to later changes.
        updateLabels(binding.itemSeekBar.progress)
        return visible
    }

    // JvmName on each getter avoids a JVM signature clash with the matching get override below,
    // which returns the property.
    @get:JvmName("itemContainerProperty") val itemContainer: ConstraintLayout
        get() = binding.clItemContainer

    @get:JvmName("seekBarContainerProperty") val seekBarContainer: ConstraintLayout
        get() = binding.clSeekBarContainer

    @get:JvmName("seekBarProperty") val seekBar: SeekBar
        get() = binding.itemSeekBar

    @get:JvmName("seekBarLabelsProperty") val seekBarLabels: SeekBarLabelsBinding
        get() = binding.llLabels

    @get:JvmName("titleViewProperty") val titleView: TextView
        get() = binding.tvTitle

    @get:JvmName("subTitleViewProperty") val subTitleView: TextView
        get() = binding.tvSubTitle

    @get:JvmName("dividerProperty") val divider: View
        get() = binding.vDivider

    // This layout has no highlight view, so both this property and getHighlightView return null.
    @get:JvmName("highlightViewProperty") val highlightView: Nothing?
        get() = null

    @get:JvmName("seekBarLabelProgressesProperty") val seekBarLabelProgresses: IntArray
        get() = seekBarLabelProgressesLazy.value

    override fun getItemContainer(): View = itemContainer
    override fun getSeekBarContainer(): View = seekBarContainer
    override fun getSeekBar(): SeekBar = seekBar
    override fun getSeekBarLabels(): SeekBarLabelsBinding = seekBarLabels
    override fun getTitleView(): TextView = titleView
    override fun getSubTitleView(): TextView = subTitleView
    override fun getDivider(): View = divider
    override fun getHighlightView(): View? = highlightView
    override fun getSeekBarLabelProgresses(): IntArray = seekBarLabelProgresses

    // The button stays hidden whenever savedProgress is -1, before a default is known, regardless
    // of visible.
    fun setDefaultButtonVisible(visible: Boolean) {
        binding.tvDefaultButton.visibility = if (savedProgress != -1 && visible) VISIBLE else GONE
    }

    companion object {
        /** Progress of a seek bar row at its lowest position. */
        const val ZERO_VALUE = 0

        /**
         * Throws with the resource name of the missing ID, so a broken layout fails at
         * construction.
         */
        private fun View.missingView(@IdRes id: Int): Nothing {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        }
    }
}
