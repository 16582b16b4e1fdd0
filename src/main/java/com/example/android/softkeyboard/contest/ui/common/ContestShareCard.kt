/*
 * A referral card view: a slide-up panel where the user types a friend's code, watches it verify,
 * and sees an invalid, used or network-error result. Assigning `state` runs one show method, and
 * each show method first clears every state view through resetViews, then shows its own views and
 * rebinds the action and root click listeners. showCard and hideCard slide the panel in and out.
 * `handler` runs a 15-second auto-hide that typing, taps and state changes cancel or restart.
 * Submitted codes go out through `onClickAdd`, and the last one is kept in `lastCode` so the error
 * state can retry it.
 */
package com.example.android.softkeyboard.contest.ui.common

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import com.clusterdev.hindikeyboard.R

import kotlinx.android.synthetic.main.contest_share_card.view.*

class ContestShareCard(cxt: Context, attrs: AttributeSet) :
        LinearLayout(cxt, attrs) {
    // Built on the constructing thread's looper; it carries only the auto-hide task, so
    // cancelHideTimer can clear everything on it.
    private val handler = Handler()
    private val hideTask = Runnable { hideCard() }
    // The slide animation currently running; starting a new slide cancels the old one first.
    private var animator: ObjectAnimator? = null
    // Trimmed code from the last submission, reused by the retry in the error state.
    private var lastCode = ""

    enum class CardState {
        ADD,
        VERIFYING,
        INVALID,
        USED,
        NETWORK_ERROR,
        PROMPT_HIDDEN,
    }

    // Each assignment runs the matching show method, even when the value is unchanged. Show
    // methods called directly do not update this field.
    var state: CardState = CardState.PROMPT_HIDDEN
        set(value) {
            field = value
            when (value) {
                CardState.ADD -> {
                    showAddState()
                }
                CardState.VERIFYING -> {
                    showVerifyingState()
                }
                CardState.INVALID -> {
                    showInvalidState()
                }
                CardState.USED -> {
                    showUsedState()
                }
                CardState.PROMPT_HIDDEN -> {
                    hideCard()
                }
                CardState.NETWORK_ERROR -> {
                    showErrorState()
                }
            }
        }

    init {
        View.inflate(context, R.layout.contest_share_card, this)
        etAdd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) { }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) { }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // The action button is enabled only while the field has text. Empty text starts
                // the auto-hide countdown, and any text stops it.
                clCardAction.isEnabled = p0?.isNotEmpty() ?: false
                when (p0?.length) {
                    0, null -> scheduleHide()
                    else -> cancelHideTimer()
                }
            }

        })
        etAdd.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only Done with non-empty text is consumed. Returning false leaves every other
                // action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (etAdd.text.toString().isNotEmpty()) {
                        submitReferral()
                        return true
                    }
                }
                return false
            }
        })
        clAddCode.setOnClickListener {
            resetHideTimer()
        }
        llCancel.setOnClickListener {
            // Cancel is ignored while a code is verifying.
            when (state) {
                CardState.VERIFYING -> {
                }
                else -> hideCard()
            }
        }
        tvAddFriend.setOnClickListener {
            showCard()
        }
        // The setter builds the add layout first, and hideCard then slides the panel off-screen.
        state = CardState.ADD
        hideCard()
    }

    // Must be set before a code is submitted or retried, because both call sites use `!!` and
    // throw on null.
    var onClickAdd : ((code: String) -> Unit)? = null

    private fun submitReferral() {
        val text = etAdd.text.toString().trim()
        // Codes made only of whitespace trim to empty and are dropped.
        if (text.isNotEmpty()) {
            lastCode = text
            onClickAdd!!.invoke(text)
        }
    }

    fun setShareClickListener(f: (View) -> Unit) {
        btnShare.setOnClickListener(ShareClickAdapter(f))
    }

    fun setUserReferralCode(code: String) {
        tvUserCode.text = code
    }

    private fun cancelHideTimer() {
        // A null token removes every pending callback on `handler`, not only hideTask.
        handler.removeCallbacksAndMessages(null)
    }

    private fun resetViews() {
        etAdd.setText(null)
        tvBtnAdd.visibility = GONE
        tvBtnUsed.visibility = GONE
        tvBtnInvalid.visibility = GONE
        loading.visibility = GONE
        tvLoading.visibility = GONE

        ivInvalidUsed.visibility = GONE
        tvInvalid.visibility = GONE
        // Puts back the invalid message, because showErrorState overwrites this text.
        tvInvalid.text = context.getString(R.string.contest_state_message_invalid)

        tvUsed.visibility = GONE

        etAdd.visibility = GONE
        clCardAction.isEnabled = false
    }

    private fun resetHideTimer() {
        // Cancelling first leaves a single fresh 15-second countdown.
        cancelHideTimer()
        scheduleHide()
    }

    private fun showAddState() {
        resetViews()
        tvBtnAdd.visibility = VISIBLE
        etAdd.visibility = VISIBLE
        clCardAction.setOnClickListener {
            submitReferral()
        }
        clReferralCodeRoot.setOnClickListener(IdleClickListener)
        etAdd.requestFocus()
    }

    private fun showVerifyingState() {
        resetViews()
        loading.visibility = VISIBLE
        tvLoading.visibility = VISIBLE
        // The action stays enabled but its listener does nothing, and the timer is cancelled, so
        // the card stays up until a result state arrives.
        clCardAction.setOnClickListener(LoadingCardClickListener)
        clReferralCodeRoot.setOnClickListener(LoadingReferralClickListener)
        clCardAction.isEnabled = true
        cancelHideTimer()
    }

    private fun showInvalidState() {
        resetViews()
        ivInvalidUsed.visibility = VISIBLE
        tvBtnInvalid.visibility = VISIBLE
        tvInvalid.visibility = VISIBLE
        clCardAction.isEnabled = true
        clReferralCodeRoot.setOnClickListener {
            showAddState()
        }
        clCardAction.setOnClickListener {
            showAddState()
        }
        // Unlike the used state, an invalid result restarts the auto-hide countdown.
        resetHideTimer()
    }

    private fun showUsedState() {
        resetViews()
        ivInvalidUsed.visibility = VISIBLE
        tvBtnUsed.visibility = VISIBLE
        tvUsed.visibility = VISIBLE
        clCardAction.isEnabled = true
        clReferralCodeRoot.setOnClickListener {
            showAddState()
        }
        clCardAction.setOnClickListener {
            showAddState()
        }
    }

    private fun showErrorState() {
        // Reuses the invalid layout and its timer reset, then swaps in the error message. Tapping
        // the action resubmits lastCode, while tapping the root still returns to add.
        showInvalidState()
        tvInvalid.text = context.getString(R.string.contest_state_message_error)
        clCardAction.setOnClickListener {
            if (lastCode.isNotEmpty()) {
                onClickAdd!!.invoke(lastCode)
            }
        }
    }

    private fun showCard() {
        animator?.cancel()
        clAddCode.visibility = View.VISIBLE
        // Slides the panel back to its resting offset of 0 over 300 ms. When the slide ends, the
        // card switches to add state and starts the countdown.
        animator = ObjectAnimator.ofFloat(clAddCode, "translationY", 0f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 300
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    showAddState()
                    etAdd.isEnabled = true
                    etAdd.requestFocus()
                    scheduleHide()
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
            start()
        }
    }

    private fun hideCard() {
        // Input is disabled before the slide so typing stops right away. Cancelling a running show
        // slide also fires its end listener.
        etAdd.isEnabled = false
        animator?.cancel()
        // Moves the panel down by one card height over 500 ms, then marks it GONE.
        animator = ObjectAnimator.ofFloat(clAddCode, "translationY", context.resources.getDimension(R.dimen.share_card_height)).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 500
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                override fun onAnimationEnd(animation: Animator?) {
                    clAddCode.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
            start()
        }
        cancelHideTimer()
    }

    private fun scheduleHide() {
        // 15000 ms = 15 seconds.
        handler.postDelayed(hideTask, 15000)
    }

    fun cancelAnimations() {
        // The panel stays at whatever offset the cancelled slide had reached.
        animator?.cancel()
        cancelHideTimer()
    }

    fun setActionButtonClickListener(function: (View) -> Unit) {
        // Any later state except PROMPT_HIDDEN rebinds this button and replaces this listener.
        clCardAction.setOnClickListener(ActionClickAdapter(function))
    }

    fun setReferralCode(referrerCode: String) {
        // Calls showAddState directly, so `state` keeps its old value. Filling the field enables
        // the action and stops the auto-hide timer.
        showAddState()
        etAdd.setText(referrerCode)
    }

}
