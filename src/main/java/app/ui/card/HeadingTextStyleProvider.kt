/*
 * Returns the theme's heading text style unchanged; as a composable, it can only be called from
 * composable code.
 */
package app.ui.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppTheme

object HeadingTextStyleProvider {
    @Composable
    fun textStyle(): TextStyle = AppTheme.typography.headingText()
}
