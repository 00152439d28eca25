package loading

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.error.loadStateOverlay
import app.result.Result2
import model3.AccountEvent

/** The error of [failure] with its retry action: [app.error.ErrorContent] under this package. */
@Composable
fun ErrorContent(failure: Result2.Failure, onRetry: (AccountEvent.ErrorEvent) -> Unit, modifier: Modifier = Modifier) =
    app.error.ErrorContent(failure, onRetry, modifier)

/**
 * The loading overlay of [state], blocking input while it loads; a failure shows its retry
 * ([onRetry]) and sign-in ([onDismiss]) actions.
 */
@Composable
fun LoadingOverlay(state: Result2?, onRetry: (AccountEvent.ErrorEvent) -> Unit, onDismiss: (AccountEvent.ErrorEvent) -> Unit) =
    loadStateOverlay(result = state, onRetry = onRetry, onDismiss = onDismiss)
