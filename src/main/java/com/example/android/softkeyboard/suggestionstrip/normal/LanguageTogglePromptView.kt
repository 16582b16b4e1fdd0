/*
 * A two-choice prompt in the suggestion strip for switching between the native language and
 * English. On creation it inflates its layout, reads colors and drawables from two styled
 * attribute arrays, and sends taps on the two icons to the listener as true (native) or false
 * (English). setButton then restyles both choices so exactly one looks active. setVisibility is
 * gated by a remote config flag. Child views are looked up through findCachedView, which keeps
 * each found view in a map keyed by id.
 */
package com.example.android.softkeyboard.suggestionstrip.normal

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.clusterdev.hindikeyboard.R
import com.example.android.softkeyboard.KeyboardStyleables
import com.example.android.softkeyboard.SoftKeyboardViewIds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.HashMap

@SuppressLint("CustomViewStyleable")
class LanguageTogglePromptView(
    cxt: Context,
    attrs: AttributeSet
) : LinearLayout(cxt, attrs) {
    private val inactiveTextColor: Int
    private val activeTextColor: Int
    private val nativeInactiveBackground: Drawable
    private val nativeActiveBackground: Drawable
    private val englishActiveBackground: Drawable
    private val englishInactiveBackground: Drawable
    var listener: LanguageToggleListener? = null

    init {
        inflate(context, R.layout.language_toggle_prompt_view, this)

        // Both arrays take values from attrs first, then the theme style attribute, then the named
        // default style; both must stay open until every value below has been read.
        val bgAttr: TypedArray = context.obtainStyledAttributes(
            attrs,
            KeyboardStyleables.Keyboard_Key,
            R.attr.keyboardViewStyle,
            R.style.KeyboardView
        )

        val array = context.obtainStyledAttributes(
            attrs,
            KeyboardStyleables.MainKeyboardView,
            R.attr.mainKeyboardViewStyle,
            R.style.MainKeyboardView
        )

        // A missing color attribute returns the default 0, which is fully transparent.
        activeTextColor = bgAttr.getColor(
            26,
            0
        )

        inactiveTextColor = bgAttr.getColor(
            11,
            0
        )
        // The !! throws a NullPointerException while the view is being built if the style gives no
        // drawable at that index.
        nativeInactiveBackground = array.getDrawable(
            52
        )!!
        nativeActiveBackground = array.getDrawable(
            53
        )!!
        englishActiveBackground = array.getDrawable(
            54
        )!!
        englishInactiveBackground = array.getDrawable(
            55
        )!!

        // Both arrays are recycled only after the last read, because reading from a recycled
        // TypedArray throws.
        bgAttr.recycle()
        array.recycle()

        (findCachedView(SoftKeyboardViewIds.ivNative) as ImageView).setOnClickListener {
            // A tap with no listener set throws, so listener must be assigned before the prompt
            // can be tapped.
            listener?.onLanguageChosen(true) ?: throw NullPointerException()
        }

        (findCachedView(SoftKeyboardViewIds.ivEnglish) as ImageView).setOnClickListener {
            listener?.onLanguageChosen(false) ?: throw NullPointerException()
        }

        (findCachedView(SoftKeyboardViewIds.tvNative) as TextView).setTextColor(activeTextColor)
        (findCachedView(SoftKeyboardViewIds.tvEnglish) as TextView).setTextColor(activeTextColor)
    }

    /**
     * Passing true gives both icons their "active" backgrounds, makes the native label bold in the
     * active color and the English label normal weight in the inactive color; false gives both
     * icons their "inactive" backgrounds and flips the label styling so English is bold.
     */
    fun setButton(nativeSelected: Boolean) {
        if (nativeSelected) {
            (findCachedView(SoftKeyboardViewIds.ivNative) as ImageView).background =
                nativeActiveBackground
            (findCachedView(SoftKeyboardViewIds.ivEnglish) as ImageView).background =
                englishActiveBackground

            (findCachedView(SoftKeyboardViewIds.tvNative) as TextView).setTypeface(null, Typeface.BOLD)
            (findCachedView(SoftKeyboardViewIds.tvEnglish) as TextView).setTypeface(null, Typeface.NORMAL)

            (findCachedView(SoftKeyboardViewIds.tvEnglish) as TextView).setTextColor(
                inactiveTextColor
            )
            (findCachedView(SoftKeyboardViewIds.tvNative) as TextView).setTextColor(activeTextColor)
        } else {
            (findCachedView(SoftKeyboardViewIds.ivNative) as ImageView).background =
                nativeInactiveBackground
            (findCachedView(SoftKeyboardViewIds.ivEnglish) as ImageView).background =
                englishInactiveBackground

            (findCachedView(SoftKeyboardViewIds.tvEnglish) as TextView).setTypeface(null, Typeface.BOLD)
            (findCachedView(SoftKeyboardViewIds.tvNative) as TextView).setTypeface(null, Typeface.NORMAL)

            (findCachedView(SoftKeyboardViewIds.tvEnglish) as TextView).setTextColor(activeTextColor)
            (findCachedView(SoftKeyboardViewIds.tvNative) as TextView).setTextColor(inactiveTextColor)
        }
    }

    /**
     * Shows the spacer view when extra padding is needed and removes it from layout with GONE
     * otherwise; the !! throws if the id is not in the inflated layout.
     */
    fun setExtraPaddingRequired(extraPaddingRequired: Boolean) {
        findCachedView(SoftKeyboardViewIds.vMicIconPadding)!!.apply {
            visibility = if (extraPaddingRequired)
                View.VISIBLE else View.GONE
        }
    }

    interface LanguageToggleListener {
        fun onLanguageChosen(isNative: Boolean)
    }

    /**
     * When the remote config flag is false, which is also what getBoolean returns for an unknown
     * key, the prompt is forced to GONE whatever visibility was asked for.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(
            if (!FirebaseRemoteConfig.getInstance().getBoolean("enable_top_view_lang_switch_prompt"))
                View.GONE else
                visibility
        )
    }

    /**
     * Created lazily on the first lookup.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * An id that is not found returns null and is not stored, so it is searched again on the next
     * call; a found view is returned from the map afterwards without another tree search.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            view = findViewById(id) ?: return null
            viewCache!![id] = view
        }
        return view
    }
}
