package app.alert

import androidx.compose.ui.text.TextStyle

/** The text styles of a card: one for its title, one for its subtitle. */
data class CardTextStyleGroup(
    val titleStyle: TextStyle,
    val subtitleStyle: TextStyle,
)
