/*
 * Draws a Material 3 card whose shape and inner padding come from a CardStyle preset. The caller's
 * modifier sizes and places the card itself, while the style's padding is applied inside it around
 * the content.
 */
package app.button2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The container colour falls back to the theme's surface colour when the caller gives none.
 */
@Composable
fun StyledCard(
    style: CardStyle,
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    content: @Composable () -> Unit
) {
    Card(
        modifier = modifier,
        shape = style.shape,
        colors = CardDefaults.cardColors(containerColor = containerColor)
    ) {
        // Padding sits inside the Card, so the container colour fills out to the shape's edges and
        // only the content is inset.
        Box(
            modifier = Modifier.padding(style.padding),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}
