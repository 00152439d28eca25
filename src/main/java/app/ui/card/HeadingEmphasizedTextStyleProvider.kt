/*
 * Returns exactly the same recoloured body style as EmphasizedTextStyleProvider: the body text in
 * ThemeColors.onPrimaryAlpha70, usable only from composable code.
 */
package app.ui.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors

object HeadingEmphasizedTextStyleProvider {
    @Composable
    fun textStyle(): TextStyle = AppTheme.typography.bodyText().copy(color = ThemeColors.onPrimaryAlpha70)
}
