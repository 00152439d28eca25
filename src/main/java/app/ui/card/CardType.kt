package app.ui.card

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import app.ui.theme.AppDimensions
import app.ui.theme.AppTheme

/**
 * Kind of a card section ([Card]): Caption puts its items above the header, Settings2 the header
 * first; Standard draws the card alone. Each type gives the padding and text styles of its parts.
 */
enum class CardType {
    Caption,
    Settings2,
    Standard;

    /** Padding around the card's items. */
    fun getPadding(): PaddingValues = PaddingValues(horizontal = AppDimensions.sizeDp16)

    /** Padding around the card's header. */
    fun getHeaderPadding(): PaddingValues = PaddingValues(AppDimensions.sizeDp16)

    fun getTitleStyle(): @Composable () -> TextStyle = { AppTheme.typography.titleStyle }

    fun getSubtitleStyle(): @Composable () -> TextStyle = { AppTheme.typography.subtitleStyle }
}
