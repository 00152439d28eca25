package app.error

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.result.Result2
import domain.LoadResult

// The screens show a result through boxLayout under the names below.

/**
 * [boxLayout] for [result]: [loading] while it loads, [error] for a failure and [content] for its
 * value.
 */
@Composable
fun ResultContainer(
    result: Result2,
    modifier: Modifier = Modifier,
    loading: @Composable () -> Unit = { },
    error: @Composable (Result2.Failure) -> Unit,
    content: @Composable (Any) -> Unit,
) = boxLayout(
    result = result,
    modifier = modifier,
    loadingContent = loading,
    failureContent = error,
    valueContent = content,
)

/**
 * [boxLayout] for a result that shows no value of its own: [loadingContent] while it loads and
 * [failureContent] for a failure. A null result shows nothing.
 */
@Composable
fun LoadingContainer(
    result: Result2?,
    loadingContent: @Composable () -> Unit = { },
    failureContent: @Composable (Result2.Failure) -> Unit,
    modifier: Modifier = Modifier,
) {
    if (result == null) return
    boxLayout(
        result = result,
        modifier = modifier,
        loadingContent = loadingContent,
        failureContent = failureContent,
        valueContent = { },
    )
}

/**
 * [boxLayout] for [state]: [onLoading] while it loads, [onFailure] for a failure and [onSuccess]
 * for its value.
 */
@Composable
fun HandleForResult(
    state: Result2,
    onLoading: @Composable () -> Unit = { },
    onFailure: @Composable (Result2.Failure) -> Unit,
    onSuccess: @Composable (Any) -> Unit,
    modifier: Modifier = Modifier,
) = boxLayout(
    result = state,
    modifier = modifier,
    loadingContent = onLoading,
    failureContent = onFailure,
    valueContent = onSuccess,
)

/**
 * [boxLayout] for a [LoadResult], whose loaded values are handed on elsewhere: [onError] for a
 * failure and [onLoading] for every other state. A null state shows nothing.
 */
@Composable
fun boxLayout(
    uiState: LoadResult<*>?,
    modifier: Modifier = Modifier,
    onError: @Composable (LoadResult.Failure) -> Unit,
    onLoading: @Composable () -> Unit = { },
) {
    if (uiState == null) return
    Box(modifier = modifier) {
        if (uiState is LoadResult.Failure) onError(uiState) else onLoading()
    }
}
