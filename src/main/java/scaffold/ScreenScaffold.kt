package scaffold

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * A screen with [header] drawn as its bottom bar and [body] filling the rest. [body] receives the
 * padding that keeps its content clear of the bar.
 */
@Composable
fun ScreenScaffold(
    header: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    body: @Composable (PaddingValues) -> Unit
) {
    Scaffold(
        modifier = modifier,
        bottomBar = header
    ) { padding -> body(padding) }
}

/**
 * Draws [content] inside [padding], tagged with [route] so tests find the layer of that route.
 */
@Composable
fun ScreenTitle(
    padding: PaddingValues,
    route: String,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    Box(modifier = modifier.padding(padding).testTag(route)) {
        content()
    }
}
