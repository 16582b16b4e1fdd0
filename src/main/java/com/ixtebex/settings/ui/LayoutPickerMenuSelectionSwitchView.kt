/*
 * A settings row that offers two choices, enabled and disabled, each with an image and a radio
 * button, and stores the pick as a Boolean setting. The constructor inflates the row, applies XML
 * attributes and wires both option rows to selectValue. bindSettings then supplies the view model
 * and navigator and loads the stored value. selectValue marks the chosen option, saves the setting
 * and reports the setting name to the navigator, so it must not run before bindSettings. Exactly
 * one option is highlighted at any time, because setSwitchChecked sets both sides together.
 */
package com.ixtebex.settings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.clusterdev.hindikeyboard.R
import app.ui.binding.ItemLayoutPickerBinding
import app.navigation.SettingsNavigator
import app.settings.LayoutPickerClickListener
import app.settings.SettingsItemView
import app.settings.SettingsUtils
import app.settings.SettingsViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import res.Styleable

class LayoutPickerMenuSelectionSwitchView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), SettingsItemView {

    private val binding: ItemLayoutPickerBinding

    private var settingsName: String? = null
    /**
     * Only a type that SettingsUtils maps to primitive boolean loads its stored value in
     * bindSettings.
     */
    private var settingType: Int = -1
    /**
     * Assigned only in bindSettings. A tap on either option before binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onItemClicked: () -> Unit
    private lateinit var sharedViewModel: SettingsViewModel

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_layout_picker_menu_enable, this, false)
        addView(view)

        binding = ItemLayoutPickerBinding.bind(view)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // With saving off, Android does not restore the radio selection. The state comes from the
        // attributes or bindSettings.
        binding.rbEnabled.isSaveEnabled = false
        binding.rbDisabled.isSaveEnabled = false
        binding.radioGroup.isSaveEnabled = false
        binding.container.isSaveEnabled = false
        isSaveEnabled = false

        if (attributeSet != null) {
            // Attributes are read by styleable index. The subtitle becomes the enabled option's
            // label, and the two images are optional.
            val a = context.obtainStyledAttributes(attributeSet, Styleable.LayoutPickerMenuEnable)
            val titleAttr = a.getString(6) ?: ""
            val subtitleAttr = a.getString(2) ?: ""
            val imageAttr = a.getResourceId(1, 0)
            val darkImageAttr = a.getResourceId(0, 0)
            val isChecked = a.getBoolean(5, false)
            settingsName = a.getString(3)
            settingType = a.getInt(4, -1)
            a.recycle()
            setTitle(titleAttr)
            binding.rbEnabled.text = subtitleAttr
            // A resource id of 0 means the attribute is absent, so the image from the layout
            // stays.
            if (imageAttr != 0) {
                setEnabledImage(imageAttr)
            }
            if (darkImageAttr != 0) {
                setDisabledImage(darkImageAttr)
            }
            setSwitchChecked(isChecked)
        }

        // The disabled label is a formatted string that takes the language name as its argument.
        binding.rbDisabled.text = resources.getString(R.string.title_layout_picker_disabled, resources.getString(R.string.language_name))
        binding.llEnabled.setOnClickListener { selectValue(true) }
        binding.llDisabled.setOnClickListener { selectValue(false) }
    }

    fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    fun setSubTitle(subTitle: CharSequence) {
        // The subtitle attribute is shown as the enabled option's text; nothing to update here.
    }

    fun setTitleStartIcon(@DrawableRes iconId: Int) {
        binding.title.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0)
    }

    /**
     * For example, tapping the disabled row calls selectValue(false). This moves the stroke to the
     * disabled image, checks rbDisabled, stores (name, false) and calls
     * navigator.onSettingClicked(name).
     */
    fun selectValue(isEnabled: Boolean) {
        setSwitchChecked(isEnabled)
        sharedViewModel.setSetting(getSettingsName(), isEnabled)
        onItemClicked()
    }

    private fun setEnabledImage(@DrawableRes iconId: Int) {
        binding.ivEnabled.setImageResource(iconId)
    }

    private fun setDisabledImage(@DrawableRes iconId: Int) {
        binding.ivDisabled.setImageResource(iconId)
    }

    private fun setItemVisibility(isVisible: Boolean) {
        binding.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The stroke background and the radio checks are set together for both sides, so the image
     * highlight and the checked button always agree.
     */
    private fun setSwitchChecked(isChecked: Boolean) {
        if (isChecked) {
            binding.ivEnabled.setBackgroundResource(R.drawable.selected_stroke_rounded_rectangle)
            binding.ivDisabled.background = null
            binding.rbEnabled.isChecked = true
            binding.rbDisabled.isChecked = false
        } else {
            binding.ivDisabled.setBackgroundResource(R.drawable.selected_stroke_rounded_rectangle)
            binding.ivEnabled.background = null
            binding.rbEnabled.isChecked = false
            binding.rbDisabled.isChecked = true
        }
    }

    /**
     * Returns the raw name, which may be null. The private getSettingsName throws when the name is
     * missing.
     */
    override fun getSettingsName2() = settingsName

    override fun bindSettings(
        bindingContext: FragmentActivity,
        settingsViewModel: SettingsViewModel,
        bindingParams: LifecycleOwner,
        navigator: SettingsNavigator
    ): Boolean {
        sharedViewModel = settingsViewModel
        onItemClicked = { notifySettingsName(navigator) }

        // For any other type, the state from the XML attribute stays in place.
        if (getSettingType() == Boolean::class.javaPrimitiveType) {
            val isChecked = settingsViewModel.getBooleanSetting(getSettingsName())
            setSwitchChecked(isChecked)
        }

        // Visibility comes from the static rule for this name and is returned to the caller as
        // well.
        val isVisible = SettingsViewModel.isSettingVisible(getSettingsName())
        setItemVisibility(isVisible)

        return isVisible
    }

    override fun isHighlighted(): Boolean {
        return false
    }

    override fun setExpanded(expanded: Boolean) {
        binding.divider.visibility = View.GONE
    }

    override fun blink() {
        SettingsUtils.highlightItem(this)
    }

    override fun getHighlightView(): View {
        return binding.highlight
    }

    override fun getView(): View {
        return this
    }

    private fun getSettingsName(): String {
        return settingsName ?: run {
            throw IllegalArgumentException("settingsName is required")
        }
    }

    private fun getSettingType(): Class<*> {
        return SettingsUtils.settingsTypeToClass(settingType)
    }

    /**
     * Sets a listener on the container only. The option rows keep their selectValue listeners from
     * init.
     */
    fun setOnClickListener(listener: (View) -> Unit) {
        binding.container.setOnClickListener(LayoutPickerClickListener(listener, this))
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Throws through getSettingsName if the row has no name.
         */
        fun LayoutPickerMenuSelectionSwitchView.notifySettingsName(navigator: SettingsNavigator) {
            navigator.onSettingClicked(getSettingsName())
        }
    }
}
