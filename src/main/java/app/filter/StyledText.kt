/*
 * Renders HTML-styled text in Compose by hosting a platform TextView through AndroidView. The
 * factory runs once, when the view is created, and applies size, line spacing, color, gravity and
 * font from style and align. After that, update only reapplies text, converting it with
 * HtmlConverter.
 */
package app.filter

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.res.ResourcesCompat
import app.strings.ConstantSet310
import app.text.html.HtmlConverter
import app.ui.theme.AppTheme

/**
 * A plain text container which supports HTML based styling.
 */
@Composable
fun StyledText(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = AppTheme.typography.body,
    align: TextAlign = TextAlign.Start
) {

    // Density is read during composition because the update lambda is not a composable scope, and
    // LocalDensity.current can only be read in one.
    val density = LocalDensity.current
    AndroidView(
        modifier = modifier.fillMaxSize(),
        factory = { context ->

            // Get spacing for line height
            val lineSpacing = spToPx(
                (style.lineHeight.value - style.fontSize.value - 3f).coerceAtLeast(0f).toInt(),
                context
            )

            // Get font
            val font = ResourcesCompat.getFont(context, ConstantSet310.textFont)
            TextView(context).apply {
                setTextSize(
                    style.fontSize.value
                )

                // Adds the extra pixels on top of 1.5 times the font's natural spacing. For
                // example, a 20 sp lineHeight and a 14 sp fontSize give 20 − 14 − 3 = 3 sp. An
                // unspecified lineHeight is NaN, which becomes 0 after toInt.
                setLineSpacing(lineSpacing, 1.5f)
                setTextColor(style.color.toArgb())
                gravity = align.toGravity()
                typeface = font
            }
        }, update = {
            it.text = HtmlConverter.fromHtml(text, density)
        }
    )
}

/**
 * Left and Right map to the layout-direction-relative START and END. Any other alignment, such as
 * Justify, falls back to START.
 */
private fun TextAlign.toGravity(): Int {
    val horizontalGravity = when (this) {
        TextAlign.Center -> Gravity.CENTER
        TextAlign.Left, TextAlign.Start -> Gravity.START
        TextAlign.Right, TextAlign.End -> Gravity.END
        else -> Gravity.START
    }
    // Align to the top, keeping the horizontal gravity.
    return horizontalGravity or Gravity.TOP
}

/**
 * Scales sp by the display metrics. For example, 3 sp becomes 6f px when the scaled density is 2.
 */
fun spToPx(sp: Int, context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp.toFloat(),
        context.resources.displayMetrics
    )
}
