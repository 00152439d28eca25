/*
 * Supplies the theme's body text style recoloured to ThemeColors.onPrimaryAlpha70; as a
 * composable, it can only be called from composable code.
 */
package app.ui.card

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppTheme
import app.ui.theme.ThemeColors

object EmphasizedTextStyleProvider {
    @Composable
    fun textStyle(): TextStyle = AppTheme.typography.bodyText().copy(color = ThemeColors.onPrimaryAlpha70)
}
