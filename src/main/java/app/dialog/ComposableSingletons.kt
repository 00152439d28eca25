/*
 * Holds one shared composable lambda that shows loading content inset by the given padding.
 */
package app.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.error.LoadingContent
import kotlinx.collections.immutable.ImmutableList
import ui.list.CalendarListItem

internal object ComposableSingletons {
    /**
     * The item list is ignored, so the same loading view appears whatever items are passed.
     */
    val contentLambda: @Composable (
        PaddingValues,
        ImmutableList<CalendarListItem>
    ) -> Unit = { padding, _ ->
        LoadingContent(modifier = Modifier.padding(padding))
    }
}
