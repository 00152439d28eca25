/*
 * Holds a composable that renders a Result.Failure as an ErrorScreen; any action calls restart on
 * its meta if meta is non-null, and events are ignored.
 */
package app.pages

import androidx.compose.runtime.Composable
import app.error.ErrorScreen
import app.result.Result2 as Result

object ErrorPreviewSamples {

    val errorContent: @Composable (Result.Failure) -> Unit = { failure ->
        ErrorScreen(
            throwable = failure.throwable,
            onEvent = {},
            onAction = { failure.meta?.restart() },
        )
    }
}
