package app.image

import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography

/** How a selectable card of the settings list marks its choice. */
sealed class SelectKind {
    /** The theme's own look, the default of a selectable card. */
    object DefaultThemeProvider : SelectKind()

    object Plain : SelectKind()

    object Single : SelectKind()

    /** The theme's text styles, which the card's title and subtitle use. */
    @Composable
    fun textStyles(): AppTypography = AppTheme.textStyles
}
