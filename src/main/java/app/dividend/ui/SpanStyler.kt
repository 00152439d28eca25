/*
 * Changes how a SpannableStringBuilder's text is shown at draw time without changing its
 * characters. apply covers the whole builder with one CallbackSpan. getSize measures the
 * callback's output so layout reserves the right width, and draw paints that output at the
 * baseline.
 */
package app.dividend.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ReplacementSpan
import app.format4.SpannableHandler

class SpanStyler(private val callback: (String) -> String) : SpannableHandler {

    override fun getType(): Class<CallbackSpan> = CallbackSpan::class.java

    override fun apply(builder: SpannableStringBuilder) {
        // INCLUSIVE_EXCLUSIVE lets text inserted at the start join the span, while text appended
        // at the end stays outside it.
        builder.setSpan(CallbackSpan(), 0, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }

    inner class CallbackSpan : ReplacementSpan() {

        override fun draw(
            canvas: Canvas, text: CharSequence?, start: Int, end: Int,
            x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
        ) {
            if (text != null) {
                canvas.drawText(callback(text.toString()), x, y.toFloat(), paint)
            }
        }

        /**
         * The width is rounded up, so 41.2 px becomes 42 and is not clipped; fm is left unchanged,
         * and null text gives zero width.
         */
        override fun getSize(
            paint: Paint, text: CharSequence?, start: Int, end: Int,
            fm: Paint.FontMetricsInt?,
        ): Int = if (text != null) Math.ceil(paint.measureText(callback(text.toString())).toDouble()).toInt() else 0
    }
}
