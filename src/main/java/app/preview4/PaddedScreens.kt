/*
 * Renders a content view model's current result inside an app scaffold and sends error events back
 * to the view model. screenContent collects the state and hands it to paddedContent, which pads
 * the overlay by the scaffold's inner padding.
 */
package app.preview4

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composables.AppScaffold
import app.content2.ContentViewModel
import app.error.EditorScreen
import app.result.Result2
import model3.AccountEvent

/**
 * Provides scaffold, and error boxOverlay
 */
@Composable
private fun paddedContent(
    result: Result2,
    onError: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier
) = AppScaffold(modifier) { pv ->
    EditorScreen.boxOverlay(
        result,
        Modifier.padding(pv),
        onError,
        { }
    )
}

@Composable
fun screenContent(
    viewModel: ContentViewModel,
    modifier: Modifier = Modifier
) {
    // Collection pauses while the lifecycle is below STARTED, and each new value recomposes this
    // function.
    val result by viewModel.state.collectAsStateWithLifecycle()
    paddedContent(
        result,
        viewModel::submitResult, modifier
    )
}
