package result

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.result.Result2

/**
 * [app.error.boxLayout] under the names the account screen uses: [successContent] for the value,
 * [loadingContent] while loading, and [failureContent] (nothing unless given) on failure.
 */
@Composable
fun boxLayout(
    result: Result2,
    modifier: Modifier = Modifier,
    loadingContent: @Composable () -> Unit = { },
    failureContent: @Composable (Result2.Failure) -> Unit = { },
    successContent: @Composable (Any) -> Unit,
) = app.error.boxLayout(
    result = result,
    modifier = modifier,
    loadingContent = loadingContent,
    failureContent = failureContent,
    valueContent = successContent,
)
