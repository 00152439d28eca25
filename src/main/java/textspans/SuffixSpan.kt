/*
 * Replaces a span's text with the same characters followed by a fixed suffix, measuring and
 * drawing the combined string so the layout reserves room for the suffix.
 */
package textspans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/** A span that draws its text followed by a suffix. */
class SuffixSpan(private val suffix: String) : ReplacementSpan() {
    override fun draw(
      canvas: Canvas,
      text: CharSequence?,
      start: Int,
      end: Int,
      x: Float,
      top: Int,
      y: Int,
      bottom: Int,
      paint: Paint,
   ) {
        text?.apply {
            // Draws from x on baseline y with the given paint; nothing is drawn when text is null.
            canvas.drawText("${this.subSequence(start, end)}$suffix", x, y.toFloat(), paint)
        }
    }

    override fun getSize(
      paint: Paint,
      text: CharSequence?,
      start: Int,
      end: Int,
      fontMetrics: Paint.FontMetricsInt?,
   ): Int {
        val suffixWidth = paint.measureText(suffix, 0, suffix.length)
        // The slice and the suffix are measured with the same paint and rounded once, so 40.3 +
        // 12.4 = 52.7 gives 53.
        return (paint.measureText(text, start, end) + suffixWidth).roundToInt()
    }
}
