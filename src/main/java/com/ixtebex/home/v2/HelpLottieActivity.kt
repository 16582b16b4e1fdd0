/*
 * Shows a help screen for one feature: a title and subtitle taken from intent extras, above an
 * animation view whose asset is also named by an extra. One second after creation
 * autoPlayAnimation runs, and tapping the view calls onReplayClicked; both record the feature as
 * shown through ChatTipsManager before touching the view. The Animator.AnimatorListener passed to
 * g() hides the replay icon when an animation starts and shows it when one ends or is cancelled.
 * The close button finishes the activity.
 */
package com.ixtebex.home.v2

import android.animation.Animator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import databinding.HelpLottieBinding
import feature.FeatureId
import tips.ChatTipsManager

class HelpLottieActivity : AppCompatActivity() {

    lateinit var binding: HelpLottieBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = HelpLottieBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val feature = intent.getStringExtra("featureId")
        // The featureId extra must name a known FeatureId; a null from fromValue makes the !!
        // throw NullPointerException inside onCreate.
        val featureId = FeatureId.fromValue(feature)!!
        binding.lottieView.apply {
            setAnimation(intent.getStringExtra("lottieAssetName"))
            // The click handler reuses the featureId parsed above, so every replay marks the same
            // feature.
            setOnClickListener { onReplayClicked(featureId) }
            g(
                    object : Animator.AnimatorListener {
                        override fun onAnimationRepeat(animation: Animator) {
                            // no-op
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            binding.ivReplay.visibility = View.VISIBLE
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            binding.ivReplay.visibility = View.VISIBLE
                        }

                        override fun onAnimationStart(animation: Animator) {
                            binding.ivReplay.visibility = View.GONE
                        }
                    }
            )
        }
        // The replay icon starts hidden; only the listener or a replay tap makes it visible.
        binding.ivReplay.visibility = View.GONE
        binding.closeButton.setOnClickListener { onCloseClicked(it) }
        binding.titleView.text = intent.getStringExtra("title")
        binding.subTitleView.text = intent.getStringExtra("subTitle")
        // Posting to the main looper delays the first play by 1000 ms and runs it on the UI
        // thread, where the view may be touched.
        Handler(Looper.getMainLooper()).postDelayed({ autoPlayAnimation(featureId) }, 1000)
    }

    private fun autoPlayAnimation(feature: FeatureId) {
        // The feature is recorded as shown before playing, so it counts even if the user closes
        // the screen mid-animation.
        ChatTipsManager.getInstance().markShown(feature, true)
        // Chooses between x() and v() depending on q().
        if (binding.lottieView.q()) {
            binding.lottieView.x()
        } else {
            binding.lottieView.v()
        }
    }

    private fun onReplayClicked(feature: FeatureId) {
        ChatTipsManager.getInstance().markShown(feature, true)
        // When q() holds, u() is called and the replay icon shown; otherwise x() is called and the
        // icon hidden, setting the icon directly rather than waiting for the listener.
        if (binding.lottieView.q()) {
            binding.lottieView.u()
            binding.ivReplay.visibility = View.VISIBLE
        } else {
            binding.lottieView.x()
            binding.ivReplay.visibility = View.GONE
        }
    }

    private fun onCloseClicked(unused: View) {
        finish()
    }
}
