package app.ui.util

import android.content.Context
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.ui.theme.sizeDp0
import app.ui.theme.sizeDp48

/** Extra space taken by [textSize] beyond its unscaled size when the font scale is above 1. */
fun Density.extraFontScaleDp(textSize: Dp): Dp = fontScale.takeIf { it > 1f }?.let { ((it - 1f) * textSize.toPx()).toDp() } ?: sizeDp0

/**
 * Inclusive: exactly 1.5 counts as large.
 */
fun Context.hasLargeFontScale(): Boolean = resources.configuration.fontScale >= 1.5f

/**
 * Example: 10dp, denominator 2, weight 0.35 gives 10 + 10 × 1 × 0.35 = 13.5dp.
 */
fun scaleDpByFontScale(px: Dp, denominator: Float, weight: Float): Dp = px + px * (denominator - 1f) * weight

/** Sizes below the threshold scale fully; larger ones grow only by a damped share of the scale. */
fun scaleDpWithMinimum(px: Dp, denominator: Float): Dp = when {
    // At scale 2, 48dp becomes 64.8dp rather than 96dp.
    px >= sizeDp48 -> scaleDpByFontScale(px, denominator, 0.35f)
    else -> px * denominator
}

/** The font scale helpers above in the form callers call them, with the receiver passed first. */
object FontScaleUtils {
    fun extraFontScaleDp(density: Density, textSize: Dp): Dp = density.extraFontScaleDp(textSize)

    /** The name some callers use for [extraFontScaleDp]. */
    fun scaledDp(density: Density, textSize: Dp): Dp = density.extraFontScaleDp(textSize)

    fun hasLargeFontScale(context: Context): Boolean = context.hasLargeFontScale()

    fun scaleDpByFontScale(px: Dp, denominator: Float, weight: Float): Dp =
        app.ui.util.scaleDpByFontScale(px, denominator, weight)

    fun scaleDpWithMinimum(px: Dp, denominator: Float): Dp = app.ui.util.scaleDpWithMinimum(px, denominator)
}
