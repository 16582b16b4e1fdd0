/*
 * Hosts a child view that is created on demand: the layout resource named by the LazyView
 * attribute is handed to a ViewInflater, and callers fetch the child by class. inflateView and
 * findInflatedView both attach a returned view that has no parent yet, sized to fill this frame,
 * so a view that is already attached is not added again. getView, inflate and peek only forward to
 * these two methods.
 */
package com.ixtebex.common.ui.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import res.Styleable
import app.inputview.ViewInflater
import app.common2.MainThreadUtils
import app.common2.ViewConsumer

class LazyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Built once in init from the XML attribute and never reassigned, so every lookup goes through
     * the same inflater.
     */
    @JvmField
    val viewInflater: ViewInflater

    init {
        // Index 0 of the LazyView styleable holds the layout resource id, which is 0 when the
        // attribute is missing; the array is recycled only after that read.
        val styledAttrs = context.obtainStyledAttributes(attrs, Styleable.LazyView)
        viewInflater = ViewInflater(context, styledAttrs.getResourceId(0, 0))
        styledAttrs.recycle()
    }

    fun <T : View> inflateView(viewType: Class<T>): T {
        // The flag is true here, and the !! turns a null result into a NullPointerException, so
        // callers get either a non-null view or a throw.
        val view = viewInflater.getView(viewType, true)!!
        // The parent check keeps repeat calls from adding the same view twice, which would fail.
        if (view.parent == null) addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    /** The view as type, inflated and attached first if needed (as inflateView). */
    fun <T : View> getView(type: Class<T>): T = inflateView(type)

    /** The view as type, inflated and attached first if needed (as inflateView). */
    fun <T : View> inflate(type: Class<T>): T = inflateView(type)

    /** The view as type only if it was already inflated, else null (as findInflatedView). */
    fun <T : View> peek(type: Class<T>): T? = findInflatedView(type)

    fun <T : View> findInflatedView(type: Class<T>): T? {
        // With the flag false a null result is passed through to the caller instead of failing.
        val view: T? = viewInflater.getView(type, false)
        if (view != null && view.parent == null) addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    fun <T : View> setInflateListener(type: Class<T>, onInflatedListener: ViewConsumer<T>) {
        // Off the main thread this throws; on it, the assignment replaces any listener set
        // earlier, whatever type was passed.
        if (MainThreadUtils.isMainThread()) {
             viewInflater.inflateListener = { view -> onInflatedListener.accept(view) }
            return
        }
        throw IllegalStateException("LazyView setInflateListener can only be called on main thread")
    }
}
