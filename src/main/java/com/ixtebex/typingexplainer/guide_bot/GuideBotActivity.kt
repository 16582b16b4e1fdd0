/*
 * Runs a chat with a bot chosen by the "bot_type" extra: typed text, tapped actions and chosen
 * branches go to GuideBotViewModel, and the view model's answers come back through listener
 * callbacks and LiveData streams that update the list, status line, typing indicator and send
 * icon. onCreate has to build the binding, animations, media player and adapter before
 * bindListeners, setupChatList and initLiveListeners run, because those read the lateinit fields.
 * Each new chat passes through onChatAdded, which appends it to ChatAdapter, scrolls and, for real
 * messages, plays the incoming sound. When the challenge is completed the phone vibrates and a
 * confetti overlay appears; it is dismissed on tap or when the animation ends, and the view model
 * is told through onConfettiStopped. Pause and resume pass through to the view model and rebuild
 * the sound player.
 */
package com.ixtebex.typingexplainer.guide_bot

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import chat.BotChat
import chat.BotChatSeparator
import chat.BotChatTyping
import chat.ChatAction
import chat.ChatBranch
import chat.ChatNodeWithBranch
import chat.ChatWithAction
import com.clusterdev.hindikeyboard.R
import com.ixtebex.voice.support.VoiceSupportHelper
import com.ixtebex.voice.support.VoiceSupportResult
import com.ixtebex.voice.support.VoiceSupportStatus
import databinding.GuideBotBinding
import extensions.onAction
import extensions.onClick
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.ErrorLogger
import tips.ChatTipsManager
import voicesupport.VoiceSupportLauncher

/**
 * Serves as the listener for both the chat adapter and the view model; the override methods near
 * the end are those callbacks, and several of them only forward to the view model.
 */
