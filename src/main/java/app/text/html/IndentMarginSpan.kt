/*
 * Leading-margin span that reserves one indentWidth on each line it covers. On the line where the
 * span starts, it also draws the IndentSpec's toString as a marker. The marker moves right by one
 * indentWidth for each nesting level beyond the first, plus the spec's offset.
 */
package app.text.html

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import kotlin.math.max

class IndentMarginSpan(private val indent: IndentSpec) : LeadingMarginSpan.Standard(
    indent.indentWidth
) {
    override fun drawLeadingMargin(
        canvas: Canvas,
        paint: Paint,
        currentMarginLocation: Int,
        lineDirection: Int,
        lineTop: Int,
        baseline: Int,
        lineBottom: Int,
        text: CharSequence,
        lineStart: Int,
        lineEnd: Int,
        isFirstLine: Boolean,
        layout: Layout
    ) {
        // Comparing with the span's own start limits drawing to the line where this item begins.
        if ((text as Spanned).getSpanStart(this) != lineStart) return
        // For level 2, indentWidth 34 and offset 10, the marker is drawn at x = 34 × 1 + 10 = 44.
        // Level 1 draws at the offset alone.
        canvas.drawText(
            "$indent",
            (indent.indentWidth * (max(indent.level - 1, 0)) + indent.offset).toFloat(),
            baseline.toFloat(),
            paint
        )
    }
}
