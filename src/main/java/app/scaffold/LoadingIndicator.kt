/*
 * Shows a full-width card in the spacious style holding one line of text, with both its test tag
 * and its text resolved by numeric key through StringLookup.
 */
package app.scaffold

import app.button2.CardStyle
import app.button2.StyledCard
import app.strings.StringLookup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Full-width spacious card with fixed content.
 */
@Composable
fun content() {
    // The test tag lets UI tests find this card.
    StyledCard(
        style = CardStyle.Spacious,
        modifier = Modifier
            .fillMaxWidth()
            .testTag(StringLookup.lookup(31891))
    ) {
        Text(
            text = StringLookup.lookup(31892),
            style = LocalTextStyle.current
        )
    }
}
