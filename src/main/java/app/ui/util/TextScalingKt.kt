/*
 * Undoes the system font scale on text styles so that sizes stay fixed.
 */
package app.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

@Composable
fun scaleTextStyle(textStyle: TextStyle): TextStyle {
    return textStyle.copy(
        fontSize = textStyle.fontSize.toScaledSp(),
        lineHeight = textStyle.lineHeight.toScaledSp()
    )
}

@Composable
fun TextUnit.toScaledSp(): TextUnit {
    // Example: 16sp with a fontScale of 2.0 gives 8sp, which the scaled renderer draws like 16
    // unscaled sp.
    return (value / LocalDensity.current.fontScale).sp
}
