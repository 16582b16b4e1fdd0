/*
 * Shows a settings row with a discrete seek bar whose step count is chosen by the setting name,
 * and draws dot views at each interior step. The constructor sets the seek bar max from that
 * count, creates the dots inside the seek bar container, and then applies the remaining XML
 * attributes. bindSettings loads the current and default integer values from the SettingsViewModel
 * and attaches the step and reset listeners. onLayout moves each dot under its step after every
 * layout pass, reading the step index from the dot's tag. currentStep holds the default and
 * controls whether the reset button shows.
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
import app.settings.SettingsViewModel
import app.settings.SteppedSeekBarListener
import app.settings.SteppedSeekBarResetClickListener
import com.clusterdev.hindikeyboard.R
import com.ixtebex.settings.SettingsDefaults
import databinding.ItemSteppedSeekbarViewBinding
import host.SettingsHost
import host.SettingsLifecycleOwner
import logging.SettingsLogger

/**
 * A [SeekBarSettingItemView] variant with discrete steps that draws a dot at each interior step
 * on the track. The step count is supplied by [stepCountFor], keyed on the `settingsName` attr.
 *
 * Uses the layout [R.layout.item_stepped_seekbar_view]; the [step dots][stepDots] are added to
 * `clSeekBarContainer`.
 */
class SettingsItemSteppedSeekBarView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    SeekBarSettingItemView(context, attrs, defStyleAttr) {

    private val binding: ItemSteppedSeekbarViewBinding

    /** Default stepped value of the setting, or `-1` if unknown. */
    private var currentStep: Int
    /** Step indicator dots, each tagged with its step index. */
    private val stepDots = arrayListOf<View>()

    // initialValue is inherited, and both markers start at -1, meaning no default is known yet.
    init {
        initialValue = -1
        currentStep = -1

        val inflater = LayoutInflater.from(context)
        val rootView = inflater.inflate(R.layout.item_stepped_seekbar_view, this, false)
        addView(rootView)

        val cl: ConstraintLayout = rootView.findViewById(R.id.clItemContainer) ?: rootView.missingView(R.id.clItemContainer)
        val clSeekBarContainer: ConstraintLayout = rootView.findViewById(R.id.clSeekBarContainer)
            ?: rootView.missingView(R.id.clSeekBarContainer)
        val seekBar: SeekBar = rootView.findViewById(R.id.itemSeekBar) ?: rootView.missingView(R.id.itemSeekBar)

        val tvDefaultButton: TextView = rootView.findViewById(R.id.tvDefaultButton) ?: rootView.missingView(R.id.tvDefaultButton)
        val tvSubTitle: TextView = rootView.findViewById(R.id.tvSubTitle) ?: rootView.missingView(R.id.tvSubTitle)
        val tvTitle: TextView = rootView.findViewById(R.id.tvTitle) ?: rootView.missingView(R.id.tvTitle)
        val vDivider: View = rootView.findViewById(R.id.vDivider) ?: rootView.missingView(R.id.vDivider)

        binding =
            ItemSteppedSeekbarViewBinding(
                rootView as ConstraintLayout,
                cl,
                clSeekBarContainer,
                seekBar,
                tvDefaultButton,
                tvSubTitle,
                tvTitle,
                vDivider
            )

        // Without attributes no step count is looked up, no dots are made and the seek bar keeps
        // its layout max.
        if (attrs != null) {
            val a = SeekBarSettingItemView.SettingsAttrs.fromAttributes(context, attrs)
            // An unlisted name makes stepCountFor return null and the constructor throw, so every
            // XML use needs a matching branch.
            val settingName = a.settingName
            setSettingNameAttr(settingName)
            setSettingTypeAttr(a.settingType)

            // Set max BEFORE setProgress since SeekBar clamps progress to max at call time.
            val steps =
                stepCountFor(settingName)
                    ?: error(
                        "No step count defined for settingsName=$settingName. " +
                            "Add a branch in SettingsItemSteppedSeekBarView.stepCountFor()."
                    )
            // Steps map to progress 0 through steps - 1, so with 5 steps max is 4.
            seekBar.max = steps - 1

            // Draw interior dots (exclude first and last edge indices).
            val dotSizePx = (6 * resources.displayMetrics.density).toInt()
            // With max 4 this makes dots for steps 1, 2 and 3, and the edge steps get none; with 2
            // or fewer steps the loop is empty.
            for (i in 1 until seekBar.max) {
                val dot =
                    View(context).apply {
                        setBackground(getContext().getDrawable(R.drawable.seekbar_step_dot))
                        // Constraining the dot to all four sides of the seek bar centers it on the
                        // bar; onLayout then shifts it sideways to its step.
                        layoutParams =
                            ConstraintLayout.LayoutParams(dotSizePx, dotSizePx).apply {
                                startToStart = seekBar.id
                                endToEnd = seekBar.id
                                topToTop = seekBar.id
                                bottomToBottom = seekBar.id
                            }
                        // The tag stores the step index that onLayout reads back.
                        tag = i
                    }
                clSeekBarContainer.addView(dot)
                stepDots.add(dot)
            }

            setTitle(a.title)
            setSubTitle(a.subTitle)
            visibility = if (a.itemVisibility) VISIBLE else GONE
            // This runs after max is set, so with 5 steps a value of 7 would be clamped to 4.
            setProgress(a.seekBarProgress)
            clSeekBarContainer.visibility = if (a.showSeekBar) VISIBLE else GONE
            // currentStep is still -1 here, so this always hides the reset button until
            // bindSettings stores a default.
            setDefaultButtonVisible(a.showDefaultButton)
            setDividerVisible(a.showDivider)
        }

        // Saving is disabled, so what is shown comes from attributes and bindSettings rather than
        // from restored state.
        disableSaveState()
        tvDefaultButton.isSaveEnabled = false
    }

