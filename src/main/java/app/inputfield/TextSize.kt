/*
 * Font size and scale value, defaulting to 1.sp and 1f.
 */
package app.inputfield

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.strings.StringLookup

data class TextSize(
    val fontSize: TextUnit = 1.sp,
    val scale: Float = 1f
) {
    /**
     * Overrides the generated toString, joining looked-up fragments with both values.
     */
    override fun toString(): String = StringLookup.get(47534) + fontSize + StringLookup.get(47535) + scale + StringLookup.get(47536)
}
