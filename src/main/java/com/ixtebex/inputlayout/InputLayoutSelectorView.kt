/*
 * Shows a single row of input layout choices inside the soft keyboard and switches the keyboard to
 * the one the user picks. The constructor inflates the binding, wires the back control and hands
 * the adapter its item list. setDeshSoftKeyboard must be called before show, a back click or a
 * pick, because all three use the keyboard reference. show rebuilds the options from the current
 * ChatTipsManager flags, sizes the page to the keyboard height and marks the active layout. Both a
 * tapped item and the back control end in switchInputLayout.
 */
package com.ixtebex.inputlayout

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.clusterdev.hindikeyboard.R
import md.ChatTipsManager
import o8.InputLayoutHelper
import s7.AnalyticsTracker
import s7.UiEvents
import s8.ThemeUtils
import s8.ViewClickBinder
import tb.InputLayout
import tb.InputLayoutAdapter
import tn.s_2
import ub.DeshSoftKeyboard
import w8.InputLayoutSelectorBinding
import h7.FirebaseLogger

/**
 * Lets the user switch between the available input layouts (latin, native, handwriting).
 */
@SuppressLint("CustomViewStyleable")
class InputLayoutSelectorView(cxt: Context, attrs: AttributeSet) : LinearLayout(cxt, attrs) {
    private val binding = InputLayoutSelectorBinding.inflate(LayoutInflater.from(cxt), this, true)
    /**
     * The adapter calls onInputLayoutSelected on the inner listener whenever an item is tapped.
     */
    private val adapter = InputLayoutAdapter(InputLayoutPickListener()::onInputLayoutSelected,
            ThemeUtils.getColorStateList(cxt, attrs, 55, 57))
    /**
     * This is lateinit, so reading it before setDeshSoftKeyboard has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDeshSoftKeyboard: DeshSoftKeyboard

    init {
        ViewClickBinder.bind(binding.biInputLayoutSelector) { onBackClicked(it) }
        binding.inputLayoutHint.text = context.resources.getString(R.string.input_layout_hint,
                context.getString(R.string.language_name))
        adapter.setSelectable(true)
        binding.recyclerView.adapter = adapter
    }

    private fun onBackClicked(view: View) {
        AnalyticsTracker.track(UiEvents.Click("input_layout_back"))
        // Back applies the layout that is currently selected in the adapter, so leaving the page
        // commits the highlighted choice.
        mDeshSoftKeyboard.switchInputLayout(adapter.selectedLayout)
        ChatTipsManager.getInstance().handleClick(0, view)
    }

    private fun setHeightOfPage(height: Int) {
        // The existing params are changed and then set again so that the new height triggers a
        // fresh layout pass.
        val layoutParams = getLayoutParams()
        layoutParams.height = height
        setLayoutParams(layoutParams)
    }

    fun hide() {
        visibility = GONE
    }

    fun setDeshSoftKeyboard(deshSoftKeyboard: DeshSoftKeyboard) {
        this.mDeshSoftKeyboard = deshSoftKeyboard
    }

    fun show() {
        // always show the latin option
        val inputs = InputLayoutHelper.toArrayList(s_2.e(InputLayout.LATIN))
        // Native and then handwriting are added after latin, so latin is always at index 0; with
        // both flags on, the list is latin, native, handwriting.
        if (ChatTipsManager.getInstance().current.nativeEnabled) {
            inputs.add(InputLayout.NATIVE_LAYOUT)
        }
        if (ChatTipsManager.getInstance().current.handwritingEnabled) {
            inputs.add(InputLayout.HANDWRITING)
        }
        adapter.submitLayouts(inputs)
        // The span count equals the option count, so every option sits in one row, for example 3
        // spans for 3 options. The count is never below 1 because latin is always present.
        binding.recyclerView.layoutManager = GridLayoutManager(context, inputs.size)
        setHeightOfPage(mDeshSoftKeyboard.mKeyboardSwitcher.getKeyboardHeight())
        visibility = VISIBLE
        // The selection is set after the list is submitted, so the current layout can be matched
        // against the new entries.
        adapter.selectLayout(ChatTipsManager.getInstance().current.currentInputLayout)
        binding.recyclerView.layoutManager!!.scrollToPosition(adapter.findScrollPosition())
    }

    private inner class InputLayoutPickListener {
        /**
         * A tap logs to both analytics channels and then switches layout at once, without waiting
         * for the back control.
         */
        fun onInputLayoutSelected(inputLayout: InputLayout) {
            FirebaseLogger.logEvent(mDeshSoftKeyboard, inputLayout.firebaseAnalyticsEvent)
            AnalyticsTracker.track(UiEvents.Click(inputLayout.rawAnalyticsUIEvent))
            mDeshSoftKeyboard.switchInputLayout(inputLayout)
        }
    }
}
