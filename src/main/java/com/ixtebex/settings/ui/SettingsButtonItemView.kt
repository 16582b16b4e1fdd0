/*
 * Shows a settings row with a title, subtitle, divider, highlight view and an action button. Its
 * views are looked up one by one in a fixed layout and wrapped in a binding. The constructor sets
 * static text and visibility from XML attributes. bindSettings then connects the row to a
 * SettingsViewModel: it hides the row or its action part according to setting state and attaches
 * the click listener. onActionButtonClick toggles a Boolean setting and reports the click to the
 * navigator; because it reads sharedViewModel, bindSettings must run first, and it also needs a
 * setting name from XML.
 */
package com.ixtebex.settings.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.Observer
import app.settings.SettingsButtonItemClickListener
import app.settings.SettingsButtonClickListener as ClickListenerAdapter
import app.settings.SettingsUtils
import app.settings.SettingsItemView
import app.settings.SettingsViewModel
import app.settings.SettingChangedEvent
import com.clusterdev.hindikeyboard.R
import databinding.ItemButtonViewBinding
import extensions.setOnSafeClickListener
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.navigation.SettingsNavigator
import res.Styleable as Styleables

class SettingsButtonItemView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr), SettingsItemView {

    private val binding: ItemButtonViewBinding
    // Integer read from the styled attributes and mapped to a class by settingType; it stays -1
    // when the view is built without attributes.
    private var settingTypeAttr: Int
    // Name of a Boolean setting that controls the action part's visibility; an empty string means
    // no dependency and no observer.
    private var dependsOnSettingName: String
    // Set only from XML; getSettingsName throws while it is null, so every row that is bound or
    // clicked needs this attribute.
    private var settingsName: String? = null
    // Assigned in bindSettings and read by onActionButtonClick; reading it before binding throws
    // UninitializedPropertyAccessException.
    private lateinit var sharedViewModel: SettingsViewModel

