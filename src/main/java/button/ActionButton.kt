package button

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.button.ButtonSize
import app.button.TaggedItem
import app.ui.util.Throttler

/** [app.button.ActionButton], for callers that import it from this package. */
@Composable
fun ActionButton(
    item: TaggedItem,
    modifier: Modifier = Modifier,
    size: ButtonSize = ButtonSize.Small,
    intervalMillis: Int = Throttler.DEFAULTS.intervalMillis,
    onClick: () -> Unit = {}
) = app.button.ActionButton(item = item, modifier = modifier, size = size, intervalMillis = intervalMillis, onClick = onClick)
