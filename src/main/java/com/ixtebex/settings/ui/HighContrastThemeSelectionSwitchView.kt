/*
 * A settings row that toggles high-contrast themes with a switch and, while the switch is on,
 * shows a two-column grid of those themes to pick from. The constructor inflates the row and
 * applies XML attributes, and bindSettings then installs the view model, navigator callback,
 * stored state and theme adapter. A row click flips a Boolean setting, saves it through the view
 * model and reports the setting name to the navigator. Picking a theme stores it in SettingsStore
 * and writes the switch state again. bindSettings must run before any click, because the click
 * path uses lateinit fields that only it assigns.
 */
package com.ixtebex.settings.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.clusterdev.hindikeyboard.R
import com.ixtebex.settings.SettingsStore
import com.ixtebex.themes.Theme
import com.ixtebex.themes.ThemeRegistry
import app.ui.binding.ItemHighContrastBinding
import java.util.Objects
import app.navigation.SettingsNavigator
import app.settings.HighContrastSwitchClickListener
import app.settings.SettingsItemView
import app.settings.SettingsUtils
import app.settings.SettingsViewModel
import app.settings.ThemesAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import res.Styleable

class HighContrastThemeSelectionSwitchView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr), SettingsItemView {

    private val binding: ItemHighContrastBinding

    private var settingsName: String? = null
    /**
     * Mapped to a Java class by SettingsUtils.settingsTypeToClass. The switch saves and loads its
     * value only when that class is primitive boolean.
     */
    private var settingType: Int = -1
    /**
     * Both lateinit fields are assigned only in bindSettings, so a click before binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onItemClicked: () -> Unit
    private lateinit var sharedViewModel: SettingsViewModel

    init {
        // The layout is inflated without attaching and then added by hand, so the binding wraps
        // that single child.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_high_contrast_theme_selection_switch_view, this, false)
        addView(view)
        binding = ItemHighContrastBinding.bind(view)

        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        // Saving state is turned off so Android does not restore the checked state on its own. The
        // state comes only from the attributes or from bindSettings.
        binding.itemSwitch.isSaveEnabled = false
        binding.container.isSaveEnabled = false
        isSaveEnabled = false
        if (attributeSet != null) {
            // Attributes are read by styleable index. Missing text becomes empty, checked defaults
            // to false, both visibilities default to true and the type defaults to -1.
            val a = context.obtainStyledAttributes(attributeSet, Styleable.FeatureSettingItemView)
            val titleAttr = a.getString(6) ?: ""
            val subtitleAttr = a.getString(4) ?: ""
            val isChecked = a.getBoolean(5, false)
            val isVisible = a.getBoolean(0, true)
            val isSwitchVisible = a.getBoolean(3, true)
            settingsName = a.getString(1)
            settingType = a.getInt(2, -1)
            a.recycle()

            setTitle(titleAttr)
            setSubTitle(subtitleAttr)
            setSwitchChecked(isChecked)
            setItemVisibility(isVisible)
            binding.itemSwitch.visibility = if (isSwitchVisible) View.VISIBLE else View.GONE
        }

        binding.container.setOnClickListener { handleItemClick() }
    }

    /**
     * For example, with the switch off, a click turns it on, shows the grid, stores (name, true)
     * and then calls navigator.onSettingClicked(name). For other types only the navigator call
     * runs.
     */
    private fun handleItemClick() {
        if (getSettingType() == Boolean::class.javaPrimitiveType) {
            val isChecked = !binding.itemSwitch.isChecked
            setSwitchChecked(isChecked)
            sharedViewModel.setSetting(getSettingsName(), isChecked)
        }
        onItemClicked()
    }

    /**
     * The theme grid is visible only while the switch is on. Before bindSettings there is no
     * adapter, so the refresh does nothing.
     */
    private fun setSwitchChecked(isChecked: Boolean) {
        binding.itemSwitch.isChecked = isChecked
        binding.themeRecyclerView.visibility = if (isChecked) View.VISIBLE else View.GONE
        binding.themeRecyclerView.adapter?.notifyDataSetChanged()
    }

    fun setSubTitle(subTitle: CharSequence) {
        binding.subTitle.text = subTitle
    }

    fun setTitle(title: CharSequence) {
        binding.title.text = title
    }

    fun setTitleStartIcon(@DrawableRes iconId: Int) {
        binding.title.setCompoundDrawablesWithIntrinsicBounds(iconId, 0, 0, 0)
    }

    private fun setItemVisibility(isVisible: Boolean) {
        binding.root.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun getSettingsName2() = null

    @SuppressLint("ClickableViewAccessibility")
    override fun bindSettings(
        bindingContext: FragmentActivity,
        settingsViewModel: SettingsViewModel,
        bindingParams: LifecycleOwner,
        navigator: SettingsNavigator
    ): Boolean {
        // These are assigned first because the setSwitchChecked and click paths below depend on
        // them.
        sharedViewModel = settingsViewModel
        onItemClicked = { notifySettingsName(navigator) }

        if (getSettingType() == Boolean::class.javaPrimitiveType) {
            val isChecked = settingsViewModel.getBooleanSetting(getSettingsName())
            setSwitchChecked(isChecked)
        }

        // The visibility check uses the static rule for this name, not the stored value.
        val isVisible = SettingsViewModel.isSettingVisible(getSettingsName())
        setItemVisibility(isVisible)

        // Touches on the switch itself are consumed; clicks are handled by the container.
        binding.itemSwitch.setOnTouchListener { _, _ ->
            true
        }

        // requireNonNull throws NullPointerException if the registry has no high-contrast list.
        val themes = Objects.requireNonNull(ThemeRegistry.highContrastThemes)
        binding.themeRecyclerView.adapter = ThemesAdapter(
            themes,
            { theme -> applyThemeSelection(settingsViewModel, this, theme) }
        )
        binding.themeRecyclerView.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)

        // Returns whether the row is shown, so the caller can tell if it counts.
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

    /**
     * Throws IllegalArgumentException when the name is missing, so the view model and navigator
     * always get a name.
     */
    private fun getSettingsName(): String {
        return settingsName ?: run {
            throw IllegalArgumentException("settingsName is required")
        }
    }

    private fun getSettingType(): Class<*> {
        return SettingsUtils.settingsTypeToClass(settingType)
    }

    /**
     * Replaces the container listener set in init. The wrapper receives both the lambda and this
     * view.
     */
    fun setOnClickListener(listener: (View) -> Unit) {
        binding.container.setOnClickListener(HighContrastSwitchClickListener(listener, this))
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** A click on the row, as the row's own listener handles it (see handleItemClick). */
        @JvmStatic
        fun onSwitchClick(view: HighContrastThemeSelectionSwitchView) {
            view.handleItemClick()
        }

        /**
         * Stores the chosen theme, then writes the setting again with the current switch state and
         * redraws the grid so the new selection shows.
         */
        fun applyThemeSelection(
            sharedViewModel: SettingsViewModel,
            viewBinding: HighContrastThemeSelectionSwitchView,
            theme: Theme
        ) {
            SettingsStore.instance.setTheme(theme)

            sharedViewModel.setSetting(
                viewBinding.getSettingsName(),
                viewBinding.binding.itemSwitch.isChecked
            )
            viewBinding.binding.themeRecyclerView.adapter?.notifyDataSetChanged()
        }

        /**
         * Fails through getSettingsName when no name was given in XML.
         */
        fun HighContrastThemeSelectionSwitchView.notifySettingsName(navigator: SettingsNavigator) {
            navigator.onSettingClicked(getSettingsName())
        }
    }
}
