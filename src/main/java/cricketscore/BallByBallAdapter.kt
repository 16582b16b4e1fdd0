package cricketscore

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.clusterdev.hindikeyboard.R

/**
 * The balls of the current over in the score banner, one short text per ball ("4", "W", "1"),
 * all drawn in the banner's text color.
 */
class BallByBallAdapter(context: Context) : RecyclerView.Adapter<BallByBallAdapter.BallHolder>() {

    class BallHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private val inflater = LayoutInflater.from(context)
    private var balls: List<String> = emptyList()
    private var textColor: Int? = null

    /** Replaces the shown balls. */
    fun submit(balls: List<String>) {
        this.balls = balls.toList()
        notifyDataSetChanged()
    }

    /** Sets the color of every ball's text, shown and future. */
    fun setTextColor(color: Int) {
        if (textColor == color) return
        textColor = color
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = balls.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BallHolder =
        BallHolder(inflater.inflate(R.layout.item_ball_by_ball, parent, false) as TextView)

    override fun onBindViewHolder(holder: BallHolder, position: Int) {
        holder.textView.text = balls[position]
        textColor?.let { holder.textView.setTextColor(it) }
    }
}
