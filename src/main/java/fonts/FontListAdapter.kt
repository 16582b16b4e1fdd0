/*
 * Rows mirror FontRegistry.defaultConfig.fonts as read at each call, so fonts added later by
 * FontManager.loadFonts appear once the adapter is notified. Each row is a TextView built in code;
 * binding marks it selected when its font equals FontManager.getCurrentFont(), and tintList turns
 * that state into colour. A tap passes the font to onFontSelected through a UsageClickAction, then
 * rebinds every row so the selected mark moves.
 */
package fonts

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fonts.Font
import app.fonts.FontRegistry
import app.fonts.UsageClickAction

/**
 * The fonts of the custom font strip (FontRegistry.defaultConfig), each named in its own style; the
 * font in use is shown selected, in tintList's selected colour. A tapped font goes to
 * onFontSelected.
 */
class FontListAdapter(
    private val onFontSelected: (Font) -> Unit,
    private val tintList: ColorStateList,
) : RecyclerView.Adapter<FontListAdapter.FontHolder>() {

    class FontHolder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * A getter rather than a stored list, so count and positions always follow the current config.
     */
    private val fonts: List<Font>
        get() = FontRegistry.defaultConfig.fonts

    override fun getItemCount(): Int = fonts.size

    /**
     * Ids are positions, so a row keeps its id only while the list order stays the same.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontHolder {
        val name = TextView(parent.context)
        // 12dp of side padding in pixels, e.g. density 2.0 gives 24 px.
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        name.setPadding(padding, 0, padding, 0)
        name.gravity = Gravity.CENTER
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        name.setTextColor(tintList)
        name.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return FontHolder(name)
    }

    override fun onBindViewHolder(holder: FontHolder, position: Int) {
        val font = fonts[position]
        holder.name.text = font.format(font.displayText)
        // Selection is recomputed on every bind; the tint colour follows it.
        holder.name.isSelected = font == FontManager.getCurrentFont()
        val select = UsageClickAction({ picked: Font ->
            onFontSelected(picked)
            // Rebinds all rows so the previously selected font loses its mark too.
            notifyDataSetChanged()
        }, font)
        holder.name.setOnClickListener { select.invoke() }
    }
}
