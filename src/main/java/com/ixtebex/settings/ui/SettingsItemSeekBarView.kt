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
import binding.SeekBarLabelsBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import logging.SettingsLogger
import providers.LabelProgressesInitializer

/**
 * Seek bar row with a reset-to-default button. The button can only appear after bindSettings has
 * loaded a default for an Int setting.
 */
class SettingsItemSeekBarView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SeekBarLabelsView(context, attrs, defStyleAttr) {

    private val binding: ItemSeekbarViewBinding
    // Computed on the first read of seekBarLabelProgresses, not during init.
    private val seekBarLabelProgressesLazy: Lazy<IntArray> =
        lazy(LabelProgressesInitializer(2, this))
    /** Default value of the setting, or `-1` if unknown. */
    private var savedProgress: Int = -1

    init {
        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.item_seekbar_view, this, false)
        addView(rootView)

        val cl: ConstraintLayout = rootView.findViewById(R.id.clItemContainer) ?: rootView.missingView(R.id.clItemContainer)
        val clSeekBarContainer: ConstraintLayout = rootView.findViewById(R.id.clSeekBarContainer)
            ?: rootView.missingView(R.id.clSeekBarContainer)
        val seekBar: SeekBar = rootView.findViewById(R.id.itemSeekBar) ?: rootView.missingView(R.id.itemSeekBar)

        val llLabels: View = rootView.findViewById(R.id.llLabels) ?: rootView.missingView(R.id.llLabels)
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

        if (attrs != null) {
            val a = SeekBarSettingItemView.SettingsAttrs.fromAttributes(context, attrs)
            setSettingNameAttr(a.settingName)
            setSettingTypeAttr(a.settingType)
            setTitle(a.title)
            setSubTitle(a.subTitle)
            visibility = if (a.itemVisibility) VISIBLE else GONE
            setProgress(a.seekBarProgress)
            clSeekBarContainer.visibility = if (a.showSeekBar) VISIBLE else GONE
            // savedProgress is still -1 here, so the button stays hidden whatever the attribute
            // says until bindSettings runs.
            setDefaultButtonVisible(a.showDefaultButton)
            setDividerVisible(a.showDivider)
        }

        // Rows share view IDs. Disabling saved state keeps restored progress from crossing between
        // rows.
        this.disableSaveState()
        tvDefaultButton.isSaveEnabled = false
    }

    override fun bindSettings(
        asub: FragmentActivity,
        sharedVM: SettingsViewModel,
        lifecycleOwner: LifecycleOwner,
        onLogViewUpdates: SettingsLogger
    ): Boolean {
        // For non-Int settings savedProgress stays at -1, which keeps the default button hidden.
        if (this.settingType == Int::class.java) {
            setProgress(sharedVM.getInt(this.settingsName))
            savedProgress = sharedVM.getDefaultInt(this.settingsName)
        }

        val visible = SettingsViewModel.isSettingVisible(this.settingsName)
        this.visibility = if (visible) VISIBLE else GONE

        binding.itemSeekBar
            .setOnSeekBarChangeListener(SettingsSeekBarListener(sharedVM, this, onLogViewUpdates))
        binding.tvDefaultButton
            .setOnClickListener(SeekBarActionClickListener(this, 2, onLogViewUpdates))

        // Shown only when progress differs from the default. For example, default 50 with progress
        // 70 shows it, and progress 50 hides it.
        setDefaultButtonVisible(binding.itemSeekBar.progress != savedProgress)

        setLabelClickListeners(ClipboardActionThunk(onLogViewUpdates, 1, this))
        // Draws the labels for the progress just loaded from the view model.
        updateLabels(binding.itemSeekBar.progress)
        return visible
    }

    override val itemContainer: ConstraintLayout
        get() = binding.clItemContainer

    override val seekBarContainer: ConstraintLayout
        get() = binding.clSeekBarContainer

    override val seekBar: SeekBar
        get() = binding.itemSeekBar

    override val seekBarLabels: SeekBarLabelsBinding
        get() = binding.llLabels

    override val titleView: TextView
        get() = binding.tvTitle

    override val subTitleView: TextView
        get() = binding.tvSubTitle

    override val divider: View
        get() = binding.vDivider

    override val highlightView: Nothing?
        get() = null

    override val seekBarLabelProgresses: IntArray
        get() = seekBarLabelProgressesLazy.value

    fun setDefaultButtonVisible(visible: Boolean) {
        // A savedProgress of -1 means no default is known, and that overrides the requested
        // visibility.
        binding.tvDefaultButton.visibility = if (savedProgress != -1 && visible) VISIBLE else GONE
    }

    private companion object {
        private fun View.missingView(@IdRes id: Int): Nothing {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        }
    }
}
