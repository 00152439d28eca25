package app.results

import androidx.compose.runtime.Composable
import app.error.ActionButton
import app.result.Result2
import app.ui.indicator.showLoading
import app.ui.indicator.showOverlay

/**
 * Draws a screen part by the state of [result]. In this tree a flow starts with a [Result2.Success]
 * (no value yet) and each loaded value arrives as a [Result2.Loading2], so the loader shows for
 * Success and [content] gets the value of a Loading2. A [Result2.Failure] shows the error UI, whose
 * retry and dismiss both call [onAction].
 */
@Composable
fun ResultContent(
    result: Result2,
    onAction: () -> Unit,
    content: @Composable (Any?) -> Unit,
) {
    when (result) {
        is Result2.Loading2 -> content(result.value)
        is Result2.Failure -> ActionButton(
            failure = result,
            onRetry = { onAction() },
            onSignIn = { onAction() },
        )
        is Result2.Success -> showLoading()
    }
}

/**
 * Draws a pending request's state over the screen: a blocking loader while it runs (Success), the
 * error UI for a Failure, whose retry and dismiss both call [onAction], and nothing once its value
 * arrived (Loading2) or when there is no request (null).
 */
@Composable
fun ResultDialog(
    result: Result2?,
    onAction: () -> Unit,
) {
    when (result) {
        is Result2.Success -> showOverlay()
        is Result2.Failure -> ActionButton(
            failure = result,
            onRetry = { onAction() },
            onSignIn = { onAction() },
        )
        is Result2.Loading2, null -> { }
    }
}
