/*
 * Shows a tutorial banner whose text names the keyboard language in lowercase. Tapping the banner
 * reports the click to ChatTipsManager, logs the typing-hint event to both analytics channels and
 * opens the help URL in a custom tab.
 */
package com.ixtebex.topview.typing

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.clusterdev.hindikeyboard.R
import h7.FirebaseLogger
import ib.CustomTabsLauncher
import ib.HelpUrls
import j7.TopViewEvent
import java.util.Locale
import md.ChatTipsManager
import s7.AnalyticsTracker
import s8.ViewClickBinder
import w8.HowToTypeTutorialBinding

class HowToTypeTutorialView(cxt: Context, attrs: AttributeSet) : ConstraintLayout(cxt, attrs) {

    private val binding = HowToTypeTutorialBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Lowercasing with Locale.ENGLISH keeps the result independent of the device locale, so
        // letters such as "I" are not changed by Turkish-style rules.
        binding.tutorialText.text = context.getString(
            R.string.how_to_type_in_keyboard_tutorial,
            context.getString(R.string.language_name).lowercase(Locale.ENGLISH)
        )
        ViewClickBinder.bind(binding.flItem) { view: View -> onTutorialClicked(view) }
    }

    private fun onTutorialClicked(view: View) {
        ChatTipsManager.getInstance().handleClick(0, view)
        FirebaseLogger.logEvent(context, TopViewEvent.TOPVIEW_TYPING_HINT_CLICKED)
        AnalyticsTracker.trackEvent(TopViewEvent.TOPVIEW_TYPING_HINT_CLICKED)
        CustomTabsLauncher.launch(context, HelpUrls.getUrl(context), true)
    }
}
