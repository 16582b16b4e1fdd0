/*
 * Builds a toolbar from the app_toolbar layout. Construction looks up each required child, fails
 * with a NullPointerException naming the resource if one is missing, and wraps them in a
 * ToolbarBinding. It then applies the XML attributes for title, icon, help visibility and menu.
 * The public setters only toggle child visibility, text or click handling, and the menu button
 * opens a PopupMenu whose item clicks are forwarded to menuItemClickListener.
 */
package com.ixtebex.common.ui.toolbar

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.PopupMenu
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.LogoBinding
import app.ui.binding.ToolbarBinding
import com.clusterdev.hindikeyboard.R
import com.ixtebex.common.ui.PercentRoundedCardView
import app.syrelor.ActionClickListener
import res.Styleable
import app.common2.Callback
import app.common2.ViewExtensions

class DeshToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ToolbarBinding
    /**
     * The default reports every item as not handled; the popup reads this property at click time,
     * so a listener set after setMenu still takes effect.
     */
    var menuItemClickListener: (MenuItem) -> Boolean = { false }

    init {
        // Inflated with attachToRoot false and then added by hand, so the root gets layout params
        // from this frame but is attached exactly once.
        val view = LayoutInflater.from(context).inflate(R.layout.app_toolbar, this, false)
        addView(view)
        val back = ViewBindings.findChildViewById<ImageButton>(view, R.id.back)
            ?: viewNotFound(R.id.back)
        // The result is discarded; the lookup only makes a missing barrier fail construction like
        // the other views.
        ViewBindings.findChildViewById<Barrier>(view, R.id.barrierToolbarStart)
            ?: viewNotFound(R.id.barrierToolbarStart)
        val help = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.help)
            ?: viewNotFound(R.id.help)
        val logo = ViewBindings.findChildViewById<PercentRoundedCardView>(view, R.id.logo)
            ?: viewNotFound(R.id.logo)
        val logoBinding = LogoBinding(logo)
        val menu = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.menu)
            ?: viewNotFound(R.id.menu)
        val settings = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.settings)
            ?: viewNotFound(R.id.settings)
        val title = ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.title)
            ?: viewNotFound(R.id.title)
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = ToolbarBinding(
            view as ConstraintLayout,
            back,
            help,
            logoBinding,
            menu,
            settings,
            title
        )

        val styledAttrs = context.obtainStyledAttributes(attrs, Styleable.DeshToolbar, 0, 0)
        // Index 3 is the title; a missing attribute gives null, shown as empty text.
        setTitle(styledAttrs.getString(3).orEmpty())
        // A missing icon attribute gives -1, which matches no entry, so the toolbar falls back to
        // LOGO; a value of 0 selects BACK.
        val iconIndex = styledAttrs.getInt(0, -1)
        setIcon(ToolbarIcon.entries.find { it.value == iconIndex } ?: ToolbarIcon.LOGO)
        setHelpIconVisibility(styledAttrs.getBoolean(2, false))
        // A missing menu attribute gives 0, which hides the menu button; a non-menu id throws from
        // setMenu and fails construction.
        setMenu(styledAttrs.getResourceId(1, 0))
        // Recycled only after all four reads.
        styledAttrs.recycle()

        if (!isInEditMode) {
            val isHostContext = context is AppCompatActivity
        }

        ViewExtensions.setClickListener(binding.back, app.onboarding.ActionClickListener(2, context))
    }

    fun setTitle(title: String?) {
        // A null title clears the text rather than leaving the previous one.
        binding.title.text = title.orEmpty()
    }

    fun setTitle(@StringRes resId: Int) {
        binding.title.setText(resId)
    }

    fun setIcon(icon: ToolbarIcon) {
        // Logo and back button are shown one at a time: LOGO shows the logo's root view and hides
        // back, and BACK does the reverse.
        val showLogo = icon == ToolbarIcon.LOGO
        (binding.logo.rootView as View).visibility = if (showLogo) View.VISIBLE else View.GONE
        binding.back.visibility = if (showLogo) View.GONE else View.VISIBLE
    }

    fun setSettingsIconVisibility(visible: Boolean) {
        binding.settings.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSettingsClickListener(listener: Callback) {
        ViewExtensions.setClickListener(binding.settings, ActionClickListener(1, listener))
    }

    fun setHelpIconVisibility(visible: Boolean) {
        binding.help.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setHelpClickListener(listener: Callback) {
        ViewExtensions.setClickListener(binding.help, ActionClickListener(1, listener))
    }

    fun setMenuVisibility(visible: Boolean) {
        binding.menu.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setMenu(@MenuRes menuRes: Int) {
        // Id 0 means no menu: the button is hidden.
        if (menuRes == 0) {
            setMenuVisibility(false)
        } else {
            val context = context
            val isValidMenu = try {
                // Unknown ids make getResourceTypeName throw NotFoundException, counted as
                // invalid; a known id passes only if its type is "menu", so a layout id ("layout")
                // is rejected.
                val type = context.resources.getResourceTypeName(menuRes)
                "menu" == type
            } catch (_: Resources.NotFoundException) {
                false
            }

            if (isValidMenu) {
                setMenuVisibility(true)
                // The button pops up the menu; item clicks go to menuItemClickListener.
                ViewExtensions.setClickListener(binding.menu, View.OnClickListener { anchor ->
                    val popup = PopupMenu(context, anchor)
                    popup.inflate(menuRes)
                    popup.setOnMenuItemClickListener { item -> menuItemClickListener(item) }
                    popup.show()
                })
            } else {
                throw IllegalArgumentException("Resource ID $menuRes is not a valid menu resource")
            }
        }
    }

    fun setOnMenuItemClickListener(listener: (MenuItem) -> Boolean) {
        menuItemClickListener = listener
    }

    /**
     * Returning Nothing lets this serve as the right side of ?: in the lookups.
     */
    private fun viewNotFound(id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }

    /**
     * value matches the integer stored in the XML icon attribute at index 0.
     */
    enum class ToolbarIcon(val value: Int) {
        BACK(0),
        LOGO(1)
    }
}
