package app.strings

import androidx.compose.runtime.Composable

class ContentComposableLambda(
    private val content: SelectorComposeView,
) : @Composable () -> Unit {
    @Composable override fun invoke() = content.Content()
}
