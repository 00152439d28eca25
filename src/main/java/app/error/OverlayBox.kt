package app.error

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.result.Result2
import model3.AccountEvent

/**
 * Shows the value of [result] with [valueContent], or [ErrorContent] with [onRetry] on failure.
 */
@Composable
fun boxOverlay(
    result: Result2,
    modifier: Modifier = Modifier,
    onRetry: (AccountEvent.ErrorEvent) -> Unit,
    valueContent: @Composable (Any) -> Unit
) {
    boxLayout(
        result = result,
        modifier = modifier,
        failureContent = {
            ErrorContent(failure = result as Result2.Failure, onErrorType = onRetry)
        },
        valueContent = valueContent
    )
}

/** [boxOverlay] called on the result itself. */
@Composable
@JvmName("boxOverlayOn")
fun Result2.boxOverlay(
    modifier: Modifier = Modifier,
    onRetry: (AccountEvent.ErrorEvent) -> Unit,
    valueContent: @Composable (Any) -> Unit
) = app.error.boxOverlay(result = this, modifier = modifier, onRetry = onRetry, valueContent = valueContent)

/**
 * Box that shows [valueContent] whenever [result] carries a value;
 * otherwise [loadingContent] while loading and [failureContent] on failure.
 */
@Composable
fun boxLayout(
    result: Result2,
    modifier: Modifier = Modifier,
    loadingContent: @Composable () -> Unit = { },
    failureContent: @Composable (Result2.Failure) -> Unit,
    valueContent: @Composable (Any) -> Unit
) {
    // If no branch matches, such as a Success whose value is null, the Box is still laid out with
    // modifier but stays empty.
    Box(modifier = modifier) {
        // A carried value takes precedence over the state, so a Loading or Failure that still
        // holds a value shows valueContent instead of the loader or error.
        if (result.value != null) {
            valueContent(result.value!!)
        } else if (result is Result2.Loading2) {
            loadingContent()
        } else if (result is Result2.Failure) {
            failureContent(result)
        }
    }
}

/** Callers reach the functions of this file through [OverlayBox]. */
object OverlayBox {
    /** [boxOverlay], for callers that call the object itself. */
    @Composable
    operator fun invoke(
        result: Result2,
        modifier: Modifier = Modifier,
        onRetry: (AccountEvent.ErrorEvent) -> Unit,
        valueContent: @Composable (Any) -> Unit
    ) = app.error.boxOverlay(result = result, modifier = modifier, onRetry = onRetry, valueContent = valueContent)

    @Composable
    fun boxOverlay(
        result: Result2,
        modifier: Modifier = Modifier,
        onRetry: (AccountEvent.ErrorEvent) -> Unit,
        valueContent: @Composable (Any) -> Unit
    ) = app.error.boxOverlay(result = result, modifier = modifier, onRetry = onRetry, valueContent = valueContent)

    @Composable
    fun boxLayout(
        result: Result2,
        modifier: Modifier = Modifier,
        loadingContent: @Composable () -> Unit = { },
        failureContent: @Composable (Result2.Failure) -> Unit,
        valueContent: @Composable (Any) -> Unit
    ) = app.error.boxLayout(result = result, modifier = modifier, loadingContent = loadingContent, failureContent = failureContent, valueContent = valueContent)
}

/** [OverlayBox], under the name that the editor screens call it by. */
typealias EditorScreen = OverlayBox
