package loading

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.error.boxLayout
import app.result.Result2

/**
 * [boxLayout] for [state]: [content] for its value (taken as [T]), its error with [onRetry] for a
 * failure, and nothing while it loads.
 */
@Composable
fun <T> LoadableContent(
    state: Result2,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit,
) = boxLayout(
    result = state,
    modifier = modifier,
    failureContent = { ErrorContent(it, { onRetry() }) },
    valueContent = {
        @Suppress("UNCHECKED_CAST")
        content(it as T)
    },
)
