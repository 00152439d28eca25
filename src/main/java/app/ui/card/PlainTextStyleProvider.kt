/*
 * Returns the theme's body text style with no changes, for callers in composable code.
 */
package app.ui.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppTheme

object PlainTextStyleProvider {
    @Composable
    fun textStyle(): TextStyle = AppTheme.typography.bodyText()
}
