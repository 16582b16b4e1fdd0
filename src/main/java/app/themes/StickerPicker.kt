package app.themes

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.clusterdev.hindikeyboard.R
import com.ixtebex.settings.SettingsStore
import com.ixtebex.themes.BundledTheme
import com.ixtebex.themes.ColorTheme
import com.ixtebex.themes.DownloadableTheme
import com.ixtebex.themes.PhotoTheme
import com.ixtebex.themes.Theme
import com.ixtebex.themes.ThemeRegistry

/**
 * Adapter of one section of the theme picker: a title row (view type 1) followed by one cell per
 * theme or colour theme group (view type 2). The picker concatenates one of these per section.
 *
 * @param showNames whether each cell shows the theme's name under its preview
 * @param previewFollowsSystem whether previews are drawn with the theme resolved against the
 *   system day/night setting (so the auto theme previews dark in night mode)
 */
class StickerPicker(
    val title: String,
    private val listener: ThemeClickListener,
    source: ThemeItemsSource,
    private val swatches: ThemeSwatchProvider,
    private val showNames: Boolean,
    private val previewFollowsSystem: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What the cells show; replaced together with [items] when the section's list changes. */
    var source: ThemeItemsSource = source

    /** One entry per cell: a [Theme] or a [ThemeRegistry.ColorThemeGroup]. */
    var items: List<Any> = when (source) {
        is ThemeItemsSource.ThemeListItems -> source.themes
        is ThemeItemsSource.ThemeGroupItems -> source.groups
    }

    /** Receives the picker's clicks and answers whether a photo theme is being downloaded. */
    interface ThemeClickListener {
        fun onThemeClicked(theme: Theme)

        /** The "new theme" cell of My Themes was clicked. */
        fun onNewThemeClick()

        fun isDownloading(theme: DownloadableTheme): Boolean
    }

    /** The entries of a section: plain themes, or colour theme groups shown as one cell each. */
    sealed class ThemeItemsSource {
        class ThemeListItems(val themes: List<Theme>) : ThemeItemsSource()

        class ThemeGroupItems(val groups: List<ThemeRegistry.ColorThemeGroup>) : ThemeItemsSource()
    }

    /** Whether cells show colour swatches under their preview. */
    sealed class ThemeSwatchProvider {
        object NoSwatch : ThemeSwatchProvider()

        /** Cells show a swatch per colour, at most [columns] of them in the cell's row. */
        class ColumnSwatches(val columns: Int) : ThemeSwatchProvider()
    }

    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) VIEW_TYPE_HEADER else VIEW_TYPE_THEME

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TYPE_HEADER) {
            HeaderHolder(inflater.inflate(R.layout.item_theme_section_header, parent, false) as TextView)
        } else {
            CellHolder(inflater.inflate(R.layout.item_theme_section_cell, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderHolder -> holder.title.text = title
            is CellHolder -> bindCell(holder, items[position - 1])
        }
    }

    private fun bindCell(holder: CellHolder, item: Any) {
        val current = SettingsStore.instance.currentTheme
        val context = holder.itemView.context
        // A group cell stands for its variant that is in use, or else its first variant.
        val theme: Theme = when (item) {
            is ThemeRegistry.ColorThemeGroup -> item.variants.firstOrNull { it.hasId(current.getId()) } ?: item.variants[0]
            else -> item as Theme
        }
        val selected = when (item) {
            is ThemeRegistry.ColorThemeGroup -> item.containsTheme(current)
            else -> theme.hasId(current.getId()) && theme != ThemeRegistry.defaultCustomTheme
        }
        holder.selected.visibility = if (selected) View.VISIBLE else View.GONE
        holder.downloading.visibility =
            if (theme is DownloadableTheme && listener.isDownloading(theme)) View.VISIBLE else View.GONE

        Glide.with(context).clear(holder.preview)
        holder.preview.setImageDrawable(null)
        when {
            theme == ThemeRegistry.defaultCustomTheme -> holder.preview.setImageResource(android.R.drawable.ic_input_add)
            theme is PhotoTheme -> Glide.with(context).load(ThemeRegistry.getThemeImageFile(context, theme.id)).into(holder.preview)
            theme is BundledTheme -> holder.preview.setImageResource(theme.imageRes)
            theme is DownloadableTheme -> holder.preview.setImageResource(theme.previewThumbRes)
            theme is ColorTheme -> {
                val shown = (if (previewFollowsSystem) theme.withContext(context) else theme) as ColorTheme
                holder.preview.setImageDrawable(shown.getKeyboardStyle(context).getDrawable(shown.getPreviewDrawableRes()))
            }
        }

        holder.name.visibility = if (showNames) View.VISIBLE else View.GONE
        holder.name.text = theme.getName()

        holder.swatches.removeAllViews()
        val swatchColors = when (item) {
            is ThemeRegistry.ColorThemeGroup -> item.variants.map { it.colorRes }
            is ColorTheme -> listOf(item.colorRes)
            else -> emptyList()
        }.filter { it != 0 }
        val provider = swatches
        if (provider is ThemeSwatchProvider.ColumnSwatches && swatchColors.isNotEmpty()) {
            val size = context.resources.getDimensionPixelSize(R.dimen.theme_variant_swatch_size) / 2
            for (colorRes in swatchColors.take(provider.columns)) {
                val dot = View(context)
                val params = LinearLayout.LayoutParams(size, size)
                params.setMargins(size / 4, 0, size / 4, 0)
                dot.layoutParams = params
                dot.background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(context.getColor(colorRes))
                }
                holder.swatches.addView(dot)
            }
            holder.swatches.visibility = View.VISIBLE
        } else {
            holder.swatches.visibility = View.GONE
        }

        holder.itemView.setOnClickListener {
            if (theme == ThemeRegistry.defaultCustomTheme) {
                listener.onNewThemeClick()
            } else {
                listener.onThemeClicked(theme)
            }
        }
    }

    class HeaderHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    class CellHolder(view: View) : RecyclerView.ViewHolder(view) {
        val preview: ImageView = view.findViewById<ImageView>(R.id.ivThemePreview)!!
        val selected: ImageView = view.findViewById<ImageView>(R.id.ivThemeSelected)!!
        val downloading: ProgressBar = view.findViewById<ProgressBar>(R.id.pbThemeDownloading)!!
        val name: TextView = view.findViewById<TextView>(R.id.tvThemeName)!!
        val swatches: LinearLayout = view.findViewById<LinearLayout>(R.id.llThemeSwatches)!!
    }

    companion object {
        /** Section title; spans the whole grid row. */
        const val VIEW_TYPE_HEADER = 1

        /** A theme cell; takes one column. */
        const val VIEW_TYPE_THEME = 2
    }
}
