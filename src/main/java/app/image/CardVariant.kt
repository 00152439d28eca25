package app.image

import androidx.compose.runtime.Composable
import app.alert.CardTextStyleGroup
import app.ui.theme.AppTheme

/** How a card of the settings list is drawn: plain, or filled with a larger icon. */
sealed class CardVariant {
    object CardVariantDefault : CardVariant()

    object CardVariantFilled : CardVariant()

    /** The theme's title and subtitle styles, which the card's texts use. */
    @Composable
    fun textStyles(): CardTextStyleGroup = CardTextStyleGroup(
        titleStyle = AppTheme.typography.titleStyle,
        subtitleStyle = AppTheme.typography.subtitleStyle,
    )
}
