package app.ui.snackbar

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.button.TaggedItem

/** Shows snackbars from [state], adding an action item when a snackbar has an action label. */
@Composable
fun SnackbarHostWithAction(
    state: SnackbarHostState,
    testTag: String? = null,
) {
    // A snackbar with no action label gets no action item. Clicking the item calls performAction,
    // so showSnackbar returns ActionPerformed to its caller.
    SnackbarHost(hostState = state) { data ->
        SnackbarContent(
            modifier = Modifier,
            data = data,
            actionItem = data.visuals.actionLabel?.let { label ->
                TaggedItem(label = label, onClick = { data.performAction() })
            },
            testTag = testTag,
        )
    }
}

/** Callers reach the functions of this file through [SnackbarHostUtils]. */
object SnackbarHostUtils {
    @Composable
    fun SnackbarHostWithAction(
        state: SnackbarHostState,
        testTag: String? = null
    ) = app.ui.snackbar.SnackbarHostWithAction(state = state, testTag = testTag)
}
