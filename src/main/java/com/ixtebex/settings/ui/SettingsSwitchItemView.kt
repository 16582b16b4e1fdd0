/*
 * Shows one settings row with a title, an optional start icon, a subtitle, a switch and a divider.
 * The row is set up first from XML attributes in init and later tied to a SettingsViewModel by
 * bindSettings. Binding stores the activity and view model, loads the saved value when the setting
 * type is boolean, and routes clicks on the content area to handleToggle. handleToggle either
 * writes the flipped value through updateSetting or first shows a confirmation dialog, then
 * reports the click to the navigator. bindSettings must run before any toggle, because activity
 * and sharedViewModel are lateinit.
 */
package com.ixtebex.settings.ui

import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.lifecycle.Observer
import app.ui.binding.ToggleItemBinding
import callbacks.NoOpCallback
import com.clusterdev.hindikeyboard.R
import app.dialog.AlertDialogPresentation
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import listeners.DialogActionListener
import app.navigation.SettingsNavigator
import res.Styleable
import app.settings.NoOpTouchListener
import app.settings.FunctionLiveDataObserver
import app.settings.SettingsItemView
import app.settings.SettingsUtils
import app.settings.SettingsViewModel
import app.settings.SwitchValueAction
import app.settings.SwitchVisibilityObserver
import views.setClickListener

class SettingsSwitchItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), SettingsItemView {
    /**
     * Only bindSettings sets these two. updateSetting and handleToggle read them, so a click
     * before binding throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity
    private lateinit var sharedViewModel: SettingsViewModel
    /**
     * Stays null unless given in XML, and requiredSettingsName throws IllegalArgumentException
     * while it is null.
     */
    private var settingsName: String? = null
    /**
     * An empty key means bindSettings never ties the content visibility to another boolean
     * setting.
     */
    @JvmField var visibilityKey = ""
    /**
     * Null means no dialog is ever shown. True or false means the dialog appears only when the
     * switch is about to move to that value.
     */
    private var requireConfirmation: Boolean? = null
    private var confirmationDialogTitle = ""
    private var confirmationDialogMessage = ""
    /**
     * SettingsUtils.settingsTypeToClass maps this to a Class on every read, and the default -1 is
     * passed to it unchanged.
     */
    private var settingTypeId = -1
    /**
     * The layout is inflated with attachToRoot false and then added explicitly, so the inflated
     * root becomes a child of this FrameLayout.
     */
    @JvmField val binding: ToggleItemBinding =
        ToggleItemBinding.bind(
            LayoutInflater
                .from(context)
                .inflate(R.layout.item_switch_view, this, false)
                .also { addView(it) },
        )

    init {
        // Prevent restoring previous states for themselves & its children
        binding.itemSwitch.isSaveEnabled = false
        binding.contentLayout.isSaveEnabled = false
        isSaveEnabled = false
        // When there are no attributes, as when the view is built from code, every field keeps its
        // declared default and no child view is changed.
        attrs?.let {
            var title = ""
            var startIconRes = 0 // No drawable
            var subtitle = ""
            var isChecked = false
            var showContent = true
            var showSwitch = true
            var isExpanded = true
            var settingsName: String? = null
            var settingTypeId = -1
            var visibilityKeyName: String? = null
            // Each read falls back to the local default when the attribute is absent. For example,
            // a missing title keeps the empty string, and setTitle then sets the title view to
            // GONE.
            context.obtainStyledAttributes(attrs, Styleable.SettingsSwitchItemView).apply {
                title = getString(11) ?: title
                startIconRes =
                    getResourceId(
                        12,
                        startIconRes,
                    )
                subtitle = getString(9) ?: subtitle
                isChecked = getBoolean(10, isChecked)
                showContent =
                    getBoolean(
                        3,
                        showContent,
                    )
                showSwitch =
                    getBoolean(
                        8,
                        showSwitch,
                    )
                isExpanded =
                    getBoolean(7, isExpanded)
                settingsName = getString(5)
                settingTypeId =
                    getInt(6, settingTypeId)
                visibilityKeyName =
                    getString(2)
                // hasValue separates an absent attribute, which leaves requireConfirmation null,
                // from an explicit false, which asks before the switch turns off.
                if (hasValue(4)) {
                    requireConfirmation = getBoolean(
                        4,
                        false,
                    )
                }
                confirmationDialogTitle =
                    getString(1)
                        ?: confirmationDialogTitle

                confirmationDialogMessage =
                    getString(0)
                        ?: confirmationDialogMessage
                // The TypedArray is recycled only after every value has been copied into locals.
                recycle()
            }
            this.settingsName = settingsName
            this.settingTypeId = settingTypeId
            // When the attribute is missing, visibilityKey keeps its current value, which is empty
            // by default.
            visibilityKeyName?.apply { visibilityKey = this }
            title?.let { setTitle(title) }
            startIconRes?.let { setTitleStartIcon(startIconRes) }
            subtitle?.let { setSubTitle(subtitle) }
            setSwitchChecked(isChecked)
            binding.contentLayout.visibility = if (showContent) View.VISIBLE else View.GONE
            // INVISIBLE hides the switch but keeps its layout space.
            binding.itemSwitch.visibility = if (showSwitch) View.VISIBLE else View.INVISIBLE
            setExpanded(isExpanded)
        }
    }

