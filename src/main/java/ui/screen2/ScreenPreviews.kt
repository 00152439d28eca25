/*
 * Two composable lambdas render ContentScaffold with fixed states and no-op callbacks, one per
 * state.
 */
package ui.screen2

import androidx.compose.runtime.Composable
import app.request3.RetryState
import com.obtavex.mobile.securetransport.http.HTTPException
import app.result.Result2

/**
 * Preview content for [ContentScaffold] in its success and error states.
 */
internal object ScreenPreviews {
    val successPreview: @Composable () -> Unit = {
        ContentScaffold(
            state = Result2.Success(),
            onClose = {},
            onStart = {},
            onStop = {},
            onRetry = {}
        )
    }

    /**
     * The failure case carries HTTPException.NotConnectedToInternet with a default RetryState as
     * its meta.
     */
    val errorPreview: @Composable () -> Unit = {
        ContentScaffold(
            state =
                Result2.Failure(
                    throwable = HTTPException.NotConnectedToInternet,
                    meta = RetryState()
                ),
            onClose = {},
            onStart = {},
            onStop = {},
            onRetry = {}
        )
    }
}
