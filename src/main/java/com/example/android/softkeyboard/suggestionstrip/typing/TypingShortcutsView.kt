/*
 * A row of typing shortcuts that can sit in one of two containers. Its setVisibility moves a
 * separately inflated shortcuts layout into either a static row or an expandable MotionLayout,
 * depending on textStickerAllowed. Taps on the text sticker and clipboard icons, and touches on
 * the expand toggle, are logged and sent to clickListener. Hiding the view resets the motion
 * progress to 0. textStickerAllowed and clickListener must both be set before the view is shown or
 * tapped.
 */
package com.example.android.softkeyboard.suggestionstrip.typing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.android.inputmethod.latin.settings.Settings
import com.clusterdev.hindikeyboard.R
import com.example.android.softkeyboard.Helpers.EventLogger
import com.example.android.softkeyboard.SoftKeyboardViewIds
import java.util.HashMap

class TypingShortcutsView(
    cxt: Context,
    attrs: AttributeSet
) : LinearLayout(cxt, attrs) {
    private val typingShortcuts: View
    /**
     * Accessing it before assignment throws UninitializedPropertyAccessException, so any click
     * before it is set crashes.
     */
    lateinit var clickListener: TypingShortcutsListener

    private val textStickerIcon: ImageView
    private val textStickerHighlight: ImageView
    private val textStickerNew: View
    private val textStickerIconContainer: View
    private val clipboardTypingContainer: View
    /**
     * Read only in setVisibility(VISIBLE), so a change takes effect the next time the view is
     * shown.
     */
    var textStickerAllowed = false
    /**
     * Turning the preview on hides the plain icon and shows the highlighted one; turning it off
     * reverses the swap.
     */
    var showTextStickerPreview = false
        set(value){
            field = value
            if(value){
                textStickerIcon.visibility = View.GONE
                textStickerHighlight.visibility = View.VISIBLE
            } else {
                textStickerIcon.visibility = View.VISIBLE
                textStickerHighlight.visibility = View.GONE
            }
        }

    init {
        inflate(context, R.layout.typing_shortcuts_view, this)

        // Inflated with no parent so it is not attached here; setVisibility adds it to one of the
        // two containers later.
        typingShortcuts = LayoutInflater.from(context).inflate(R.layout.typing_shortcuts, null, false)
        textStickerIcon = typingShortcuts.findViewById(R.id.ivTextSticker)
        textStickerHighlight = typingShortcuts.findViewById(R.id.ivTextStickerHighlight)
        textStickerNew = typingShortcuts.findViewById(R.id.vTextStickerNew)
        textStickerIconContainer = typingShortcuts.findViewById(R.id.clTextStickerIconContainer)
        clipboardTypingContainer = typingShortcuts.findViewById(R.id.clClipboardTypingContainer)

        // The "new" badge is shown only while the setting asks for it.
        textStickerNew.visibility = if(Settings.getInstance().showTextStickerNew) View.VISIBLE else View.GONE

        textStickerIconContainer.setOnClickListener {
            EventLogger.logClickEvent(context, "text_sticker_icon_clicked")
            clickListener.onTextStickerClicked()
            Settings.getInstance().generateAudioHapticFeedback(0, it)
            // The setting is checked again after the listener runs, so the badge is hidden as soon
            // as the click handling has cleared that flag.
            if(Settings.getInstance().showTextStickerNew == false){
                textStickerNew.visibility = View.GONE
            }
        }

        clipboardTypingContainer.setOnClickListener {
            // Clipboard taps are ignored while the motion layout is in its collapsed start state.
            if ((findCachedView(SoftKeyboardViewIds.mlRoot) as MotionLayout).currentState == R.id.csTypingShortcutStart)
                return@setOnClickListener
            Settings.getInstance().generateAudioHapticFeedback(0, it)
            clickListener.onClipboardClicked()
        }

        (findCachedView(SoftKeyboardViewIds.vToggleShortcuts) as ConstraintLayout).setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                // The event is named from the state before the toggle: being at the start state
                // means this tap expands the row.
                if((findCachedView(SoftKeyboardViewIds.mlRoot) as MotionLayout).currentState == R.id.csTypingShortcutStart){
                    EventLogger.logTouchEvent(cxt, "typing_shortcut_expand")
                } else {
                    EventLogger.logTouchEvent(cxt, "typing_shortcut_collapse")
                }
                clickListener.onToggleShortcuts()
            }
            // Returning false leaves the touch unconsumed, so the view's own click and press
            // handling still run.
            false
        }
    }

    /**
     * The shortcuts view is removed from both containers first, because a view may have only one
     * parent and addView would throw if it were still attached; removing it from a container that
     * does not hold it does nothing.
     */
    override fun setVisibility(visibility: Int) {
        (findCachedView(SoftKeyboardViewIds.llTypingShortcutsStatic) as LinearLayout).removeView(typingShortcuts)
        (findCachedView(SoftKeyboardViewIds.llTypingShortcutsAnimated) as LinearLayout).removeView(typingShortcuts)

        when (visibility) {
            View.VISIBLE -> {
                // With stickers allowed, the expandable layout, sticker icon and toggle are shown
                // and the static row is hidden; otherwise the reverse.
                if (textStickerAllowed) {
                    // Shortcuts go into the expandable motion layout
                    (findCachedView(SoftKeyboardViewIds.llTypingShortcutsAnimated) as LinearLayout).addView(typingShortcuts)
                    (findCachedView(SoftKeyboardViewIds.llTypingShortcutsStatic) as LinearLayout).visibility = View.GONE
                    (findCachedView(SoftKeyboardViewIds.mlRoot) as MotionLayout).visibility = View.VISIBLE
                    textStickerIconContainer.visibility = View.VISIBLE
                    (findCachedView(SoftKeyboardViewIds.clToggleShortcuts) as ConstraintLayout).visibility = View.VISIBLE
                } else {
                    (findCachedView(SoftKeyboardViewIds.llTypingShortcutsStatic) as LinearLayout).addView(typingShortcuts)
                    (findCachedView(SoftKeyboardViewIds.llTypingShortcutsStatic) as LinearLayout).visibility = View.VISIBLE
                    (findCachedView(SoftKeyboardViewIds.mlRoot) as MotionLayout).visibility = View.GONE
                    textStickerIconContainer.visibility = View.GONE
                    (findCachedView(SoftKeyboardViewIds.clToggleShortcuts) as ConstraintLayout).visibility = View.GONE
                }
            }
            else -> {
                (findCachedView(SoftKeyboardViewIds.mlRoot) as MotionLayout).progress = 0f
            }
        }

        // The base visibility is set only after the shortcuts have been placed in their container.
        super.setVisibility(visibility)
    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * A found view is stored by id and reused later; ids that are not found return null and are
     * looked up again on each call.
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
