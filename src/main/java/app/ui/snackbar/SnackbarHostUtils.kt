package app.ui.snackbar

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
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

/**
 * One snackbar showing the message of [data], with [actionItem] as its action button when given;
 * [testTag], when set, tags the snackbar.
 */
@Composable
fun SnackbarContent(
    modifier: Modifier = Modifier,
    data: SnackbarData,
    actionItem: TaggedItem? = null,
    testTag: String? = null,
) {
    Snackbar(
        modifier = if (testTag.isNullOrEmpty()) modifier else modifier.testTag(testTag),
        action = actionItem?.let { item ->
            {
                TextButton(onClick = item.content, modifier = item.toModifier()) {
                    Text(text = item.name)
                }
            }
        },
    ) {
        Text(text = data.visuals.message)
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
