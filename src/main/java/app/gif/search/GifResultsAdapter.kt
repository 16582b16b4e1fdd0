/*
 * Binds the GIF results row, which has three view types: 0 for a GIF, 1 for the footer loading
 * item and 2 for a shimmer placeholder. The controller sets showShimmer, showFooter and items,
 * then calls notifyDataSetChanged. showShimmer overrides the other two and shows 10 placeholders.
 * A tap on the footer invokes onFooterClick, and a tap on a GIF goes through a
 * GifItemClickListener built for that position.
 */
package app.gif.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.clusterdev.hindikeyboard.R
import app.ui.binding.GifResultItemBinding
import app.ui.binding.LoadingItemBinding
import gif.model.ImageObject
import views.setClickListener
import views.inflateView

class GifResultsAdapter(
    @JvmField val onFooterClick: GifSearchRetry,
    @JvmField val onGifClick: GifSendAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var showShimmer: Boolean = false
    var showFooter: Boolean = false
    var items: List<ImageObject> = emptyList()

    override fun getItemCount(): Int {
        // In shimmer mode the count is fixed at 10, whatever items holds.
        if (showShimmer) return 10
        // For example, 10 items with the footer on gives 11 rows, and the footer sits at position
        // 10.
        return items.size + (if (showFooter) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            showShimmer -> 2
            // If we are at the index where the footer should be
            position == items.size && showFooter -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolderItem = holder.itemView
        // The footer row gets only its click listener; it is set again on each bind.
        if (holder is LoadingViewHolder) {
            viewHolderItem.setClickListener {
                onFooterClick.invoke()
            }
            return
        }
        holder as GifResultViewHolder
        val binding = holder.binding
        // Hidden on every bind, so a recycled or rebound row drops any earlier progress indicator.
        binding.loading.visibility = View.GONE

        if (showShimmer) {
            // Show shimmer
            binding.shimmer.visibility = View.VISIBLE
            binding.shimmer.playAnimation()
            binding.gifImageViewError.visibility = View.GONE
            // Clearing the image stops a recycled row from showing its previous GIF behind the
            // shimmer.
            binding.gifImageView.setImageResource(0)

            viewHolderItem.setOnClickListener(null)
            return
        }

        val i = items[position]
        // Match the view's aspect ratio to the gif
        binding.gifImageView.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // For example, a GIF 200 wide and 100 high gives the ratio "200:100".
            dimensionRatio = "${i.width}:${i.height}"
        }

        binding.gifImageView.load(i.lowResUrl, binding.shimmer, binding.gifImageViewError)
        // Set the media click listener
        viewHolderItem.setClickListener {
            // The listener is built on each tap with the position captured at bind time.
            GifItemClickListener(
                binding,
                this, i,
                position,
            ).onClick(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // GIF and shimmer rows share one layout, and the shimmer is a view inside it.
            0, 2 -> {
                val view = parent.inflateView(
                    R.layout.gif_search_result_item,
                    parent,
                    false
                )

                GifResultViewHolder(GifResultItemBinding.bind(view))
            }

            1 -> {
                val view = LoadingItemBinding
                    .inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                LoadingViewHolder(view.root)
            }

            else -> {
                // Any type other than 0, 1 or 2 throws.
                throw IllegalArgumentException("Invalid viewType")
            }
        }
    }

    class GifResultViewHolder(val binding: GifResultItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
