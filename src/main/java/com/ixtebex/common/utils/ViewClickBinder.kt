package com.ixtebex.common.utils

import android.view.View

/**
 * Sets a view's click handler from a Kotlin function. A null handler removes the listener, so a
 * handler bound earlier no longer fires. The other names are the same operation under the names
 * older callers use.
 */
object ViewClickBinder {
    @JvmStatic
    fun bind(view: View, onClick: ((View) -> Unit)?) {
        view.setOnClickListener(onClick?.let { handler -> View.OnClickListener { v -> handler(v) } })
    }

    @JvmStatic
    fun bindClick(view: View, onClick: ((View) -> Unit)?) = bind(view, onClick)

    @JvmStatic
    fun bindPlainClick(view: View, onClick: ((View) -> Unit)?) = bind(view, onClick)

    @JvmStatic
    fun setClickListener(view: View, onClick: ((View) -> Unit)?) = bind(view, onClick)

    @JvmStatic
    fun bindListener(view: View, onClick: ((View) -> Unit)?) = bind(view, onClick)
}


/** Sets the view's click handler (ViewClickBinder.bind). */
fun View.installOnClick(onClick: (View) -> Unit) = ViewClickBinder.bind(this, onClick)
