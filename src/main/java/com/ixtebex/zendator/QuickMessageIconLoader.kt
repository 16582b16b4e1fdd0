package com.ixtebex.zendator

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import app.dialog.DialogType
import app.events.KeyboardService
import app.toast.KeyboardToast
import app.welvolin.CloseClickHandler
import app.welvolin.WelvoLinStore
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixtebex.common.ui.inflate.LazyView
import com.ixtebex.media.senders.MediaSender
import com.ixtebex.settings.SettingsStore
import messagesheet.QuickMessageSheet
import quickmessage.QuickMessage
import unifiedmenu.UnifiedMenuLauncher
import zendator.QuickMessageAnalytics

/**
 * Controller of the top bar's quick message (QuickMessageView in the input view's LazyView
 * quickMessage): shows the message QuickMessageManager picked, with its icon, opens the message's
 * items in the quick message sheet when the pill is tapped, and closes the message for good (its
 * id saved as closed in the settings) when the close button is tapped.
 */
class QuickMessageIconLoader(private val ime: KeyboardService) {
    /** The icon shown, null until it has loaded; pendingLoad is the icon URL while it loads. */
    data class QuickMessageIconState(val icon: Drawable?, val pendingLoad: Any?)

    var lazyView: LazyView? = null
    private var iconState = QuickMessageIconState(null, null)
    private var iconUrl: String? = null
    private var shownId: String? = null
    private var pendingSend: MediaSender? = null

    private val currentMessage: QuickMessage?
        get() = ime.components.quickMessageManager.currentMessage

    /** Shows the current message, or hides the pill when there is none. */
    fun update() {
        val host = lazyView ?: return
        val message = currentMessage
        if (message == null) {
            host.visibility = View.GONE
            shownId = null
            return
        }
        val view = host.inflateView(QuickMessageView::class.java)
        view.setController(this)
        host.visibility = View.VISIBLE
        if (message.hasIcon && message.iconUrl != iconUrl) {
            loadIcon(message.iconUrl)
        }
        view.bindQuickMessage(message, iconState)
        // A message's show animation plays once each time it comes up.
        val onShow = message.animations?.onShow
        if (message.id != shownId && message.hasIcon && onShow != null) {
            view.animateIcon(onShow)
        }
        shownId = message.id
        // A score banner opened from this message comes back with the keyboard.
        val cricketScore = message.cricketScore
        if (cricketScore != null && bannerPrefs().getBoolean(BANNER_OPENED, false)
                && ime.cricketScoreBannerController.bannerView?.visibility != View.VISIBLE) {
            ime.cricketScoreBannerController.onConfigUpdate(cricketScore)
        }
    }

    private fun bannerPrefs() = WelvoLinStore.getPrefs(WelvoLinStore.instance.value as WelvoLinStore)

    private fun loadIcon(url: String) {
        iconUrl = url
        iconState = QuickMessageIconState(null, url)
        Glide.with(ime).load(url).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                if (iconUrl == url) {
                    iconState = QuickMessageIconState(null, null)
                    update()
                }
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                if (iconUrl == url) {
                    iconState = QuickMessageIconState(resource, null)
                    update()
                }
                return false
            }
        }).preload()
    }

    /** The close button: the message is not offered again (a cricket message also closes its banner). */
    fun onCloseClicked() {
        val message = currentMessage ?: return
        if (message.cricketScore != null) {
            CloseClickHandler(0, ime.cricketScoreBannerController).onClick(lazyView)
            return
        }
        SettingsStore.instance.prefs.edit().putBoolean(message.id, true).apply()
        ime.components.quickMessageManager.update(false)
    }

    /** A tap on the pill (fromIcon false; the icon is part of the pill here) opens the message's items. */
    fun onPillClicked(fromIcon: Boolean) {
        val message = currentMessage ?: return
        val cricketScore = message.cricketScore
        if (cricketScore != null) {
            bannerPrefs().edit().putBoolean(BANNER_OPENED, true).apply()
            ime.cricketScoreBannerController.onConfigUpdate(cricketScore)
            return
        }
        val items = QuickMessage.Companion.resolveItems(message.contents, null, true, true)
        if (items.isEmpty()) {
            return
        }
        QuickMessageSheet.Companion.show(ime, lazyView, items, null, QuickMessage.Companion.DialogMode.NORMAL,
                object : QuickMessageSheet.Listener {
                    override fun onItemPreview(item: QuickMessage.Item, position: Int) {
                        QuickMessage.Companion.showPreview(ime, item.text, item.imageUrl, item.contentType)
                        QuickMessageAnalytics.trackOpen(item.title, position, message.id)
                    }

                    override fun onItemSend(item: QuickMessage.Item, position: Int, progress: Function1<in Int, Unit>) {
                        pendingSend?.cancel()
                        pendingSend = UnifiedMenuLauncher.launch(ime, item, position,
                                { _: Any?, _: Any? ->
                                    QuickMessageAnalytics.trackShare(item.title, position, message.id)
                                    ime.dialogManager.dismiss(DialogType.QuickMessageDialog)
                                },
                                { KeyboardToast.showText(ime.getString(com.clusterdev.hindikeyboard.R.string.quick_message_send_failed)) },
                                progress)
                    }

                    override fun onDismissed() {
                        pendingSend?.cancel()
                    }

                    override fun onCancelled() {
                        pendingSend?.cancel()
                    }
                })
    }

    companion object {
        /** Set while the score banner a message opened is open; CloseClickHandler clears it. */
        private const val BANNER_OPENED = "pref_cricket_score_banner_opened"

        /** Plays animation on the icon: it swells and settles, durationMs each way, repeatCount more times. */
        fun playIconAnimation(view: View, animation: QuickMessage.QuickMessageAnimations.QuickMessageAnimation) {
            val pulse = ScaleAnimation(1f, 1.25f, 1f, 1.25f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
            pulse.duration = animation.durationMs
            pulse.repeatMode = Animation.REVERSE
            pulse.repeatCount = animation.repeatCount * 2 + 1
            view.startAnimation(pulse)
        }
    }
}
