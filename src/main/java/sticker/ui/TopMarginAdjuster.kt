/*
 * Gives a centred view the top margin it needs to clear the holder's header, if it still fits
 * below.
 */
package sticker.ui

import android.view.View
import android.view.ViewGroup

class TopMarginAdjuster(
	val anchorView: View,
	val containerHeight: Int,
	val owner: StickerAdapter.Holder,
) : Runnable {
	override fun run() {
		val anchorY = (containerHeight - anchorView.height) / 2
		val topInset = owner.binding.header.bottom
		var margin = 0
		// For example, with container 1000, view 800 and header bottom 150: 100 < 150 and 950 ≤
		// 1000, so the margin is 50.
		if (anchorY < topInset && anchorView.height + topInset <= containerHeight) {
			margin = topInset - anchorY
		}

		(anchorView.layoutParams as? ViewGroup.MarginLayoutParams)
			?.let { params ->
				if (margin != params.topMargin) {
					(anchorView.layoutParams as ViewGroup.MarginLayoutParams)
						.apply {
							topMargin = margin
						}.also {
							anchorView.layoutParams = it
						}
				}
			}
	}
}
