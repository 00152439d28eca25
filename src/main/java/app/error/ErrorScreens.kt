/*
 * Shows a mapped error either as a centered message with an action button or as a dialog,
 * depending on ErrorInfo.isDismissible. When the mapper gives null, nothing is logged or shown.
 * The dialog path reuses ErrorDialog and hides itself after its first dismissal through a
 * remembered flag, as ActionButton does.
 */
package app.error

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.button.TaggedItem
import app.error2.ErrorMapper
import app.logging.AppLog
import app.strings.StringIds2
import app.strings.StringLookup
import model3.AccountEvent

@Composable
fun ErrorScreen(
    throwable: Throwable,
    onEvent: (AccountEvent.ErrorEvent) -> Unit,
    modifier: Modifier = Modifier,
    onAction: () -> Unit,
) {
    var shown by remember { mutableStateOf(false) }
    val result = ErrorMapper.toErrorInfo(LocalContext.current, throwable)
    result?.let {
        // This runs in the composable body, so the throwable is logged again on every
        // recomposition while the result is non-null.
        AppLog.rootTree.log(throwable, StringLookup.a(34317))
        if (it.isDismissible) {
            showCentered(
                text = it.message,
                modifier = modifier,
                subtitle = it.details,
                item = TaggedItem(
                    name = stringResource(StringIds2.errorScreenAction),
                    testTag = StringLookup.a(34318),
                    content = onAction
                ))
        }
        // The two branches exclude each other: dismissible errors get only the centered content,
        // and a non-dismissible BLOCKED error shows nothing at all.
        if (!it.isDismissible
            && !shown
            && it.type != AccountEvent.ErrorEvent.BLOCKED
        ) {
            ErrorDialog(
                error = it,
                onDismiss = {
                    shown = true
                    it.type?.let { type -> onEvent(type) }
                }
            )
        }
    }
}
