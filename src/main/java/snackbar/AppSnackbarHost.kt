package snackbar

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Shows the snackbars of [hostState], tagged [testTag] for tests. */
@Composable
fun AppSnackbarHost(hostState: SnackbarHostState, testTag: String, modifier: Modifier = Modifier) =
    SnackbarHost(hostState, modifier.testTag(testTag))
