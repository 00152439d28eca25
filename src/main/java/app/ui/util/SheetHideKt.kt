/*
 * Hides a bottom sheet in a coroutine, then runs a callback.
 */
package app.ui.util

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
fun hideSheet(
    sheetState: SheetState,
    scope: CoroutineScope,
    onHidden: () -> Unit
) {
    scope.launch { sheetState.hide() }
        .invokeOnCompletion {
            // Completion also fires on cancellation or failure, so onHidden runs only if the sheet
            // really ended up hidden.
            if (!sheetState.isVisible) {
                onHidden()
            }
        }
}
