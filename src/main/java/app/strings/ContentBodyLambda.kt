/*
 * Draws the host's text and model entries in an ImageGrid, offering the action only when an
 * endpoint exists.
 */
package app.strings

import androidx.compose.runtime.Composable
import app.ui.column.ImageGrid
import kotlinx.collections.immutable.toImmutableList

internal class ContentBodyLambda(private val host: ActionComposeView) {

    @Composable
    fun renderBody() {
        ImageGrid(
            /* text = */host.text,
            /* imageEntries = */host.model?.entries.orEmpty().toImmutableList(),
            showAction = host.model?.endpoint != null,
            onAction = host.onClick
        )
    }
}
