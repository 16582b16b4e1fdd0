package stickers.loading

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import stickerdata.Sticker

/**
 * Loads this sticker's image into [target] with Glide from two sources in turn: its download URI
 * and its raw path (a file path or URL string). With [pathFirst] the path is tried first. The
 * first load reports to [firstListener]; only when it fails is the second load started, reporting
 * to [secondListener].
 */
fun Sticker.loadStickerInto(
    target: ImageView,
    pathFirst: Boolean,
    firstListener: RequestListener<Drawable>,
    secondListener: RequestListener<Drawable>,
) {
    val uriSource: Any? = downloadUri
    val pathSource: Any? = path
    val first = if (pathFirst) pathSource else uriSource
    val second = if (pathFirst) uriSource else pathSource
    val loadSecond = { load(target, second, secondListener) }
    load(target, first, object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            failedTarget: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            val handled = firstListener.onLoadFailed(e, model, failedTarget, isFirstResource)
            target.post { loadSecond() }
            return handled
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            readyTarget: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean = firstListener.onResourceReady(resource, model, readyTarget, dataSource, isFirstResource)
    })
}

/** A null model goes through Glide too, which reports it to [listener] as a failed load. */
private fun load(target: ImageView, model: Any?, listener: RequestListener<Drawable>) {
    val builder = when (model) {
        is android.net.Uri -> Glide.with(target).load(model)
        else -> Glide.with(target).load(model?.toString())
    }
    builder.listener(listener).into(target)
}
