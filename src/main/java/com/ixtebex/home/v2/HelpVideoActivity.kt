/*
 * Plays a help video for one feature: the screen first shows a thumbnail, and tapping it switches
 * to the player, marks the feature's tip as shown and starts playback, but only while a network is
 * connected. A VideoPlayerController is created and prepared with the intent's url in onCreate and
 * released in onDestroy; if that setup throws, a toast is shown and the activity finishes. A
 * connectivity receiver is registered in onResume and unregistered in onPause; on losing the
 * network it shows an error, hides the player and pauses. A mute button flips isMuted, swaps its
 * icon and forwards the state to the controller.
 */
package com.ixtebex.home.v2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.clusterdev.hindikeyboard.R
import databinding.HelpVideoBinding
import feature.FeatureId
import player.VideoPlayerController
import tips.ChatTipsManager
import utils.ViewClickBinder

class HelpVideoActivity : AppCompatActivity() {
    private lateinit var binding: HelpVideoBinding
    private lateinit var playerController: VideoPlayerController

    /**
     * Only toggleMute writes this flag; the audio icon and the controller's muted state both
     * follow it.
     */
    private var isMuted: Boolean = false

    companion object

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = HelpVideoBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Keeps the screen from turning off while this window is shown, so playback is not
        // interrupted by the display timeout.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding.titleView.text = intent.getStringExtra("title")
        // Example: a feature_key of "Voice typing" gives "Voice typing is active"; a missing extra
        // gives "null is active" through Kotlin string concatenation.
        binding.playerSubTitle.text = intent.getStringExtra("feature_key") + " is active"
        // The url extra is required; a missing one fails this cast here, before the try below, so
        // no toast is shown.
        val videoUrl = intent.getStringExtra("url") as String
        // Read as an Int drawable resource id, falling back to bg_explain_player when the extra is
        // absent.
        val thumbnailUrl = intent.getIntExtra("thumbnail", R.drawable.bg_explain_player)

        // A failure to set up or prepare the player shows a toast and closes the activity.
        try {
            // The controller is prepared before any click handler is bound, so a thumbnail tap
            // only ever reaches a prepared controller.
            binding.idExoPlayerVIew.also {
                playerController = VideoPlayerController(this, it)
                playerController.prepare(videoUrl)
            }
        } catch (e: Exception) {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_LONG).show()
            finish()
            return
        }

        val thumbnail = Glide.with(this).load(thumbnailUrl)
        thumbnail.into(binding.thumbnailImage)

        ViewClickBinder.bind(binding.thumbnail, ::onThumbnailClicked)
        ViewClickBinder.bind(binding.backPressBg, ::onBackClicked)
        ViewClickBinder.bind(binding.audioControlBg, ::onAudioControlClicked)
    }

    /**
     * The isInitialized check covers a VideoPlayerController constructor that threw before
     * assignment; if only prepare threw, the controller exists and is still released.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::playerController.isInitialized) {
            playerController.release()
        }
    }

    override fun onPause() {
        super.onPause()
        // This unregister pairs with the register in onResume; Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered, so the
        // two must stay balanced.
        playerController.pause()
        unregisterReceiver(connectivityReceiver)
    }

    override fun onResume() {
        super.onResume()
        //Add network change listener
        val intentFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        registerReceiver(connectivityReceiver, intentFilter)
    }

    /**
     * The receiver reads binding and playerController only in onReceive, which cannot run before
     * onResume registers it, by which time onCreate has set both.
     */
    private val connectivityReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            // When connected, the thumbnail layout is shown and the error hidden; the player view
            // is left as it is.
            if (activeNetwork != null && activeNetwork.isConnected) {
                binding.thumpLayout.visibility = View.VISIBLE
                binding.internetConnectionError.visibility = View.GONE
            } else {
                // On disconnect the error replaces the player and audio control, and playback is
                // paused.
                binding.internetConnectionError.visibility = View.VISIBLE
                binding.idExoPlayerVIew.visibility = View.GONE
                binding.audioControl.visibility = View.GONE
                playerController.pause()
            }
        }
    }

    private fun closeActivity() {
        finish()
    }

    private fun isNetworkConnected(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // True only when an active network exists and reports itself connected.
        return cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected
    }

    private fun onThumbnailClicked(unused: View) {
        // The feature_id extra must parse to a FeatureId, otherwise the !! throws when the
        // thumbnail is tapped.
        val feature = intent?.getStringExtra("feature_id")
        val featureId = FeatureId.fromValue(feature)!!
        showPlayer(intent?.getStringExtra("title"), featureId)
    }

    private fun onBackClicked(unused: View) {
        closeActivity()
    }

    private fun onAudioControlClicked(unused: View) {
        toggleMute()
    }

    private fun showPlayer(title: String?, feature: FeatureId) {
        // With no connection the tap does nothing: the thumbnail stays, no tip is marked and
        // nothing plays.
        if (isNetworkConnected()) {
            binding.thumpLayout.visibility = View.GONE
            binding.idExoPlayerVIew.visibility = View.VISIBLE
            binding.audioControl.visibility = View.VISIBLE
            binding.playerTitle.text = title
            ChatTipsManager.getInstance().markShown(feature, true)
            // The title starts fully transparent and fades in over 300 ms.
            binding.playerTitle.alpha = 0f
            binding.playerTitle
                .animate()
                .alpha(1f)
                .setDuration(300)
                .start()
            // A low-volume result only shows a warning; playback starts either way.
            val isLowVolume = VideoPlayerController.isVolumeLow(25, applicationContext)
            if (isLowVolume) {
                Toast.makeText(this, "Please turn the volume up", Toast.LENGTH_SHORT).show()
            }
            playerController.play()
        }
    }

    private fun toggleMute() {
        // The flag is flipped before branching: from the initial false, the first tap sets true,
        // loads ic_mute_player and calls setMuted(true).
        isMuted = !isMuted
        if (isMuted) {
            val setImage = Glide.with(this).load(R.drawable.ic_mute_player)
            setImage.into(binding.audioControl)
        } else {
            val setImage = Glide.with(this).load(R.drawable.ic_unmute_player)
            setImage.into(binding.audioControl)
        }
        playerController.setMuted(isMuted)
    }
}
