/*
 * A leaderboard row for one winner, built from an inflated layout. Each property setter stores its
 * value and writes it straight into its text or view. `position` also sets the ordinal suffix and
 * shows the crown only for first place.
 */
package com.example.android.softkeyboard.contest.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.clusterdev.hindikeyboard.R

import kotlinx.android.synthetic.main.contest_winner_view.view.*

import java.text.DecimalFormat

class WinnerView(cxt: Context, attrs: AttributeSet):
        LinearLayout(cxt, attrs) {
    var position: Int = 0
    set(value) {
        field = value
        tvPosition.text = value.toString()
        tvSubscript.text = value.ordinalSuffix()
        ivCrown.visibility = if (value == 1) View.VISIBLE else View.GONE
    }
    /**
     * Groups thousands, so 12500 is formatted as "12,500" before it goes into the prize string.
     */
    private val formatter = DecimalFormat("#,###")
    var amount: Int = 0
        set(value) {
            field = value
            tvAmount.text = context.getString(R.string.prize_amount_format, formatter.format(value))
        }
    var coins: Int = 0
        set(value) {
            field = value
            tvCoins.text = value.toString()
        }

    var name: String = ""
        set(value) {
            field = value
            tvName.text = value
        }

    init {
        View.inflate(context, R.layout.contest_winner_view, this)
    }

    private fun Int.ordinalSuffix(): String {
        // Matches the whole number, not its last digit: 3 gives "rd", while 4 and 23 both give
        // "th".
        return when(this) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
    }
}
