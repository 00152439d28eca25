@file:Suppress("DEPRECATION_ERROR")

package app.ui.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

/**
 * A [RippleTheme] that Java classes can extend. Members that take or return a [Color] get JVM
 * names Java cannot write (defaultColor-WaAFU9c, defaultRippleColor-5vOe2sY, ...); this class
 * implements them on members Java can name, a colour being its packed Long value.
 */
abstract class RippleThemeBase : RippleTheme {
    @Composable
    override fun defaultColor(): Color = Color(defaultColor_WaAFU9c(currentComposer, 0).toULong())

    /** The ripple colour as a packed [Color] value, read with the composer of the call. */
    abstract fun defaultColor_WaAFU9c(composer: Composer, changed: Int): Long

    /** [RippleTheme]'s companion and the colours its callers pass, under names Java can call. */
    object Companion_2 {
        /** [Color.White] as a packed value. */
        @JvmStatic
        fun white(): Long = Color.White.value.toLong()

        /** [Color.Black] as a packed value. */
        @JvmStatic
        fun black(): Long = Color.Black.value.toLong()

        /** [RippleTheme.defaultRippleColor] on packed colour values. */
        @JvmStatic
        fun defaultRippleColor_5vOe2sY(contentColor: Long, lightTheme: Boolean): Long =
            RippleTheme.defaultRippleColor(Color(contentColor.toULong()), lightTheme).value.toLong()

        /** [RippleTheme.defaultRippleAlpha] for a packed content colour. */
        @JvmStatic
        fun defaultRippleAlpha_DxMtmZc(contentColor: Long, lightTheme: Boolean): RippleAlpha =
            RippleTheme.defaultRippleAlpha(Color(contentColor.toULong()), lightTheme)
    }
}