    private val settingType: Class<*>
        get() = SettingsUtils.settingsTypeToClass(settingTypeId)
    private val requiredSettingsName: String
        get() {
            settingsName?.let { return it }
            throw IllegalArgumentException("settingsName is required")
        }

    private fun setSwitchChecked(isChecked: Boolean) {
        binding.itemSwitch.isChecked = isChecked
    }

    override fun getSettingsName2(): String? = settingsName

    override fun bindSettings(
        activity: FragmentActivity,
        sharedViewModel: SettingsViewModel,
        params: LifecycleOwner,
        navigator: SettingsNavigator,
    ): Boolean {
        this.activity = activity
        this.sharedViewModel = sharedViewModel
        // Only boolean-typed settings load a checked state here; other types keep the isChecked
        // value read from XML.
        if (settingType == Boolean::class.javaPrimitiveType) {
            setSwitchChecked(sharedViewModel.getBooleanSetting(requiredSettingsName))
        }
        // The row root is VISIBLE when this is true and GONE otherwise, and the same flag is
        // returned to the caller.
        val shouldSkipSetting = SettingsViewModel.isSettingVisible(requiredSettingsName)
        binding.rootLayout.visibility = if (shouldSkipSetting) View.VISIBLE else View.GONE
        binding.itemSwitch.setOnTouchListener(NoOpTouchListener())

        // Visibility handling
        if (visibilityKey.isNotEmpty()) {
            // The initial visibility follows the boolean setting named by visibilityKey. Later
            // changes arrive through the observer, which is bound to the params lifecycle.
            binding.contentLayout.visibility =
                if (sharedViewModel.getBooleanSetting(visibilityKey)) VISIBLE else GONE
            sharedViewModel.settingsChanges.observe(params, FunctionLiveDataObserver(SwitchVisibilityObserver(this)))
        }

        // Click handling
        binding.contentLayout.setClickListener { handleToggle(this, navigator) }
        return shouldSkipSetting
    }

    override fun isHighlighted(): Boolean = false

    override fun setExpanded(isExpanded: Boolean) {
        binding.dividerView.visibility = if (isExpanded) VISIBLE else GONE
    }

    override fun blink() {
        SettingsUtils.highlightItem(this)
    }

    /**
     * Changes both the switch and the stored value named by requiredSettingsName. handleToggle
     * calls it directly when no confirmation is needed.
     */
    fun updateSetting(checked: Boolean) {
        setSwitchChecked(checked)
        sharedViewModel.setSetting(requiredSettingsName, checked)
    }

    override fun getHighlightView(): View = binding.highlightView

    override fun getView(): View = this

    fun setTitle(title: CharSequence) {
        binding.titleView.apply {
            text = title
            visibility = if (title.isNotEmpty()) VISIBLE else GONE
        }
    }

    fun setTitleStartIcon(@DrawableRes drawableRes: Int) {
        // A resource of 0 leaves the start slot empty, which is what the init default of 0 relies
        // on.
        binding.titleView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }

    fun setSubTitle(subtitle: CharSequence) {
        binding.subTitleView.apply {
            text = subtitle
            visibility = if (subtitle.isNotEmpty()) VISIBLE else GONE
        }
    }

    fun setOnClickListener(onClick: (View) -> Unit) {
        binding.contentLayout.setClickListener { onClick(this) }
    }

    companion object {
        @JvmStatic
        fun handleToggle(view: SettingsSwitchItemView, navigator: SettingsNavigator) {
            when (view.settingType) {
                Boolean::class.javaPrimitiveType -> {
                    // The new value is the opposite of what is shown; for example, a checked
                    // switch gives false.
                    val newValue = !view.binding.itemSwitch.isChecked
                    // A null requireConfirmation never equals a Boolean, so the value changes at
                    // once. With true, turning the switch on asks first but turning it off does
                    // not.
                    if (view.requireConfirmation == newValue) {
                        // Ask the user before switching to this value
                        val action = SwitchValueAction(view, newValue)
                        val confirmationDialog = AlertDialogPresentation.AlertDialogFactory.createForActivity(view.activity)
                        confirmationDialog.dialog2.setTitle(view.confirmationDialogTitle)
                        confirmationDialog.setMessage(view.confirmationDialogMessage)
                        // Only the positive button gets SwitchValueAction. The negative button
                        // gets NoOpCallback, so the switch and the setting stay as they are unless
                        // the user confirms.
                        confirmationDialog.setButton(
                            view.resources.getString(
                                R.string.settings_confirmation_dialog_default_positive_button_text,
                            ),
                            DialogInterface.BUTTON_POSITIVE,
                            DialogActionListener(action),
                        )
                        confirmationDialog.setButton(
                            view.resources.getString(
                                R.string.settings_confirmation_dialog_default_negative_button_text,
                            ),
                            DialogInterface.BUTTON_NEGATIVE,
                            NoOpCallback(),
                        )
                        confirmationDialog.show()
                    } else {
                        view.updateSetting(newValue)
                    }
                }
            }

            // This runs for every setting type and before the dialog is answered, so the navigator
            // hears of the click even if the change is later declined.
            navigator.onSettingClicked(view.requiredSettingsName)
        }
    }

    fun setRequireConfirmationFor(requireConfirmation: Boolean?) {
        this.requireConfirmation = requireConfirmation
    }

    fun setConfirmationDialogMessage(message: String) {
        this.confirmationDialogMessage = message
    }
}
