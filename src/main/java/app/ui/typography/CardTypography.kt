package app.ui.typography

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppTheme

/** Text styles of a card: its primary line (the title) and its secondary line. */
object CardTypography {
    @Immutable
    data class Styles(
        private val primary: TextStyle,
        private val secondary: TextStyle,
    ) {
        fun primary(): TextStyle = primary

        fun secondary(): TextStyle = secondary
    }

    /** The card styles of the current theme: title and subtitle of [AppTheme.typography]. */
    @Composable
    @ReadOnlyComposable
    fun current(): Styles = Styles(
        primary = AppTheme.typography.titleStyle,
        secondary = AppTheme.typography.subtitleStyle,
    )
}
