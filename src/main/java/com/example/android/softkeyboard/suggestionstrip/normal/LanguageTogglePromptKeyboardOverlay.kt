/*
 * A translucent overlay view that marks one key: each time it draws, and only while highlightKey
 * is set, it fills the outline of its include region with a dark see-through paint. Callers set
 * highlightKey, verticalCorrection and the public region and rect fields from outside, then let
 * the view redraw.
 */
package com.example.android.softkeyboard.suggestionstrip.normal

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import com.android.inputmethod.keyboard.Key
import com.clusterdev.hindikeyboard.R

class LanguageTogglePromptKeyboardOverlay(cxt: Context, attrs: AttributeSet) : View(cxt, attrs) {
    private val paint: Paint

    var highlightKey: Key? = null
    var verticalCorrection: Int = 0

    init {
        paint = Paint().apply {
            // "#66000000" is black with alpha 0x66, so about 40 percent opaque, which dims
            // whatever lies under the path.
            color = Color.parseColor("#66000000")
        }

        context.resources.getDimension(R.dimen.key_highlight_inner_stroke_width)
    }

    private var canvas: Canvas? = null
    private val includeRegion: Region = Region()
    var excludeRegion: Region = Region()
    var keyboardViewRect: Rect = Rect()

    override fun onDraw(c: Canvas?) {
        super.onDraw(c)
        if(c != null){
            canvas = c
            // With no key set nothing is drawn, so clearing highlightKey and redrawing removes the
            // shading.
            if (highlightKey != null) {
                c.drawPath(includeRegion.getBoundaryPath(), paint)
            }
        }
    }

}