    /**
     * Returns the number of discrete steps for the given [settingsName].
     */
    private fun stepCountFor(settingsName: String?): Int? =
        when (settingsName) {
            "key_font_size_multiplier" -> SettingsDefaults.FONT_SIZE_MULTIPLIERS.size
            else -> null
        }

    // Only integer settings load the progress and the default step; other types leave currentStep
    // at -1 and the reset button hidden. Returns whether the row is visible.
    override fun bindSettings(
        asub: SettingsHost,
        sharedVM: SettingsViewModel,
        lifecycleOwner: SettingsLifecycleOwner,
        onLogViewUpdates: SettingsLogger
    ): Boolean {
        if (this.settingType == Int::class.java) {
            setProgress(sharedVM.getInt(this.settingsName))
            currentStep = sharedVM.getDefaultInt(this.settingsName)
        }
        val visible = SettingsViewModel.isSettingVisible(this.settingsName)
        this.visibility = if (visible) VISIBLE else GONE
        binding.itemSeekBar.setOnSeekBarChangeListener(
            SteppedSeekBarListener(sharedVM, this, onLogViewUpdates)
        )
        binding.tvDefaultButton.setOnClickListener(
            SteppedSeekBarResetClickListener(this, onLogViewUpdates)
        )
        // The reset button shows only when the loaded step differs from the default step, for
        // example step 3 against a default of 1.
        setDefaultButtonVisible(binding.itemSeekBar.progress != currentStep)
        return visible
    }

    // These overrides expose the bound views to SeekBarSettingItemView; this layout has no
    // highlight view, so highlightView is null.
    override val itemContainer: ConstraintLayout
        get() = binding.clItemContainer

    override val seekBarContainer: ConstraintLayout
        get() = binding.clSeekBarContainer

    override val seekBar: SeekBar
        get() = binding.itemSeekBar

    override val titleView: TextView
        get() = binding.tvTitle

    override val subTitleView: TextView
        get() = binding.tvSubTitle

    override val divider: View
        get() = binding.vDivider

    override val highlightView: Nothing?
        get() = null

    // visible is ignored while currentStep is -1.
    fun setDefaultButtonVisible(visible: Boolean) {
        binding.tvDefaultButton.visibility = if (currentStep != -1 && visible) VISIBLE else GONE
    }

    // Runs on every layout pass, so the dots follow size changes of the seek bar; without a thumb
    // drawable the dots stay centered on the bar.
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val thumb = binding.itemSeekBar.thumb ?: return
        val thumbHalfWidth = thumb.intrinsicWidth / 2f
        // Compute the x range the thumb actually travels:
        //   min position = track start + padding + thumb half-width
        //   max position = track right - padding - thumb half-width
        val trackStart = binding.itemSeekBar.left + binding.itemSeekBar.paddingLeft + thumbHalfWidth
        val trackEnd = binding.itemSeekBar.right - binding.itemSeekBar.paddingRight - thumbHalfWidth
        val usableWidth = trackEnd - trackStart
        // Skips positioning before the bar has a usable width, or when max is 0 and there is only
        // one step.
        if (usableWidth <= 0 || binding.itemSeekBar.max <= 0) return
        // For example, a bar at left 0 and right 300 with 16 px padding on each side and a 20 px
        // thumb gives trackStart 26, trackEnd 274 and a usable width of 248. With max 4 each step
        // is 62 px wide, so step 1 sits at x = 88.
        val stepWidth = usableWidth / binding.itemSeekBar.max
        // Continuing the example, a 12 px dot laid out at left 144 gets translationX 88 - 144 - 6
        // = -62, which puts its center at 88.
        stepDots.forEach { dot ->
            val i = dot.tag as Int
            // translationX moves each dot from its laid-out position to its step's x position;
            // half the dot width is subtracted so the dot is centered on that position.
            dot.translationX = trackStart + i * stepWidth - dot.left - dot.width / 2f
        }
    }

    private companion object {
        /**
         * Throws with the resource name of the missing ID, so a layout without a required view
         * fails in the constructor.
         */
        fun View.missingView(@IdRes id: Int): Nothing {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        }

    }
}