class GuideBotActivity :
    AppCompatActivity(),
    ChatAdapter.Listener,
    GuideBotViewModel.ViewModelListener {
    private lateinit var binding: GuideBotBinding
    private val viewModel by viewModels<GuideBotViewModel>()
    /**
     * Nullable because the system service is read with a safe cast; every use goes through a
     * null-safe call.
     */
    private var vibrator: Vibrator? = null
    private var inputMethodManager: InputMethodManager? = null
    private lateinit var fadeInAnimation: Animation
    private lateinit var fadeOutAnimation: Animation
    private lateinit var chatAdapter: ChatAdapter
    /**
     * Created in onCreate, recreated on every resume by resetSoundEffect, and released and nulled
     * in onDestroy.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Set once the user taps the overlay and never cleared in this class, so after that the
     * overlay is shown or hidden without a fade.
     */
    private var confettiDismissed = false
    /**
     * Holds the pending delayed "typing..." update so a newer online state can cancel it before it
     * lands.
     */
    private var onlineStatusJob: Job? = null

    /**
     * Stops and releases the old player before making a new one, so no native player is leaked;
     * afterwards the field may be null if creation fails.
     */
    private fun resetSoundEffect() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = MediaPlayer.create(this, R.raw.incoming_chat_sound_effect)
    }

    /**
     * Passes the last adapter position, e.g. 5 items gives 4; with an empty adapter this is -1.
     */
    private fun scrollToBottom() {
        binding.bbcChatList.m1(chatAdapter.itemCount - 1)
    }

    private fun setSendIconAnimating(animating: Boolean) {
        val animationView = binding.bottomActionSection.sendIconBg
        if (animating) {
            animationView.v()
        } else {
            // Going idle also resets to frame 0, so the icon always rests on its first frame.
            animationView.j()
            animationView.setFrame(0)
        }
    }

    private fun showConfetti() {
        // The keyboard is hidden first so it does not cover the celebration.
        hideKeyboard()
        val confettiBinding = binding.confettiOverlay
        confettiBinding.confettiAnimation.setVisibility(View.VISIBLE)
        confettiBinding.confettiAnimation.v()
        confettiBinding.confettiAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}

            // Ending naturally goes through stopConfetti, so the view model is notified the same
            // way as on a tap.
            override fun onAnimationEnd(animator: Animator) {
                // Dismiss the success confetti on animation end
                stopConfetti()
            }

            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationRepeat(animator: Animator) {}
        })
        confettiBinding.root.visibility = View.VISIBLE
    }

    private fun showTypingIndicator() {
        // The fade starts before the view becomes visible, so it appears already fading in.
        binding.bottomActionSection.typingIndicator.startAnimation(fadeInAnimation)
        binding.bottomActionSection.typingIndicator.visibility = View.VISIBLE
    }

    private fun vibrateOnce() {
        try {
            vibrator?.let {
                if (!it.hasVibrator()) return@let
                // Only API 26 and above vibrate; on older devices this does nothing. The pulse
                // lasts 600 ms at default amplitude, and any failure is logged instead of crashing
                // the screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    it.vibrate(VibrationEffect.createOneShot(600, VibrationEffect.DEFAULT_AMPLITUDE))
                }
            }
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)
        }
    }

    private fun animateConfettiOverlay(visible: Boolean) {
        val overlayView = binding.confettiOverlay.root
        // The fade plays only until the user has dismissed confetti once; visibility is updated
        // either way.
        if (!confettiDismissed) {
            overlayView.startAnimation(if (visible) fadeInAnimation else fadeOutAnimation)
        }
        overlayView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * True means the challenge is complete: vibrate, fade in the overlay and start the confetti;
     * false only hides the overlay.
     */
    private fun handleStatusChange(complete: Boolean) {
        if (complete) {
            // vibrate for success
            vibrateOnce()
            animateConfettiOverlay(true)
            showConfetti()
        } else {
            // Hide the confetti overlay
            animateConfettiOverlay(false)
        }
    }

    // Hide the soft keyboard and clear the current focus
    private fun hideKeyboard() {
        currentFocus?.let {
            inputMethodManager?.hideSoftInputFromWindow(it.windowToken, 0)
            it.clearFocus()
        }
    }

    private fun bindListeners() {
        binding.bottomActionSection.chatInputSendButton.onClick { onSendClicked(it) }
        binding.arrowBack.onClick { onBackArrowClicked(it) }
        binding.bottomActionSection.chatInputTextField.setOnFocusChangeListener { view, hasFocus -> onInputFocusChanged(view, hasFocus) }
        // The list changes height when the keyboard opens or closes, and this listener keeps the
        // newest chat in view.
        binding.bbcChatList.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            onChatLayoutChanged(view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        }
        binding.bottomActionSection.chatInputTextField.onAction { view, actionId, event -> onEditorAction(view, actionId, event) }
        binding.confettiOverlay.root.onClick { v -> onConfettiClicked(v) }
    }

    private fun onSendClicked(it: View) = sendUserMessage()

    private fun onBackArrowClicked(it: View) = onBackPressed()

    private fun onInputFocusChanged(
        v: View,
        hasFocus: Boolean,
    ) {
        // The view model is told about focus in both directions; gaining focus also jumps to the
        // latest message.
        viewModel.setInputFocused(hasFocus)
        if (hasFocus) {
            scrollToBottom()
        }
    }

    private fun onChatLayoutChanged(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Only height changes matter, e.g. 1800 px shrinking to 1000 px when the keyboard opens;
        // the scroll is posted so it runs after the current layout pass finishes.
        if (bottom - top != oldBottom - oldTop) {
            binding.bbcChatList.post { scrollToBottom() }
        }
    }

    private fun onEditorAction(
        v: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean =
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendUserMessage()
            true
        } else {
            false
        }

    private fun onConfettiClicked(v: View) {
        // Stops the animation and notifies the view model, then sets the flag so later overlay
        // changes skip the fade.
        stopConfetti()
        confettiDismissed = true
    }

    private fun initLiveListeners() {
        viewModel.statusChanges.observe(
            this,
            Observer { complete ->
                // Show confetti when the user completes the challenge
                handleStatusChange(complete)
            },
        )
        viewModel.typingChanges.observe(
            this,
            Observer { isTyping ->
                if (isTyping) {
                    showTypingIndicator()
                } else {
                    binding.bottomActionSection.typingIndicator.visibility = View.GONE
                }
            },
        )
        viewModel.sendIconChanges.observe(
            this,
            Observer { animate ->
                setSendIconAnimating(animate)
            },
        )
        viewModel.onlineChanges.observe(
            this,
            Observer { isTyping ->
                onlineStatusJob?.cancel()
                if (isTyping) {
                    onlineStatusJob = lifecycleScope.launch {
                        delay(400)
                        binding.bbiStatus.text = "typing..."
                    }
                } else {
                    binding.bbiStatus.text = "online"
                }
            },
        )
    }

    private fun setupChatList() {
        val chatList = binding.bbcChatList
        chatList.layoutManager = LinearLayoutManager(this)
        chatList.adapter = chatAdapter
        // With no item animator, new rows appear instantly.
        chatList.itemAnimator = null
        binding.confettiOverlay.root.visibility = View.GONE
        // The language name is lowercased with Locale.ENGLISH so the message does not depend on
        // the device locale.
        binding.confettiOverlay.confettiMessage.text =
            getString(R.string.bot_chat_challenge_done_confetti_message, getString(R.string.language_name).lowercase(Locale.ENGLISH))
        scrollToBottom()
    }

    private fun stopConfetti() {
        binding.confettiOverlay.confettiAnimation.w()
        binding.confettiOverlay.confettiAnimation.j()
        viewModel.onConfettiStopped()
    }

    /**
     * The field is read and cleared before sending; empty text is passed on as-is and the view
     * model decides what to do with it.
     */
    private fun sendUserMessage() {
        val textMsg = binding.bottomActionSection.chatInputTextField.text.toString()
        binding.bottomActionSection.chatInputTextField.setText(null)
        viewModel.sendMessage(textMsg, true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = GuideBotBinding.inflate(layoutInflater)
        setContentView(binding.root)

        vibrator = getSystemService(VIBRATOR_SERVICE) as? Vibrator
        inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_out)
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        mediaPlayer = MediaPlayer.create(this, R.raw.incoming_chat_sound_effect)

        // Initialize chat adapter with the Listener of this view
        chatAdapter = ChatAdapter(this)

        // Pass the bot type to the ViewModel
        val botType = intent.getStringExtra("bot_type")!!
        viewModel.setBotType(this, botType)

        // Called only after the adapter and animations exist, since these steps use them.
        bindListeners()
        setupChatList()
        initLiveListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onDestroyed()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    override fun onPause() {
        super.onPause()
        // Pausing also silences any current sound and vibration; the view model's paused flag
        // blocks new sounds and tips.
        viewModel.setPaused(true)
        mediaPlayer?.pause()
        vibrator?.cancel()
    }

    override fun onResume() {
        super.onResume()
        viewModel.setPaused(false)
        // A fresh player is built rather than resuming the paused one.
        resetSoundEffect()
    }

    override fun launchVoiceSupport() {
        val supportResult: VoiceSupportResult = VoiceSupportHelper.getVoiceSupportResult(this)
        // The first flag reports whether the device status is Supported; the other two are fixed.
        VoiceSupportLauncher.launch(this, supportResult.status == VoiceSupportStatus.Supported, true, false)
    }

    override fun onActionSelected(action: ChatAction) {
        // User clicked on an action bubble
        viewModel.sendMessage(action.text, false)
    }

    override fun canShowChatWithAction(chatWithAction: ChatWithAction): Boolean = viewModel.canShow(chatWithAction)

    override fun onBranchSelected(branch: ChatBranch) {
        // User clicked on one of the branches
        viewModel.sendMessage(branch.text, true)
    }

    override fun shouldShowChatNode(chatNodeWithBranch: ChatNodeWithBranch): Boolean = viewModel.shouldShow(chatNodeWithBranch)

    override fun showKeyboardTip() {
        // Ask tips manager to show the keyboard tip
        ChatTipsManager.getInstance().showTip(0, binding.root)
    }

    /**
     * Typing placeholders and separators are added and scrolled to, but they play no sound and
     * attach no tips.
     */
    override fun onChatAdded(chat: BotChat) {
        // New message added to the list, so scroll to bottom
        chatAdapter.addChat(chat)
        scrollToBottom()
        if (chat !is BotChatTyping && chat !is BotChatSeparator) {
            playIncomingSound()
            if (!viewModel.isTypingPaused) {
                ChatTipsManager.getInstance().attachTo(binding.bbcChatList)
            }
        }
    }

    private fun playIncomingSound() {
        try {
            // Sound is skipped while the view model reports typing paused. If a sound is still
            // playing, the player is rebuilt so the new message's sound starts from the beginning.
            // Failures are ignored.
            if (viewModel.isTypingPaused) return
            if (mediaPlayer?.isPlaying == true) {
                resetSoundEffect()
                mediaPlayer?.start()
            } else {
                mediaPlayer?.start()
            }
        } catch (_: Exception) {
        }
    }

    companion object {
        /**
         * Java-friendly entry point that always launches into the current task.
         */
        @JvmStatic
        fun start(
            context: Context,
            botType: String,
        ) = launch(context, botType)

        fun launch(
            context: Context,
            botType: String,
            newTask: Boolean = false,
        ) {
            val intent =
                Intent(context, GuideBotActivity::class.java).apply {
                    putExtra("bot_type", botType)
                    // NEW_TASK together with CLEAR_TASK lets a non-activity context start the
                    // screen and makes it the only activity in its task.
                    if (newTask) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    }
                }
            context.startActivity(intent)
        }
    }
}
