@file:Suppress("DEPRECATION")

package app.ui.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Ripple theme with a fixed color and a fixed alpha set, independent of the content color at the
 * call site. Stands in for DefaultRippleTheme.java, whose overrides carry the compiled (mangled)
 * names that javac can't match.
 */
object DefaultRippleTheme : RippleTheme {
    // White content on a light theme, so every ripple uses the same color whatever surrounds it.
    @Composable
    override fun defaultColor(): Color = RippleTheme.defaultRippleColor(Color.White, true)

    // Alpha is derived from black content on a light theme, not from the white used for the color.
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleTheme.defaultRippleAlpha(Color.Black, true)
}
