package strings

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.strings.AlertDialogs
import app.ui.item.LabeledAction

/**
 * [app.strings.renderField] under the names the toggle form passes: [modifier] goes on the row
 * around the field and [testTag] on the switch itself. No error line is shown. The existing field
 * draws no mandatory mark, so [mandatory] changes nothing here.
 */
@Composable
fun renderField(
    config: AlertDialogs,
    itemState: Boolean,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    activeActions: List<LabeledAction?>,
    testTag: String,
    mandatory: Boolean = false,
) {
    Box(modifier = modifier) {
        app.strings.renderField(
            content = config,
            editable = itemState,
            onValueChange = onToggle,
            modifier = Modifier.testTag(testTag),
            actions = activeActions,
            errorText = "",
            hasError = false,
        )
    }
}