    init {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without attaching and then added as the only child, so its root
        // keeps its own layout params, resolved against this FrameLayout.
        val rootView = inflater.inflate(R.layout.item_button_view, this, false)
        addView(rootView)

        // Each lookup here throws through missingView, naming the resource, if the layout lacks
        // that ID, so a broken layout fails at construction rather than later.
        val btnAction: Button =
            rootView.findViewById(R.id.btnAction) ?: rootView.missingView(R.id.btnAction)
        val buttonStart: Barrier =
            rootView.findViewById(R.id.buttonStart) ?: rootView.missingView(R.id.buttonStart)
        val container: ConstraintLayout = rootView as ConstraintLayout

        val guidelineEnd: Guideline =
            rootView.findViewById(R.id.guidelineEnd) ?: rootView.missingView(R.id.guidelineEnd)
        val guidelineStart: Guideline =
            rootView.findViewById(R.id.guidelineStart) ?: rootView.missingView(R.id.guidelineStart)
        val subTitle: TextView =
            rootView.findViewById(R.id.tvSubTitle) ?: rootView.missingView(R.id.tvSubTitle)
        val title: TextView = rootView.findViewById(R.id.tvTitle) ?: rootView.missingView(R.id.tvTitle)
        val divider: View = rootView.findViewById(R.id.vDivider) ?: rootView.missingView(R.id.vDivider)
        val highlight: View =
            rootView.findViewById(R.id.vHighlight) ?: rootView.missingView(R.id.vHighlight)
        // The root ConstraintLayout is passed in two positions of the binding.
        this.binding =
            ItemButtonViewBinding(
                container,
                btnAction,
                container,
                subTitle,
                title,
                divider,
                highlight
            )

        settingTypeAttr = -1
        dependsOnSettingName = ""

        // Saving is turned off on the button, the root and this view, so the framework neither
        // saves nor restores their state; what they show comes from attributes and bindSettings.
        btnAction.isSaveEnabled = false
        container.isSaveEnabled = false
        this.isSaveEnabled = false

        // A view built in code without attributes keeps empty text, default visibility, no setting
        // name and a settingTypeAttr of -1.
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, Styleables.SettingsButtonItemView)
            val title: String = a.getString(8) ?: ""
            val subTitle: String = a.getString(7) ?: ""
            val groupVisibility: Boolean = a.getBoolean(2, true)
            val actionVisibility: Boolean = a.getBoolean(5, true)
            val divide: Boolean = a.getBoolean(6, true)
            val settingTypeAttr: String? = a.getString(3)
            val settingNameAttr: Int = a.getInt(4, -1)
            val dependsOnSettingName: String = a.getString(1) ?: ""
            val actionTitle: String = a.getString(0) ?: ""
            a.recycle()
            // The string read at index 3 becomes settingsName, and the integer read at index 4
            // becomes settingTypeAttr.
            settingsName = settingTypeAttr
            this.settingTypeAttr = settingNameAttr
            this.dependsOnSettingName = dependsOnSettingName
            // setTitle hides the title when the text is empty, while the subtitle stays visible
            // even when it is empty.
            setTitle(title)
            this.setSubTitle(subTitle)
            // Group, action and divider visibility all default to true, so a missing attribute
            // shows that part.
            container.visibility = if (groupVisibility) VISIBLE else GONE
            btnAction.visibility = if (actionVisibility) VISIBLE else GONE
            btnAction.text = actionTitle
            this.setDividerVisible(divide)
        }
    }

    // Returns whether the setting is visible, so the caller can tell whether the row is shown.
    override fun bindSettings(
        subscription: FragmentActivity,
        sharedVM: SettingsViewModel,
        lifecycleOwner: LifecycleOwner,
        onLogViewUpdates: SettingsNavigator
    ): Boolean {
        this@SettingsButtonItemView.sharedViewModel = sharedVM
        // Visibility comes from the static isSettingVisible check, and getSettingsName throws if
        // no name came from XML.
        val visible: Boolean = SettingsViewModel.isSettingVisible(getSettingsName())
        binding.container.visibility = if (visible) VISIBLE else GONE

        // With a dependency, the action part starts in the state of that Boolean setting and then
        // follows its change events. Events for other settings are ignored, and a non-Boolean
        // newValue throws on the cast.
        if (dependsOnSettingName.isNotEmpty()) {
            binding.actionContainer.visibility =
                if (sharedVM.getBooleanSetting(dependsOnSettingName)) VISIBLE else GONE

            sharedVM.settingsChanges.observe(
                lifecycleOwner,
                Observer<SettingChangedEvent> { if (it.settingName == dependsOnSettingName) binding.actionContainer.visibility = if (it.newValue as Boolean) VISIBLE else GONE }
            )
        }

        // The listener receives this row and the navigator, the same pair that onActionButtonClick
        // takes.
        binding.button.setOnSafeClickListener(
            SettingsButtonItemClickListener(this, onLogViewUpdates)
        )

        return visible
    }

    private fun getSettingsName(): String {
        return settingsName ?: error("settingsName is required")
    }

    // Recomputed on each read by mapping settingTypeAttr through SettingsUtils.
    private val settingType: Class<*>
        get() {
            return SettingsUtils.settingsTypeToClass(settingTypeAttr)
        }

    // Lets callers pass a plain lambda, which is adapted together with this row into the listener
    // type that setOnSafeClickListener takes.
    fun setOnClickListener(clickListener: (View) -> Unit) {
        binding.button.setOnSafeClickListener(ClickListenerAdapter(clickListener, this))
    }

    fun setTitle(title: CharSequence) {
        binding.title.text = title
        binding.title.visibility = if (title.isEmpty()) GONE else VISIBLE
    }

    fun setSubTitle(subTitle: CharSequence) {
        binding.subTitle.text = subTitle
    }

    fun setTitleStartIcon(@DrawableRes icon: Int) {
        binding.title.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
    }

    // The JvmName renames the property getter so it does not clash on the JVM with the
    // getHighlightView override below, which returns it; view works the same way.
    @get:JvmName("highlightViewProperty") val highlightView: View
        get() = binding.highlight

    @get:JvmName("viewProperty") val view: View
        get() = this

    override fun getHighlightView(): View = highlightView

    override fun getView(): View = view

    // Unlike getSettingsName, this returns null instead of throwing when no name was set.
    override fun getSettingsName2(): String? = settingsName

    // Expanding a row only shows its divider, and collapsing hides it.
    override fun setExpanded(expanded: Boolean) = setDividerVisible(expanded)

    // This row type has no secondary text and never reports itself as highlighted.
    override fun getSecondaryText(): String? {
        return null
    }

    override fun isHighlighted(): Boolean {
        return false
    }

    override fun setDividerVisible(visible: Boolean) {
        binding.divider.visibility = if (visible) VISIBLE else GONE
    }

    override fun blink() {
        SettingsUtils.highlightItem(this)
    }

    companion object FunctionHelpers {

        @JvmStatic
        fun onActionButtonClick(
            itemView: SettingsButtonItemView,
            onLogViewUpdates: SettingsNavigator
        ) {
            // For a Boolean setting the stored value is flipped, so true is written back as false;
            // for any other type the click is only reported.
            if (itemView.settingType == Boolean::class.java) {
                // Toggle boolean settings
                itemView.sharedViewModel.setSetting(
                    itemView.getSettingsName(),
                    !itemView.sharedViewModel.getBooleanSetting(itemView.getSettingsName())
                )
            }

            // The navigator is told about every click, after the toggle when there is one.
            onLogViewUpdates.onSettingClicked(itemView.getSettingsName())
        }

        /**
         * Throws with the resource name of the missing ID, so a layout without a required view
         * fails in the constructor.
         */
        private fun View.missingView(@IdRes id: Int): Nothing {
            throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
        }
    }
}
