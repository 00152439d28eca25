package app.error

import androidx.compose.runtime.Composable
import app.result.Result2
import model3.AccountEvent
import app.ui.indicator.showLoading
import app.ui.indicator.showOverlay

/**
 * Wraps [content] with the UI for the other [Result2] states.
 *
 * - Loading: shows an overlay chosen by [interaction].
 * - Failure: shows [ActionButton] with [onRetry] and [onDismiss].
 * - Success: shows [content].
 * - null: shows nothing.
 *
 * @param result The current [Result2] to observe
 * @param interaction What to show while loading. Defaults to [InteractionType.BLOCK_INTERACTION].
 * @param onRetry Passed to the failure UI
 * @param onDismiss Optional dismiss callback passed to the failure UI
 * @param content Composable shown when result is Success
 */
@Composable
fun loadStateOverlay(
    result: Result2?,
    interaction: InteractionType = InteractionType.BLOCK_INTERACTION,
    onRetry: (AccountEvent.ErrorEvent) -> Unit = {},
    onDismiss: ((AccountEvent.ErrorEvent) -> Unit)? = null,
    content: @Composable () -> Unit = { }
) {
    // Only the per-state content is chosen here; loadStateContent decides which of them is
    // composed for the current state.
    loadStateContent(
        result = result,
        loadingContent = {
            when (interaction) {
                // BLOCK_INTERACTION shows showOverlay() and LOADER_OVERLAY shows showLoading().
                InteractionType.BLOCK_INTERACTION -> showOverlay()
                InteractionType.LOADER_OVERLAY -> showLoading()
                // NONE composes nothing during loading.
                InteractionType.NONE -> { }
            }
        },
        failureContent = {
            ActionButton(
                failure = result as Result2.Failure,
                onRetry = onRetry,
                onSignIn = onDismiss
            )
        },
        successContent = content
    )
}

/**
 * Picks the composable that matches the state of [result]; shows nothing for null.
 */
@Composable
fun loadStateContent(
    result: Result2?,
    loadingContent: @Composable () -> Unit,
    failureContent: @Composable (Result2.Failure) -> Unit,
    successContent: @Composable () -> Unit = { }
) {
    // The four branches cover every state plus null. A null result composes no content, no loader
    // and no failure UI.
    when (result) {
        is Result2.Loading2 -> loadingContent()
        is Result2.Failure -> failureContent(result)
        is Result2.Success -> successContent()
        null -> { }
    }
}

/**
 * [ActionButton] for callbacks that take the failure itself: dismissing the dialog of a
 * dismissible error calls [onDismiss], of any other error [onRetry].
 */
@Composable
private fun ActionButton(
    failure: Result2.Failure,
    onRetry: (Result2.Failure) -> Unit,
    onDismiss: ((Result2.Failure) -> Unit)?,
) = ActionButton(
    failure = failure,
    onRetry = { onRetry(failure) },
    onSignIn = { onDismiss?.invoke(failure) },
)

/** Callers reach the functions of this file through [OverlayScaffold]. */
object OverlayScaffold {
    /**
     * [loadStateOverlay] for callers that take the error itself: the failure UI hands the
     * failure's throwable to [onError].
     */
    @Composable
    operator fun invoke(
        result: Result2?,
        interaction: InteractionType = InteractionType.BLOCK_INTERACTION,
        onError: (Throwable) -> Unit = {},
        content: @Composable () -> Unit = { }
    ) = app.error.loadStateContent(
        result = result,
        loadingContent = {
            when (interaction) {
                InteractionType.BLOCK_INTERACTION -> showOverlay()
                InteractionType.LOADER_OVERLAY -> showLoading()
                InteractionType.NONE -> { }
            }
        },
        failureContent = { failure ->
            ActionButton(failure = failure, onRetry = { onError(it.throwable) }, onDismiss = null)
        },
        successContent = content
    )

    /**
     * [loadStateOverlay] with its defaults, for callers that name the result [state] and take the
     * failure's error event in [onError].
     */
    @Composable
    operator fun invoke(
        state: Result2?,
        onError: (AccountEvent.ErrorEvent) -> Unit,
    ) = app.error.loadStateOverlay(result = state, onRetry = onError)

    @Composable
    fun loadStateOverlay(
        result: Result2?,
        interaction: InteractionType = InteractionType.BLOCK_INTERACTION,
        onRetry: (AccountEvent.ErrorEvent) -> Unit = {},
        onDismiss: ((AccountEvent.ErrorEvent) -> Unit)? = null,
        content: @Composable () -> Unit = { }
    ) = app.error.loadStateOverlay(result = result, interaction = interaction, onRetry = onRetry, onDismiss = onDismiss, content = content)

    @Composable
    fun loadStateContent(
        result: Result2?,
        loadingContent: @Composable () -> Unit,
        failureContent: @Composable (Result2.Failure) -> Unit,
        successContent: @Composable () -> Unit = { }
    ) = app.error.loadStateContent(result = result, loadingContent = loadingContent, failureContent = failureContent, successContent = successContent)
}
