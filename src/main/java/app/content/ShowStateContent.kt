package app.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.result.Result2
import model3.AccountEvent

/** [app.error.boxOverlay], under the name that page screens call it by. */
@Composable
fun ShowStateContent(
    result: Result2,
    modifier: Modifier = Modifier,
    onRetry: (AccountEvent.ErrorEvent) -> Unit,
    valueContent: @Composable (Any) -> Unit,
) = app.error.boxOverlay(result = result, modifier = modifier, onRetry = onRetry, valueContent = valueContent)
