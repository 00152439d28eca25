/*
 * Lays out a Result2 state inside AppScaffold, turning the scaffold's content paddings into a
 * Modifier for OverlayBox.
 */
package app.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.composables.AppScaffold
import app.error.OverlayBox
import model3.AccountEvent
import app.result.Result2 as ResultState

/** Renders [state] in an [AppScaffold], applying the scaffold's paddings to the overlay. */
@Composable
fun PaddedScaffold(
    state: ResultState,
    sendAction: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    AppScaffold(modifier = modifier) { paddingValues ->
        val paddedModifier = Modifier.padding(paddingValues)
        // The caller's modifier stays on AppScaffold; OverlayBox receives only the padding
        // modifier and an empty trailing content lambda.
        OverlayBox(state, paddedModifier, sendAction) {}
    }
}
